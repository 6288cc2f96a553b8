// Stand-in for Minecraft's ServerLevel: a flat overworld, stone below y 64 and air above but where a block was
// set, with its light, weather, biome, saved data, random ticks and snowfall.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.WeatherData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements LevelReader {
    private static final int SURFACE = 64;
    private static final BlockState STONE = Blocks.STONE.defaultBlockState();
    private static final BlockState AIR = Blocks.AIR.defaultBlockState();

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Holder<Biome> plains = new Holder<>(new Biome(0.8f));
    private final DimensionDataStorage dataStorage;
    private final RandomSource random = RandomSource.create();
    private WeatherData weatherData = new WeatherData();

    public ServerLevel(MinecraftServer server, Path worldFolder) {
        super(server);
        dataStorage = new DimensionDataStorage(worldFolder.resolve("data"));
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, pos.getY() < SURFACE ? STONE : AIR);
    }

    /**
     * Always returns true and sends no neighbor updates, unlike Minecraft, which returns false
     * when the state did not change.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.remove(pos);
        if (!getBlockState(pos).equals(state)) blocks.put(pos, state);
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlockAndUpdate(pos, AIR);
    }

    /** The blocks that differ from the flat world. */
    public Map<BlockPos, BlockState> getBlocks() {
        return blocks;
    }

    /**
     * Block light is emission minus Manhattan distance, passing through any block, and sky light
     * is only 0 or 15, unlike Minecraft's light engine, where opaque blocks stop light.
     */
    public int getBrightness(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) return highestBlock(pos.getX(), pos.getZ()) > pos.getY() ? 0 : 15;
        int light = 0;
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            light = Math.max(light, block.getValue().getBlock().getLightEmission() - block.getKey().distManhattan(pos));
        }
        return light;
    }

    private int highestBlock(int x, int z) {
        int highest = Integer.MIN_VALUE;
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            BlockPos pos = block.getKey();
            if (pos.getX() == x && pos.getZ() == z && pos.getY() > highest && !block.getValue().isAir()) highest = pos.getY();
        }
        for (int y = SURFACE - 1; y > highest; y--) {
            if (!getBlockState(new BlockPos(x, y, z)).isAir()) return y;
        }
        return highest;
    }

    /**
     * Every position gives one plains biome here, unlike Minecraft, where the biome varies by
     * place.
     */
    public Holder<Biome> getBiome(BlockPos pos) {
        return plains;
    }

    public WeatherData getWeatherData() {
        return weatherData;
    }

    public void setWeatherData(WeatherData weatherData) {
        this.weatherData = weatherData;
    }

    public boolean isRaining() {
        return weatherData.isRaining();
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    /** Random ticks at 3 in 4096 a block, and snow on the top of a random column near each player while it rains. */
    public void tick() {
        for (BlockPos pos : Map.copyOf(blocks).keySet()) {
            BlockState state = getBlockState(pos);
            if (random.nextInt(4096) < 3) state.getBlock().randomTick(state, this, pos, random);
        }
        if (!isRaining()) return;
        for (ServerPlayer player : getServer().getPlayerList().getPlayers()) {
            if (random.nextInt(16) != 0) continue;
            BlockPos column = player.blockPosition().offset(random.nextInt(16) - 8, 0, random.nextInt(16) - 8);
            BlockPos top = new BlockPos(column.getX(), highestBlock(column.getX(), column.getZ()), column.getZ());
            if (!getBlockState(top).is(Blocks.SNOW) && plains.value().shouldSnow(this, top.offset(0, 1, 0))) {
                setBlockAndUpdate(top.offset(0, 1, 0), Blocks.SNOW.defaultBlockState());
            }
        }
    }
}
