// Stand-in for Minecraft's GameRules: the value of each game rule, kept with the world.
package net.minecraft.world.level.gamerules;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final GameRule<Boolean> ADVANCE_WEATHER = new GameRule<>("advance_weather");

    private final Map<String, Object> values = new TreeMap<>();

    public <T> void set(GameRule<T> rule, T value, MinecraftServer server) {
        values.put(rule.name(), value);
    }

    public Map<String, Object> values() {
        return values;
    }
}
