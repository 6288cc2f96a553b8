/*
 * Tests PlayerTempManager's body temperature, which moves in bounded steps toward a target set by
 * the ambient temperature, nearby blocks and height, and the status effects it applies at given
 * body temperatures. Each case in after sets the world and the body value directly and runs one
 * PlayerTempManager.tick, so results do not depend on the tick counter.
 */
package gallavo.eternalcycle;

import static net.minecraft.world.effect.MobEffects.DARKNESS;
import static net.minecraft.world.effect.MobEffects.HUNGER;
import static net.minecraft.world.effect.MobEffects.MINING_FATIGUE;
import static net.minecraft.world.effect.MobEffects.NAUSEA;
import static net.minecraft.world.effect.MobEffects.SLOWNESS;
import static net.minecraft.world.effect.MobEffects.WEAKNESS;
import static net.minecraft.world.effect.MobEffects.WITHER;
import static org.junit.jupiter.api.Assertions.assertEquals;

import gallavo.eternalcycle.weather.PlayerTempManager;
import gallavo.eternalcycle.weather.Tempreturemanager;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class BodyTemperatureTest extends ServerTest {
    @Test
    void everySecondAPlayerInTheOpenDriftsTowardAmbientPlusTen() {
        // At the default ambient 20 the target is 30 and each update moves one degree: still 0
        // after 19 ticks, 1 at the 20th tick, 2 after 40.
        run("tick sprint 19");
        assertEquals(0, PlayerTempManager.getPlayerTemperature(player.getUUID()));
        run("tick sprint 1");
        assertEquals(1, PlayerTempManager.getPlayerTemperature(player.getUUID()));
        run("tick sprint 20");
        assertEquals(2, PlayerTempManager.getPlayerTemperature(player.getUUID()));
    }

    /** The body temperature after one update, from 0 or from the given value. */
    private int after(int from, Block block, double y) {
        player.setPos(0, y, 0);
        // Clearing every block keeps a block placed by an earlier call from changing this update.
        level.getBlocks().clear();
        // A campfire goes one block to the side at height 64, and water goes in the feet's own
        // block so the player stands in it. Any other block goes directly under the feet.
        if (block != null) level.setBlockAndUpdate(block == Blocks.CAMPFIRE ? new BlockPos(1, 64, 0) : new BlockPos(0, (int) y - (block == Blocks.WATER ? 0 : 1), 0), block.defaultBlockState());
        PlayerTempManager.setPlayerTemperature(player.getUUID(), from);
        PlayerTempManager.tick(player, level);
        return PlayerTempManager.getPlayerTemperature(player.getUUID());
    }

    @Test
    void heatSourcesWaterAndDepthSetTheDrift() {
        Tempreturemanager.setTempreture(20);
        // At ambient 20, one update from 0 gives +2 beside a campfire, +4 over lava and -2 in
        // water.
        assertEquals(2, after(0, Blocks.CAMPFIRE, 64));
        assertEquals(4, after(0, Blocks.LAVA, 64));
        assertEquals(-2, after(0, Blocks.WATER, 64));
        // The depth cases show the body settling at -36 at y -10 and at -24 at y 5, with
        // one-degree steps toward those values from just above them.
        assertEquals(-36, after(-36, null, -10));
        assertEquals(-35, after(-34, null, -10));
        assertEquals(-24, after(-24, null, 5));
        assertEquals(-23, after(-22, null, 5));
    }

    @Test
    void effectsFollowTheThresholds() {
        // Keys are body temperatures and values are the exact expected effect sets; the pairs
        // -4/-5 and 29/30 pin the edges where the first cold and hot effects start.
        Map<Integer, Set<?>> expected = Map.of(-4, Set.of(), -5, Set.of(SLOWNESS), 29, Set.of(), 30, Set.of(WEAKNESS),
                -40, Set.of(SLOWNESS, WEAKNESS, MINING_FATIGUE, HUNGER, DARKNESS, WITHER),
                45, Set.of(WEAKNESS, MINING_FATIGUE, HUNGER, NAUSEA, WITHER));
        expected.forEach((temperature, effects) -> {
            player.getActiveEffects().clear();
            // Ambient ten below the key makes the drift target equal the key, so the update leaves
            // the body where it is, which the next line confirms.
            Tempreturemanager.setTempreture(temperature - 10);
            assertEquals(temperature, after(temperature, null, 64));
            assertEquals(effects, player.getActiveEffects().keySet(), "at " + temperature);
            // Amplifiers are checked only at the two extremes: slowness at 1 for -40, and hunger
            // at 20 for 45.
            if (temperature == -40) assertEquals(1, player.getActiveEffects().get(SLOWNESS).amplifier());
            if (temperature == 45) assertEquals(20, player.getActiveEffects().get(HUNGER).amplifier());
        });
    }
}
