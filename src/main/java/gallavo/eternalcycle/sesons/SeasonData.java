/*
 * Immutable description of one season: daytime and nighttime tick lengths, days per season, and
 * the season that follows. SeasonCycle computes a season's length as (daytime + nighttime) times
 * days; for spring that is (9600 + 14400) * 4 = 96000 ticks. It then follows the next season to
 * chain seasons.
 */
package gallavo.eternalcycle.sesons;

public class SeasonData {
    private final Seasons SEASON;
    private final int DAYTIME;
    private final int NIGHTTIME;
    private final int DAYS_IN_SEASON;
    private final Seasons NEXT_SEASON;

    public SeasonData(Seasons season, int daytime, int nighttime, int daysInSeason, Seasons nextSeason) {
        SEASON = season;
        DAYTIME = daytime;
        NIGHTTIME = nighttime;
        DAYS_IN_SEASON = daysInSeason;
        NEXT_SEASON = nextSeason;
    }

    public Seasons getSeason() {
        return SEASON;
    }

    public int getDaytime() {
        return DAYTIME;
    }

    public int getNighttime() {
        return NIGHTTIME;
    }

    public int getDaysInSeason() {
        return DAYS_IN_SEASON;
    }

    public Seasons getNextSeason() {
        return NEXT_SEASON;
    }
}
