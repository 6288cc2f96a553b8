// Stand-in for Minecraft's MobEffects: the status effects that the mod gives.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect SLOWNESS = new MobEffect("minecraft:slowness");
    public static final MobEffect WEAKNESS = new MobEffect("minecraft:weakness");
    public static final MobEffect MINING_FATIGUE = new MobEffect("minecraft:mining_fatigue");
    public static final MobEffect HUNGER = new MobEffect("minecraft:hunger");
    public static final MobEffect DARKNESS = new MobEffect("minecraft:darkness");
    public static final MobEffect WITHER = new MobEffect("minecraft:wither");
    public static final MobEffect NAUSEA = new MobEffect("minecraft:nausea");
}
