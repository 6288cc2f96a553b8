/*
 * Makes biome precipitation follow the global temperature from Tempreturemanager instead of biome
 * settings. Each Biome instance picks its own snow threshold once. Both getPrecipitationAt and
 * shouldSnow compare the current temperature against that threshold, so different biomes switch
 * from rain to snow at slightly different temperatures.
 */
package gallavo.eternalcycle.mixin;

import gallavo.eternalcycle.weather.Tempreturemanager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Biome.class)
public class WeatherMixin {

    /**
     * Threshold from -2 to 4 inclusive, since nextInt(7) gives 0..6, drawn anew each time a Biome
     * is constructed.
     */
    @Unique
    private final int randomTemp = RandomSource.create().nextInt(7) - 2;

    @Inject(method = "getPrecipitationAt", at = @At("HEAD"), cancellable = true)
    private void getPrecipitationAt(BlockPos pos, int seaLevel, CallbackInfoReturnable<Biome.Precipitation> cir) {
        // A value is always set, so vanilla's no-precipitation result is never returned. At
        // temperature 3, a threshold of 4 gives snow and a threshold of 2 gives rain.
        if (eternalCycle$isSnowTemperature()) {
            cir.setReturnValue(Biome.Precipitation.SNOW);
        } else {
            cir.setReturnValue(Biome.Precipitation.RAIN);
        }
    }

    @Inject(method = "shouldSnow", at = @At("HEAD"), cancellable = true)
    private void shouldSnow(LevelReader level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // Non-server levels fall through to vanilla. On a server, snow forms only while it is
        // raining and the temperature is at or below the threshold.
        if(level instanceof ServerLevel serverLevel) {
            if (!serverLevel.isRaining()) {
                cir.setReturnValue(false);
                return;
            }

            cir.setReturnValue(eternalCycle$isSnowTemperature());
        }
    }

    @Unique
    private boolean eternalCycle$isSnowTemperature() {
        return Tempreturemanager.getCurrentTempreture() <= this.randomTemp;
    }
}
