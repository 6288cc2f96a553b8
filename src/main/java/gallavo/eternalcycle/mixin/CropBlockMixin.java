/*
 * Changes crop random-tick growth by season, reading SeasonCycle's static current season at the
 * start of each tick. Winter cancels most ticks and autumn some. Spring adds an extra bonemeal
 * growth ahead of the normal tick, and summer leaves ticks untouched.
 */
package gallavo.eternalcycle.mixin;

import gallavo.eternalcycle.sesons.SeasonCycle;
import gallavo.eternalcycle.sesons.Seasons;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CropBlock.class)
public abstract class CropBlockMixin {

    /**
     * Shadow of CropBlock's own bonemeal method, so spring can apply bonemeal growth without an
     * item.
     */
    @Shadow public abstract void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state);

    @Inject(
        method = "randomTick",
        at = @At("HEAD"),
        cancellable = true
    )
    private void randomTick(
            BlockState state,
            ServerLevel level,
            BlockPos pos,
            RandomSource random,
            CallbackInfo ci
    ) {
        if (SeasonCycle.getCurrentSeason() == Seasons.WINTER) {
            // nextInt(4) returns 0 to 3, so 0, 1 and 2 pass the test.
            if(random.nextInt(4) <= 2) { // Skip 3 of 4 growth ticks
                ci.cancel();
            }
        } else if(SeasonCycle.getCurrentSeason() == Seasons.SPRING) {
            // Same 3/4 chance as winter, but the tick is not cancelled. The bonemeal growth
            // therefore comes on top of the vanilla growth attempt that follows.
            if(random.nextInt(4) <= 2) {
                // Grow the plant faster
                performBonemeal(level, random, pos, state);
            }
        } else if(SeasonCycle.getCurrentSeason() == Seasons.AUTUMN) {
            // Only a roll of 0 passes.
            if(random.nextInt(4) <= 0) { // Skip 1 of 4 growth ticks
                ci.cancel();
            }
        }
    }
}
