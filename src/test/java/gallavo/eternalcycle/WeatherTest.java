/*
 * Tests WeatherCycle. The first tick starts rain, and rain and clear spells on a spring day each
 * last 2400 to 4799 ticks. Cycling in summer keeps the level's rain in step with WeatherCycle, and
 * thunder comes only with rain, about half the time.
 */
package gallavo.eternalcycle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gallavo.eternalcycle.sesons.SeasonCycle;
import gallavo.eternalcycle.sesons.Seasons;
import gallavo.eternalcycle.weather.WeatherCycle;

import org.junit.jupiter.api.Test;

class WeatherTest extends ServerTest {
    @Test
    void rainAndClearAlternateForTheSeasonsDurationsWithThunderAtItsChance() {
        run("tick sprint 1");
        assertTrue(level.isRaining());
        assertTrue(server.output.stream().anyMatch(line -> line.matches("\\[Player] The weather has changed to (raining|thundering)!")));
        int rain = WeatherCycle.getDurantion();
        assertTrue(rain >= 2400 && rain < 4800, "spring day rain 3600 +/- 1200: " + rain);
        // Running exactly the drawn duration must end the rain and broadcast clear.
        run("tick sprint " + rain);
        assertFalse(level.isRaining());
        assertTrue(server.output.contains("[Player] The weather has changed to clear!"));
        int clear = WeatherCycle.getDurantion();
        assertTrue(clear >= 2400 && clear < 4800, "spring day clear 3600 +/- 1200: " + clear);
        // Thunder comes only with rain, at the season's chance
        SeasonCycle.SetSeason(Seasons.SUMMER);
        int rains = 0;
        int thunders = 0;
        for (int i = 0; i < 2000; i++) {
            WeatherCycle.cycleWeather(level);
            // Each cycle must leave the level's rain flag equal to WeatherCycle's own.
            assertEquals(WeatherCycle.isRaining(), level.isRaining());
            if (level.isRaining()) rains++;
            if (level.getWeatherData().isThundering()) thunders++;
            // Thunder with no rain in any cycle fails the test.
            assertTrue(level.isRaining() || !level.getWeatherData().isThundering());
        }
        assertEquals(0.5, thunders / (double) rains, 0.07);
    }
}
