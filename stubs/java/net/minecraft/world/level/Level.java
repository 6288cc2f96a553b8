// Stand-in for Minecraft's Level: a dimension of the world, on the server that runs it.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.clock.WorldClocks;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "overworld"));

    private final MinecraftServer server;

    protected Level(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Every level reports the overworld and the server side here, unlike Minecraft, where each
     * dimension has its own key.
     */
    public ResourceKey<Level> dimension() {
        return OVERWORLD;
    }

    public boolean isClientSide() {
        return false;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public long getDefaultClockTime() {
        return registryAccess().lookupOrThrow(Registries.WORLD_CLOCK).getOrThrow(WorldClocks.OVERWORLD).value().getTime();
    }
}
