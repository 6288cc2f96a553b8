// Stand-in for Minecraft's CropBlock: a crop that ages on some of its random ticks and when bonemealed.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public CropBlock(String name) {
        super(name, 0, AGE);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.getValue(AGE);
        // Growth is a flat 1 in 4 with no light check here, unlike Minecraft, where soil and
        // neighbors set the chance.
        if (age < AGE.max() && random.nextInt(4) == 0) level.setBlockAndUpdate(pos, state.setValue(AGE, age + 1));
    }

    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        int age = Math.min(AGE.max(), state.getValue(AGE) + 2 + random.nextInt(4));
        level.setBlockAndUpdate(pos, state.setValue(AGE, age));
    }
}
