/*
 * Stretches or shrinks the overworld day and night to season-defined lengths by setting the
 * overworld clock's rate on each tick. All state is static: the current SeasonData, whether it is
 * day, the tick within the phase, and a remainder carried between ticks. Nothing advances until
 * setSeasonData supplies the lengths.
 */
package gallavo.eternalcycle;

import gallavo.eternalcycle.sesons.SeasonData;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.clock.WorldClocks;
import net.minecraft.world.level.Level;

public class TimeManager {

    private static final int VANILLA_DAY_PART_TICKS = 12000;

    private static SeasonData currentSeasonData;
    private static boolean isDay = true;
    private static long phaseTick = 0;
    private static long rateAccumulator = 0;
    private static Holder<WorldClock> clockHolder;

    public static void setSeasonData(SeasonData seasonData){
        currentSeasonData = seasonData;
        resetPhaseFromSeasonTick(0);
    }
    public static void setSeasonData(SeasonData seasonData, long seasonTick){
        currentSeasonData = seasonData;
        resetPhaseFromSeasonTick(seasonTick);
    }
    public static boolean isDayTime(){
        return isDay;
    }

    public static void init(Level level) {
        clockHolder = level.registryAccess()
                .lookupOrThrow(Registries.WORLD_CLOCK)
                .getOrThrow(WorldClocks.OVERWORLD);
    }

    public static void tick(ServerLevel level) {
        if (level.dimension() != Level.OVERWORLD) return;

        if(currentSeasonData == null) return;

        int currentPhaseLength = isDay
                ? currentSeasonData.getDaytime()
                : currentSeasonData.getNighttime();

        // A zero or negative phase length stops here, so the phase never advances and the clock
        // keeps its last rate.
        if (currentPhaseLength <= 0) return;

        long rate = calculateRateForThisTick(currentPhaseLength);
        setTimeRate(level, rate);

        phaseTick++;

        if (phaseTick >= currentPhaseLength) {
            switchPhase();
        }
    }

    // Spreads a vanilla half-day over the phase length, carrying the remainder between ticks
    private static long calculateRateForThisTick(int phaseLengthTicks) {
        // With an 18000-tick phase the rates run 0, 1, 1 and repeat, summing to 12000 over the
        // phase. With an 8000-tick phase they run 1, 2, which also sums to 12000.
        rateAccumulator += VANILLA_DAY_PART_TICKS;

        long rate = rateAccumulator / phaseLengthTicks;

        rateAccumulator %= phaseLengthTicks;

        return rate;
    }

    private static void switchPhase() {
        isDay = !isDay;
        phaseTick = 0;
        rateAccumulator = 0;
    }

    public static void resetPhaseFromSeasonTick(long seasonTick) {
        if(currentSeasonData == null) return;

        long dayLength = currentSeasonData.getDaytime() + currentSeasonData.getNighttime();

        if (dayLength <= 0) {
            isDay = true;
            phaseTick = 0;
            rateAccumulator = 0;
            return;
        }

        // With a daytime of 14000 and a nighttime of 10000, the day is 24000 ticks long, so season
        // tick 40000 lands at 16000: night, with phaseTick 2000.
        long tickInDay = seasonTick % dayLength;

        if (tickInDay < currentSeasonData.getDaytime()) {
            isDay = true;
            phaseTick = tickInDay;
        } else {
            isDay = false;
            phaseTick = tickInDay - currentSeasonData.getDaytime();
        }

        rateAccumulator = 0;
    }

    private static void setTimeRate(ServerLevel level, long rate) {
        // Resolves the clock here in case tick runs before init has set it. Both paths throw if
        // the overworld clock is not registered.
        if (clockHolder == null) {
            clockHolder = level.registryAccess()
                    .lookupOrThrow(Registries.WORLD_CLOCK)
                    .getOrThrow(WorldClocks.OVERWORLD);
        }

        level.getServer().clockManager().setRate(clockHolder, rate);
    }
}
