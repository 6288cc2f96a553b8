/*
 * Tests what starting the mod sets up. It checks that the advance_weather game rule is false, the
 * temperature defaults to 20, the weather mixin gives snow when cold, stopping writes exactly five
 * keys to world_data.json, and the fabric-datagen entrypoint is registered.
 */
package gallavo.eternalcycle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.google.gson.JsonParser;

import gallavo.eternalcycle.client.EternalCycleDataGenerator;
import gallavo.eternalcycle.weather.Tempreturemanager;

import java.nio.file.Files;
import java.util.Set;

import net.fabricmc.loader.impl.Loader;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.biome.Biome;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {
    @Test
    void loaderStartsTheModWithItsMixinsCommandsAndWorldData() throws Exception {
        assertEquals(false, server.getGameRules().values().get("advance_weather"));
        assertEquals("Current temperature: 20°C", run("temperature get"));
        // Vanilla says rain in the plains; WeatherMixin says snow when it is cold.
        Tempreturemanager.setTempreture(-30);
        // The biome is asked for precipitation at height 63 below the position, so the mixin's
        // cold check decides the result.
        assertEquals(Biome.Precipitation.SNOW, level.getBiome(BlockPos.containing(0, 64, 0)).value().getPrecipitationAt(BlockPos.containing(0, 64, 0), 63));
        // Stopping the server writes the world data, so the file can be read only after this.
        server.stopServer();
        String data = Files.readString(world.resolve("data/eternalcycle/world_data.json"));
        // The saved object must have exactly these five keys, no more and no fewer.
        assertEquals(Set.of("current_season", "world_temperature", "season_tick", "weather_type", "weather_tick"),
                JsonParser.parseString(data).getAsJsonObject().keySet());
    }

    @Test
    void dataGenerationEntrypointIsRegistered() throws Exception {
        // The first fabric-datagen entrypoint the loader lists must be the mod's data generator.
        assertInstanceOf(EternalCycleDataGenerator.class, Loader.entrypoints("fabric-datagen").getFirst());
    }
}
