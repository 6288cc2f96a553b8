// Stand-in for Minecraft's Registries: the keys of the registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.clock.WorldClock;

public final class Registries {
    public static final ResourceKey<Registry<WorldClock>> WORLD_CLOCK =
            new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "world_clock"));
}
