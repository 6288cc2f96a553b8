/*
 * Holds the mod's persistent world state as SavedData attached to the overworld: current season,
 * world temperature, season switch tick, weather type and weather tick. Each setter marks the
 * object dirty so the game writes it with the next save. CODEC converts all five fields to and
 * from the stored form. get is how the season command reaches the shared instance.
 */
package gallavo.eternalcycle.Memory;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import gallavo.eternalcycle.EternalCycle;
import gallavo.eternalcycle.sesons.Seasons;

import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class EternalCycleWorldData extends SavedData {

    private Seasons currentSeason;

    public void setCurrentSeason(Seasons currentSeason) {
        this.currentSeason = currentSeason;
        this.setDirty();
    }

    public int getWorldTemperature() {
        return worldTemperature;
    }

    public void setWorldTemperature(int worldTemperature) {
        this.worldTemperature = worldTemperature;
        this.setDirty();
    }

    private int worldTemperature;

    /**
     * The season is stored by its enum constant name. The five decoded values reach the full
     * constructor in the same order as the fields listed here.
     */
    public static final Codec<EternalCycleWorldData> CODEC =
            RecordCodecBuilder.create(instance -> instance.group(
                    Codec.STRING.fieldOf("current_season").forGetter(data -> data.currentSeason.name()),
                    Codec.INT.fieldOf("world_temperature").forGetter(data -> data.worldTemperature),
                    Codec.LONG.fieldOf("season_tick").forGetter(data -> data.season_switch_tick),
                    Codec.STRING.fieldOf("weather_type").forGetter(data -> data.weatherType),
                    Codec.INT.fieldOf("weather_tick").forGetter(data -> data.weatherTick)
            ).apply(instance, (seasonName, worldTemperature, seasonTick,  weatherType, weatherTick) -> {

                Seasons season;
                try {
                    // An unrecognised stored name falls back to SPRING instead of failing the
                    // whole load.
                    season = Seasons.valueOf(seasonName);
                } catch (IllegalArgumentException e) {
                    season = Seasons.SPRING;
                }

                return new EternalCycleWorldData(season, worldTemperature, seasonTick, weatherType, weatherTick);
            }));

    /**
     * Stored under the eternalcycle:world_data id. When nothing is stored yet, the no-argument
     * constructor supplies the instance.
     */
    public static final SavedDataType<EternalCycleWorldData> TYPE =
            new SavedDataType<>(
                    Identifier.fromNamespaceAndPath(EternalCycle.MOD_ID, "world_data"),
                    EternalCycleWorldData::new,
                    CODEC,
                    null
            );

    // Constructors
    public EternalCycleWorldData() {
        // A fresh world starts in SPRING at temperature 20 with "clear" weather and both tick
        // counters at zero.
        this(Seasons.SPRING, 20, 0, "clear", 0);
    }

    public EternalCycleWorldData(Seasons currentSeason, int worldTemperature, long seasonTick, String weatherType, int weatherTick) {
        this.currentSeason = currentSeason;
        this.worldTemperature = worldTemperature;
        this.season_switch_tick = seasonTick;
        this.weatherType = weatherType;
        this.weatherTick = weatherTick;
    }


    // Helper method to get the overworld data instance
    public static EternalCycleWorldData get(MinecraftServer server) {
        ServerLevel overworld = server.getLevel(ServerLevel.OVERWORLD);
        // With no overworld loaded, a new detached instance is returned. It belongs to no data
        // storage, so changes made to it are never saved.
        if (overworld == null) {
            return new EternalCycleWorldData();
        }

        // Decodes the stored data through CODEC or builds it with the default constructor. The
        // result is kept in the overworld's storage, so later calls get the same object.
        return overworld.getDataStorage().computeIfAbsent(TYPE);
    }

    // Getters and Setters
    public Seasons getCurrentSeason() {
        return currentSeason;
    }

    public long getSeason_switch_tick() {
        return season_switch_tick;
    }

    public void setSeason_switch_tick(long season_switch_tick) {
        this.season_switch_tick = season_switch_tick;
        this.setDirty();
    }

    private long season_switch_tick;

    public String getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(String weatherType) {
        this.weatherType = weatherType;
        this.setDirty();
    }

    private String weatherType;

    public int getWeatherTick() {
        return weatherTick;
    }

    public void setWeatherTick(int weatherTick) {
        this.weatherTick = weatherTick;
        this.setDirty();
    }

    private int weatherTick;
}
