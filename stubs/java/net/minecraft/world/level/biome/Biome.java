// Stand-in for Minecraft's Biome: its base temperature decides between rain and snow.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public class Biome {
    private final float temperature;

    public Biome(float temperature) {
        this.temperature = temperature;
    }

    /**
     * Position and sea level are ignored here, unlike Minecraft, where temperature falls with
     * height.
     */
    public Precipitation getPrecipitationAt(BlockPos pos, int seaLevel) {
        return temperature < 0.15f ? Precipitation.SNOW : Precipitation.RAIN;
    }

    public boolean shouldSnow(LevelReader level, BlockPos pos) {
        return getPrecipitationAt(pos, 63) == Precipitation.SNOW && level.getBlockState(pos).isAir();
    }

    public enum Precipitation {
        RAIN,
        SNOW
    }
}
