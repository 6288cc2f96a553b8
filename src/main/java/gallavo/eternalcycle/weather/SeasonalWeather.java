/*
 * Holds one season's weather settings and, when cycleWeather is called, flips the level between
 * rain and clear through WeatherCycle. Durations depend on whether TimeManager reports day and get
 * a random offset, and thunder is rolled only when rain starts.
 */
package gallavo.eternalcycle.weather;

import gallavo.eternalcycle.TimeManager;
import gallavo.eternalcycle.sesons.Seasons;

import net.minecraft.server.level.ServerLevel;

public class SeasonalWeather {
    private final Seasons SEASON;

    private final int DAYTIME_CLEARTIME;
    private final int NIGHT_CLEARTIME;

    private final int DAYTIME_RAINTIME;
    private final int NIGHT_RAINTIME;

    private final int THUNDER_CHANCE; // In percentage (0-100)

    private final int DURATION_RANDOMNESS; // Random +/- offset to rain/clear duration, in ticks




    public SeasonalWeather(Seasons season, int daytimeClearTime, int nightClearTime, int daytime_rainTime, int night_rainTime, int thunder_chance, int durationRandomness) {
        SEASON = season;
        DAYTIME_CLEARTIME = daytimeClearTime;
        NIGHT_CLEARTIME = nightClearTime;
        DAYTIME_RAINTIME = daytime_rainTime;
        NIGHT_RAINTIME = night_rainTime;
        THUNDER_CHANCE = thunder_chance;
        DURATION_RANDOMNESS = durationRandomness;
    }

    public Seasons getSeason() {
        return SEASON;
    }

    public int getClearTime(boolean isDay){
        // Math.random() * 2R truncated gives 0 to 2R-1, so the offset spans -R to R-1; with R at
        // 1,200, a 3,600-tick clear spell lasts 2,400 to 4,799 ticks. If R is at least the base
        // time, the result can be zero or negative.
        int random = (int) (Math.random() * DURATION_RANDOMNESS * 2) - DURATION_RANDOMNESS;

        return random + (isDay ? DAYTIME_CLEARTIME : NIGHT_CLEARTIME);
    }

    public int getRainTime(boolean isDay){
        int random = (int) (Math.random() * DURATION_RANDOMNESS * 2) - DURATION_RANDOMNESS;

        return random +(isDay ? DAYTIME_RAINTIME : NIGHT_RAINTIME);
    }

    public int getThunderChance(){
        return THUNDER_CHANCE;
    }

    public int getDurationRandomness(){
        return DURATION_RANDOMNESS;
    }

    public void cycleWeather(ServerLevel level){
        boolean isDay = TimeManager.isDayTime();

        int clearTime = getClearTime(isDay); // Ticks

        int rainTime = getRainTime(isDay); // Ticks

        int thunderChance = getThunderChance(); // 0-100

        boolean wasRaining = WeatherCycle.isRaining();

        // The previous state decides the next one: rain always gives way to clear weather, and
        // clear weather always turns to rain.
        if(wasRaining) {
            WeatherCycle.setRaining(level, false, clearTime, false);
        }

        else {
            // A roll from 0 to 99 is compared with the percentage, so a chance of 20 thunders on
            // rolls 0 to 19.
            boolean isThundering = (int) (Math.random() * 100) < thunderChance;

            WeatherCycle.setRaining(level, true, rainTime, isThundering);
        }
    }


}
