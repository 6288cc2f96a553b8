/*
 * Drives the level's rain from static state. setRaining records whether it rains, writes the
 * weather into the level's WeatherData, restarts the tick counter, stores the duration and
 * announces the change to every online player. tick counts calls and, once the count reaches the
 * duration, cycleWeather picks the SeasonalWeather for the current season, which calls setRaining
 * again with the opposite state and a new duration. Because durationTicks starts at 0, the first
 * tick call already triggers a cycle.
 */
package gallavo.eternalcycle.weather;

import gallavo.eternalcycle.sesons.SeasonCycle;
import gallavo.eternalcycle.sesons.Seasons;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.WeatherData;

public class WeatherCycle {
    private static boolean isRaining = false;

    private static int durationTicks = 0;

    private static int tick = 0;

    private static SeasonalWeather currentSeasonalWeather;

    /**
     * One entry per season; the arguments are day and night clear time, day and night rain time,
     * thunder percentage and random offset, all in ticks except the percentage.
     */
    private static final List<SeasonalWeather> seasonalWeathers = List.of(
            new SeasonalWeather(Seasons.SPRING, 3_600, 4_800, 3_600, 6_000, 20, 1_200),
            new SeasonalWeather(Seasons.SUMMER, 8_400, 7_200, 4_800, 6_000, 50, 600),
            new SeasonalWeather(Seasons.AUTUMN, 3_600, 6_000, 7_200, 6_000, 10, 2_400),
            new SeasonalWeather(Seasons.WINTER, 6_000, 6_000, 6_000, 6_000, 20, 6_000)

    );


    public static boolean isRaining() {
        return isRaining;
    }

    public static void setRaining(ServerLevel level, boolean raining, int durationTicks, boolean isThundering) {
        // SeasonalWeather reads this flag on the next cycle to choose the opposite state.
        isRaining = raining;

        if(!raining)
            clearWeather(level, durationTicks);

        else
            startRain(level, durationTicks, isThundering);

        // The counter restarts on every change, so tick measures time since the last change
        // against this duration; a duration of 0 or less makes the very next tick cycle again.
        tick = 0;
        WeatherCycle.durationTicks = durationTicks;

        // Send message to all online players

        level.getServer().getCommands().performPrefixedCommand(
                level.getServer().createCommandSourceStack(),  // server command source
                "tellraw @a {\"text\":\"The weather has changed to " + (raining ? (isThundering ? "thundering" : "raining") : "clear") + "!\",\"color\":\"green\"}");

    }

    public static void tick(ServerLevel level) {
        tick++;

        if (tick >= durationTicks) {
            cycleWeather(level);
        }
    }

    public static void startRain(ServerLevel level, int durationTicks, boolean isThundering) {
        WeatherData weatherData = level.getWeatherData();

        weatherData.setClearWeatherTime(0);
        // Thunder time is set to the rain duration as well, so any requested thunder lasts as long
        // as the rain.
        weatherData.setRainTime(durationTicks);
        weatherData.setRaining(true);
        weatherData.setThunderTime(durationTicks);
        weatherData.setThundering(isThundering);
    }

    public static void startThunder(ServerLevel level, int durationTicks) {
        WeatherData weatherData = level.getWeatherData();

        weatherData.setClearWeatherTime(0);
        weatherData.setRainTime(durationTicks);
        weatherData.setRaining(true);
        weatherData.setThunderTime(durationTicks);
        weatherData.setThundering(true);
    }

    public static void clearWeather(ServerLevel level, int durationTicks) {
        WeatherData weatherData = level.getWeatherData();

        // The clear timer takes the duration while the rain and thunder timers and flags are
        // zeroed.
        weatherData.setClearWeatherTime(durationTicks);
        weatherData.setRainTime(0);
        weatherData.setRaining(false);
        weatherData.setThunderTime(0);
        weatherData.setThundering(false);
    }

    public static int getDurantion() {
        return durationTicks;
    }

    public static void cycleWeather(ServerLevel level) {

        // The list is searched only when nothing is cached yet or SeasonCycle reports a different
        // season from the cached entry.
        if(currentSeasonalWeather == null || currentSeasonalWeather.getSeason() != SeasonCycle.getCurrentSeason()) {
            for (SeasonalWeather seasonalWeather : seasonalWeathers) {
                if (seasonalWeather.getSeason() == SeasonCycle.getCurrentSeason()) {
                    currentSeasonalWeather = seasonalWeather;
                    break;
                }
            }
        }

        assert currentSeasonalWeather != null;

        currentSeasonalWeather.cycleWeather(level);
    }
}
