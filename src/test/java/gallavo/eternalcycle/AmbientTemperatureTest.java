/*
 * Tests the world temperature that Tempreturemanager picks. A set value holds for 600 ticks, and
 * the 601st tick replaces it with a value halfway between it and a spring pick. Picks made at
 * night average colder than picks made by day.
 */
package gallavo.eternalcycle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gallavo.eternalcycle.weather.Tempreturemanager;

import org.junit.jupiter.api.Test;

class AmbientTemperatureTest extends ServerTest {
    @Test
    void repickedEvery601TicksWithinTheSeasonsRangeHalvedTowardTheLastValue() {
        run("temperature set 50");
        run("tick sprint 600");
        assertEquals(50, Tempreturemanager.getCurrentTempreture());
        run("tick sprint 1");
        int picked = Tempreturemanager.getCurrentTempreture();
        // With the last value 50 and a spring pick in -25..34, the halved result must lie from 13
        // to 42, as the integer bounds work out.
        assertTrue(picked >= 50 / 2 - 25 / 2 && picked <= 50 / 2 + 34 / 2, "spring picks -25..34: " + picked);
    }

    @Test
    void nightIsColderOnAverage() {
        double day = averagePick();
        // Moves the phase to season tick 12000, which this test takes as night; the night average
        // must be more than 2 degrees below the day one.
        TimeManager.resetPhaseFromSeasonTick(12000);
        assertTrue(averagePick() < day - 2);
    }

    private double averagePick() {
        int sum = 0;
        for (int i = 0; i < 4000; i++) {
            // Resetting to 0 before each pick gives all 4000 picks the same last value, so their
            // average compares the two phases alone.
            Tempreturemanager.setTempreture(0);
            Tempreturemanager.pickTemperature(level);
            sum += Tempreturemanager.getCurrentTempreture();
        }
        return sum / 4000.0;
    }
}
