/*
 * Tests the mod's console commands through run, which returns the last printed line. It covers
 * temperature set and get with their checks on range and numbers, weathercycle get and cycle with
 * the change broadcast, and season set and get, including a set season surviving a server restart.
 */
package gallavo.eternalcycle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gallavo.eternalcycle.sesons.SeasonCycle;
import gallavo.eternalcycle.sesons.Seasons;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {
    @Test
    void temperatureSetAndGetRefusingOutOfRangeAndNonNumbers() {
        assertEquals("Current temperature: -12°C", run("temperature set -12"));
        // An out-of-range value and a non-number each print an error naming the input and keep the
        // stored -12, as the last get shows.
        assertTrue(run("temperature set 99").contains("99"));
        assertTrue(run("temperature set abc").contains("abc"));
        assertEquals("Current temperature: -12°C", run("temperature get"));
    }

    @Test
    void weathercycleShowsAndCyclesTheWeather() {
        // One tick starts the first weather spell, rain, so get has a remaining duration to show
        // in ticks and seconds.
        run("tick sprint 1");
        assertTrue(run("weathercycle get").matches("Current weather: raining, ticks for \\d+ \\(\\d+s\\)"));
        // Cycling flips rain to clear, broadcasts the change and clears the level's rain.
        assertEquals("Weather cycled!", run("weathercycle cycle"));
        assertTrue(server.output.contains("[Player] The weather has changed to clear!"));
        assertTrue(run("weathercycle get").startsWith("Current weather: clear"));
        assertFalse(level.isRaining());
    }

    @Test
    void seasonSetIsKeptAndUnknownNamesAreRefused() throws Exception {
        assertEquals("Season set to: winter", run("season set winter"));
        assertEquals("Invalid season. Use: spring, summer, autumn, winter", run("season set monsoon"));
        assertEquals("Current season: winter", run("season get"));
        // Season names are matched regardless of case.
        assertEquals("Season set to: summer", run("season set Summer"));
        server.stopServer();
        // Resets the static season to spring, so the following get can show summer only if it was
        // read back from the world folder.
        SeasonCycle.SetSeason(Seasons.SPRING); // where a new process starts
        server = new MinecraftServer(world, false);
        assertEquals("Current season: summer", run("season get"));
    }
}
