// Stand-in for Minecraft's Blocks: the blocks of the flat world and the ones the mod looks for, by name.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

public final class Blocks {
    private static final Map<String, Block> BY_NAME = new HashMap<>();

    public static final Block AIR = register(new Block("minecraft:air", 0));
    public static final Block STONE = register(new Block("minecraft:stone", 0));
    public static final Block WATER = register(new Block("minecraft:water", 0));
    public static final Block LAVA = register(new Block("minecraft:lava", 15));
    public static final Block FIRE = register(new Block("minecraft:fire", 15));
    public static final Block TORCH = register(new Block("minecraft:torch", 14));
    public static final Block WALL_TORCH = register(new Block("minecraft:wall_torch", 14));
    /**
     * Campfire light is a fixed 15 here, while Minecraft gives 15 only when the campfire is lit.
     */
    public static final Block CAMPFIRE = register(new Block("minecraft:campfire", 15));
    public static final Block MAGMA_BLOCK = register(new Block("minecraft:magma_block", 3));
    public static final Block SNOW = register(new SnowLayerBlock("minecraft:snow"));
    public static final Block WHEAT = register(new CropBlock("minecraft:wheat"));

    private static Block register(Block block) {
        BY_NAME.put(block.getName(), block);
        return block;
    }

    public static Block byName(String name) {
        Block block = BY_NAME.get(name);
        if (block == null) throw new IllegalArgumentException("Unknown block " + name);
        return block;
    }
}
