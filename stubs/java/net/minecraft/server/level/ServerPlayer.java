// Stand-in for Minecraft's ServerPlayer: a player's name, position and active effects; what it is sent is printed
// with its name.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public class ServerPlayer {
    private final MinecraftServer server;
    private final String name;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private double x;
    private double y;
    private double z;

    public ServerPlayer(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUUID() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public ServerLevel level() {
        return server.overworld();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    /** An effect replaces the one it is stronger than, or as strong and longer. */
    public void addEffect(MobEffectInstance effect) {
        // Minecraft keeps a weaker but longer effect hidden, to return when this one ends; here it
        // is dropped.
        effects.merge(effect.effect(), effect, (old, added) -> added.amplifier() > old.amplifier()
                || added.amplifier() == old.amplifier() && added.duration() >= old.duration() ? added : old);
    }

    public Map<MobEffect, MobEffectInstance> getActiveEffects() {
        return effects;
    }

    /** Counts the effects down and ends those whose time is over. */
    public void tick() {
        effects.replaceAll((effect, instance) -> instance.withDuration(instance.duration() - 1));
        effects.values().removeIf(instance -> instance.duration() <= 0);
    }

    public void sendSystemMessage(Component message) {
        server.print("[" + name + "] " + message.getString());
    }
}
