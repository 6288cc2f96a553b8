// Stand-in for Minecraft's BlockState: a block with the values of its properties, written as minecraft:wheat[age=3].
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public record BlockState(Block getBlock, Map<String, Integer> values) {
    public static BlockState parse(String text) {
        String[] parts = text.split("[\\[\\]=,]");
        Block block = Blocks.byName(parts[0]);
        BlockState state = block.defaultBlockState();
        for (int i = 1; i + 1 < parts.length; i += 2) state = state.setValue(block.property(parts[i]), Integer.parseInt(parts[i + 1]));
        return state;
    }

    public boolean is(Block block) {
        return getBlock == block;
    }

    public boolean isAir() {
        return is(Blocks.AIR);
    }

    public Integer getValue(IntegerProperty property) {
        return values.get(property.name());
    }

    public BlockState setValue(IntegerProperty property, int value) {
        if (!values.containsKey(property.name()) || value < property.min() || value > property.max()) {
            throw new IllegalArgumentException("Cannot set " + property.name() + " to " + value + " on " + this);
        }
        Map<String, Integer> changed = new TreeMap<>(values);
        changed.put(property.name(), value);
        return new BlockState(getBlock, changed);
    }

    @Override
    public String toString() {
        // Minecraft prints the block as Block{minecraft:wheat} before the brackets.
        String properties = values.toString().replace("{", "[").replace("}", "]").replace(" ", "");
        return getBlock.getName() + (values.isEmpty() ? "" : properties);
    }
}
