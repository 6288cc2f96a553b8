/*
 * Tests the season clock: spring's day and night each move the world clock by half a day. Spring
 * then turns to summer, and the change is announced and saved in the world data file.
 */
package gallavo.eternalcycle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class SeasonsTest extends ServerTest {
    @Test
    void eachSpringDayAndNightAdvancesTheClockByHalfADay() {
        run("tick sprint 9600");
        // After 9600 ticks of spring day the clock stands at 12000, and 14400 more ticks of night
        // bring it to 24000, each within 2.
        assertEquals(12000, level.getDefaultClockTime(), 2);
        run("tick sprint 14400");
        assertEquals(24000, level.getDefaultClockTime(), 2);
    }

    @Test
    void springTurnsToSummerAfterItsLengthAndIsSaved() throws Exception {
        run("tick sprint 96010");
        assertTrue(server.output.contains("[Player] The season has changed to SUMMER!"));
        assertEquals("Current season: summer", run("season get"));
        server.stopServer();
        JsonObject data = JsonParser.parseString(Files.readString(world.resolve("data/eternalcycle/world_data.json"))).getAsJsonObject();
        assertEquals("SUMMER", data.get("current_season").getAsString());
        // The saved tick is 247200, which is 96000 + 7 × 21600, not the 96010 ticks that were run.
        assertEquals(96000 + (15600 + 6000) * 7, data.get("season_tick").getAsLong());
    }
}
