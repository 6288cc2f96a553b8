// Stand-in for Minecraft's GameRule: the name of a rule whose values are of type T.
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String name) {
}
