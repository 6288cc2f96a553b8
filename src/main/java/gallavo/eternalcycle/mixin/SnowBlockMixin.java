/*
 * Replaces snow-layer random ticks with melting and accumulation driven by Tempreturemanager's
 * current temperature. Bright spots melt one layer at a time; otherwise rain at low temperature
 * adds layers. Each branch cancels the vanilla tick only when it acts. Failed rolls, and mild or
 * dry conditions, fall through to the vanilla random tick.
 */
package gallavo.eternalcycle.mixin;

import gallavo.eternalcycle.weather.Tempreturemanager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SnowLayerBlock.class)
public class SnowBlockMixin {

    @Shadow @Final
    public static IntegerProperty LAYERS;

    @Inject(
        method = "randomTick",
        at = @At("HEAD"),
        cancellable = true
    )
    private void eternalcycle$randomTick(
        BlockState state,
        ServerLevel level,
        BlockPos pos,
        RandomSource random,
        CallbackInfo ci
    ) {
        // Block light above 11 melts at -5 or warmer, while sky light above 11 needs 1 or warmer.
        // For example, at temperature -2, block light 13 melts but bright daylight alone does not.
        if(
            (level.getBrightness(LightLayer.BLOCK, pos) > 11 && Tempreturemanager.getCurrentTempreture() >= -5) || (level.getBrightness(LightLayer.SKY, pos) > 11 && Tempreturemanager.getCurrentTempreture() >= 1)) {
            // Returning without a cancel lets the vanilla tick run on the three failed rolls.
            if(random.nextInt(4) != 0) return; // Melt with a 1/4 chance (3/4 without melting)
            // A single layer removes the block rather than lowering the layer count further.
            int layers = state.getValue(LAYERS);
            if(layers > 1)
                level.setBlockAndUpdate(pos, state.setValue(LAYERS, layers - 1));
            else
                level.removeBlock(pos, false);
            ci.cancel();
        } else {

            // Only reached when neither melting condition holds; without rain, or at 3 or above,
            // vanilla ticking proceeds.
            boolean canSnow = level.isRaining() && Tempreturemanager.getCurrentTempreture() <= 2;
            if (canSnow) {
                if (random.nextInt(6) != 0) return; // Accumulate with a 1/6 chance (5/6 without accumulating)
                int layers = state.getValue(LAYERS);
                // At 7 layers the tick is still cancelled, so the block stays at 7.
                if (layers < 7) { // Cap the snow cover at 7 layers
                    level.setBlockAndUpdate(pos, state.setValue(LAYERS, layers + 1));
                }
                ci.cancel();
            }
        }
    }
}
