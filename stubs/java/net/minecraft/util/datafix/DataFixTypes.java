// Stand-in for Minecraft's DataFixTypes: the kind of data that an upgrade would convert.
package net.minecraft.util.datafix;

/**
 * No constants here, unlike Minecraft's, so only null can be passed.
 */
public enum DataFixTypes {
}
