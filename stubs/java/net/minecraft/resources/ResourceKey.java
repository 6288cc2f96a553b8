// Stand-in for Minecraft's ResourceKey: the typed name of a registry entry.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier identifier) {
}
