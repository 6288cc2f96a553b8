// Stand-in for Minecraft's Block: a kind of block, the light it gives and its properties.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class Block {
    private final String name;
    private final int lightEmission;
    private final Map<String, IntegerProperty> properties = new TreeMap<>();
    private final BlockState defaultState;

    public Block(String name, int lightEmission, IntegerProperty... properties) {
        this.name = name;
        this.lightEmission = lightEmission;
        Map<String, Integer> values = new TreeMap<>();
        for (IntegerProperty property : properties) {
            this.properties.put(property.name(), property);
            values.put(property.name(), property.min());
        }
        defaultState = new BlockState(this, values);
    }

    public String getName() {
        return name;
    }

    /**
     * Light is fixed per block here, while Minecraft gives it per block state.
     */
    public int getLightEmission() {
        return lightEmission;
    }

    public IntegerProperty property(String name) {
        return properties.get(name);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }
}
