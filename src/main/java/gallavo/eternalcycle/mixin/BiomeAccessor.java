/*
 * Mixin interface that exposes Biome's shouldSnow through an invoker. Calls made through it still
 * pass through any injections on that method, such as the one in WeatherMixin.
 */
package gallavo.eternalcycle.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Biome.class)
public interface BiomeAccessor {

    @Invoker("shouldSnow")
    boolean eternalcycle$shouldSnow(LevelReader level, BlockPos pos);

}
