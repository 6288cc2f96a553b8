/*
 * Tests how season and temperature change blocks under random ticks: wheat growth by season, snow
 * layers melting, piling up and vanishing, and snow falling only in cold rain. randomTicks calls
 * the block's randomTick directly with one RandomSource, so each check rests on many trials rather
 * than exact draws.
 */
package gallavo.eternalcycle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gallavo.eternalcycle.weather.Tempreturemanager;
import gallavo.eternalcycle.weather.WeatherCycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class WorldBlocksTest extends ServerTest {
    private final BlockPos pos = new BlockPos(0, 64, 0);
    private final RandomSource random = RandomSource.create();

    /** The block at pos after a number of random ticks, as the server gives them. */
    private BlockState randomTicks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The state is read again on each tick because a tick may replace the block.
            BlockState state = level.getBlockState(pos);
            state.getBlock().randomTick(state, level, pos, random);
        }
        return level.getBlockState(pos);
    }

    @Test
    void wheatGrowsLeastInWinterThenAutumnSummerAndMostInSpring() {
        List<Integer> growth = new ArrayList<>();
        for (String season : List.of("winter", "autumn", "summer", "spring")) {
            run("season set " + season);
            int total = 0;
            for (int i = 0; i < 4000; i++) {
                // Fresh wheat at age 0 for each trial makes the total the count of growth steps
                // from 4000 single ticks.
                level.setBlockAndUpdate(pos, Blocks.WHEAT.defaultBlockState());
                total += randomTicks(1).getValue(CropBlock.AGE);
            }
            growth.add(total);
        }
        // Each season in the list must grow strictly more than the one before it.
        for (int i = 1; i < growth.size(); i++) assertTrue(growth.get(i - 1) < growth.get(i), "growth " + growth);
    }

    /** The number of layers at pos once a random tick has changed them. */
    private int nextLayers() {
        BlockState before = level.getBlockState(pos);
        // Ticks until the state changes, at most 400 times; if nothing changes, it returns the
        // starting layer count.
        for (int i = 0; i < 400 && level.getBlockState(pos) == before; i++) randomTicks(1);
        return level.getBlockState(pos).getValue(SnowLayerBlock.LAYERS);
    }

    @Test
    void snowMeltsByLightOrALayerAtATimeByWarmthAndPilesUpToSevenInColdRain() {
        // At 1 degree, three layers melt one layer at a time, down to 2.
        Tempreturemanager.setTempreture(1);
        level.setBlockAndUpdate(pos, Blocks.SNOW.defaultBlockState().setValue(SnowLayerBlock.LAYERS, 3));
        assertEquals(2, nextLayers());
        // With rain on and the temperature at 0, 400 ticks pile the layers up to seven.
        WeatherCycle.setRaining(level, true, 100_000, false);
        Tempreturemanager.setTempreture(0);
        assertEquals(7, randomTicks(400).getValue(SnowLayerBlock.LAYERS));
        // Stone goes above and a torch beside; at -5, too cold for warmth to melt it, 400 ticks
        // must still leave air.
        level.setBlockAndUpdate(pos.offset(0, 1, 0), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(pos.offset(1, 0, 0), Blocks.TORCH.defaultBlockState());
        Tempreturemanager.setTempreture(-5);
        assertTrue(randomTicks(400).isAir());
    }

    @Test
    void snowFallsInColdRainOnlyAndRainIsRainWhenWarm() {
        Biome biome = level.getBiome(pos).value();
        Tempreturemanager.setTempreture(30);
        // At 30 degrees the biome reports rain.
        assertEquals(Biome.Precipitation.RAIN, biome.getPrecipitationAt(pos, 63));
        Tempreturemanager.setTempreture(-30);
        WeatherCycle.setRaining(level, false, 100_000, false);
        // Without rain, even -30 does not make shouldSnow true.
        assertFalse(biome.shouldSnow(level, pos));
        WeatherCycle.setRaining(level, true, 100_000, false);
        run("tick sprint 300");
        // After 300 ticks of cold rain, at least one snow block must exist among the level's
        // blocks.
        assertTrue(level.getBlocks().values().stream().anyMatch(state -> state.is(Blocks.SNOW)));
    }
}
