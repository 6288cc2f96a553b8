/*
 * Keeps one ambient temperature for the whole server and, every 601st tick call, replaces it with
 * the average of the old value and a random pick inside the current season's range, lowered at
 * night. PlayerTempManager reads this value as the base for player temperatures, and setTempreture
 * overrides it until the next pick.
 */
package gallavo.eternalcycle.weather;

import gallavo.eternalcycle.TimeManager;
import gallavo.eternalcycle.sesons.SeasonCycle;
import gallavo.eternalcycle.sesons.Seasons;

import net.minecraft.world.level.Level;

public class Tempreturemanager {


    /**
     * Per-season range; minTemperature and maxTemperature bound the random pick in
     * pickTemperature.
     */
    private record SeasonTempreture(Seasons season,int maxTemperature,int minTemperature) {
        public static Seasons SEASON;
        public static int MAX_TEMPERATURE;
        public static int MIN_TEMPERATURE;

        private SeasonTempreture {
            SEASON = season;
            MAX_TEMPERATURE = maxTemperature;
            MIN_TEMPERATURE = minTemperature;
        }
    }

    private static final SeasonTempreture SUMMER = new SeasonTempreture(Seasons.SUMMER, 50, 16);
    private static final SeasonTempreture AUTUMN = new SeasonTempreture(Seasons.AUTUMN, 30, -30);
    private static final SeasonTempreture WINTER = new SeasonTempreture(Seasons.WINTER, 10, -45);
    private static final SeasonTempreture SPRING = new SeasonTempreture(Seasons.SPRING, 35, -25);

    private static int CurrentTempreture = 20; // Ambient temperature

    private static int tick =0;

    public static void tick(Level level) {
        tick ++;

        // The counter has to reach 601 before a pick, so picks are 601 calls apart, after which
        // counting restarts from 0.
        if (tick > 600) {
            tick = 0;
            pickTemperature(level);
        }
    }

    public static void pickTemperature(Level level) {
        SeasonTempreture seasonTemp = getSeasonTempreture(level);

        assert seasonTemp != null;

        boolean isDay = TimeManager.isDayTime();

        int randomTemploss = 0;

        if (!isDay) {
            // A night-time loss of 0 to 19 degrees.
            randomTemploss = (int) (Math.random() * 20); // Lose up to 20 degrees at night
        }

        // Uniform from the minimum (inclusive) to the maximum (exclusive), then truncated; for
        // summer this is 16 to 49.
        int pickedTemp = (int) (seasonTemp.minTemperature + Math.random() * (seasonTemp.maxTemperature - seasonTemp.minTemperature));

        pickedTemp -= randomTemploss; // Subtract night loss

        // Average with the previous temperature for a smoother change
        CurrentTempreture = (getCurrentTempreture() / 2) + (pickedTemp / 2);
    }


    public static void setTempreture(int tempreture) {
        // Manually overrides the ambient temperature
        CurrentTempreture = tempreture;
    }


    public static int getCurrentTempreture() {
        return CurrentTempreture;
    }

    private static SeasonTempreture getSeasonTempreture(Level level) {
        Seasons currentSeson = SeasonCycle.getCurrentSeason();

        // Covers all four seasons, so each one maps to its own range constant.
        return switch (currentSeson) {
            case SPRING -> SPRING;
            case SUMMER -> SUMMER;
            case AUTUMN -> AUTUMN;
            case WINTER -> WINTER;
        };

    }


}
