package gallavo.eternalcycle.sesons;

import gallavo.eternalcycle.Memory.EternalCycleWorldData;
import gallavo.eternalcycle.TimeManager;

import java.util.List;
import java.util.Objects;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class SeasonCycle {
    private static int seasonTick = 0;
    private static Seasons currentSeason = Seasons.SPRING;
    private static SeasonData currentSeasonData;
    private static long switch_season_at_tick = 0;

    /**
     * A season lasts (daytime + nighttime) x days ticks; spring is (9600 + 14400) x 4 = 96000.
     */
    private static final List<SeasonData> SEASONS_DATA = List.of(
            new SeasonData(Seasons.SPRING, 9600, 14400, 4, Seasons.SUMMER),
            new SeasonData(Seasons.SUMMER, 15600, 6000, 7, Seasons.AUTUMN),
            new SeasonData(Seasons.AUTUMN, 13200, 10800, 5, Seasons.WINTER),
            new SeasonData(Seasons.WINTER, 4800, 21600, 8, Seasons.SPRING)
    );


    public static void Init(MinecraftServer server) {
        EternalCycleWorldData data = EternalCycleWorldData.get(server);
        Level overworld = server.getLevel(Level.OVERWORLD);
        if (overworld == null) return;

        long clockTime = overworld.getDefaultClockTime();

        SetSeason(data.getCurrentSeason());

        // 1. Try to load the saved switch tick
        long savedSwitchTick = data.getSeason_switch_tick();

        // A saved tick at or behind the clock is stale, so a full season is scheduled from now
        // instead.
        if (savedSwitchTick > clockTime) {
            // 2. If the save is still ahead of the clock, use it
            switch_season_at_tick = savedSwitchTick;
        } else {
            // 3. Otherwise schedule the switch one full season from now
            long seasonLengthTicks = getCurrentSeasonLengthTicks();
            switch_season_at_tick = clockTime + seasonLengthTicks;
            data.setSeason_switch_tick(switch_season_at_tick);
        }

        // 4. Set 'seasonTick' from how much of the season has elapsed
        updateSeasonTick(clockTime);

        TimeManager.setSeasonData(currentSeasonData, seasonTick);
    }

    public static Seasons getCurrentSeason() {
        return currentSeason;
    }


    public static void tick(Level level) {
        if (level.isClientSide()) return;

        // Initialize the season data if missing
        if (currentSeasonData == null) {
            SetSeason(currentSeason);
        }

        long clockTime = level.getDefaultClockTime();
        EternalCycleWorldData data = EternalCycleWorldData.get(Objects.requireNonNull(level.getServer()));

        // Catch up on every season switch that has already passed
        while (clockTime >= switch_season_at_tick) {
            cycle(level);
            long seasonLengthTicks = getCurrentSeasonLengthTicks();
            // Advances from the old switch tick rather than the clock, keeping later boundaries
            // aligned.
            switch_season_at_tick += seasonLengthTicks;
            data.setSeason_switch_tick(switch_season_at_tick);
        }
    }

    /**
     * Null or an unlisted season falls back to spring, so currentSeasonData is never left null.
     * The day and night lengths of the new season go to TimeManager, from the start of a day.
     */
    public static void SetSeason(Seasons season) {
        if (season == null) {
            season = Seasons.SPRING;
        }
        currentSeason = season;
        for (SeasonData seasonData : SEASONS_DATA) {
            if (seasonData.getSeason() == season) {
                currentSeasonData = seasonData;
                TimeManager.setSeasonData(currentSeasonData);
                return;
            }
        }
        currentSeason = Seasons.SPRING;
        currentSeasonData = SEASONS_DATA.getFirst();
    }

    private static void cycle(Level level) {
        if (currentSeasonData == null) {
            SetSeason(Seasons.SPRING);
        }

        // Now we can safely get the next season
        SetSeason(currentSeasonData.getNextSeason());

        EternalCycleWorldData data = EternalCycleWorldData.get(Objects.requireNonNull(level.getServer()));
        data.setCurrentSeason(currentSeason);

        level.getServer().getCommands().performPrefixedCommand(
                level.getServer().createCommandSourceStack(),
                "tellraw @a {\"text\":\"The season has changed to " + currentSeason.name() + "!\",\"color\":\"green\"}"
        );
    }

    private static long getCurrentSeasonLengthTicks() {
        if (currentSeasonData == null) {
            SetSeason(currentSeason);
        }
        return (long) (currentSeasonData.getDaytime() + currentSeasonData.getNighttime())
                * currentSeasonData.getDaysInSeason();
    }

    private static void updateSeasonTick(long clockTime) {
        long seasonLengthTicks = getCurrentSeasonLengthTicks();
        long remainingTicks = switch_season_at_tick - clockTime;
        // Ticks into the season; 96000 long with 30000 left gives 66000. Floored at 0 if the
        // switch lies over a season ahead.
        seasonTick = (int) Math.max(0, seasonLengthTicks - remainingTicks);
    }
}
