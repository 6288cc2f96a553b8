// Stand-in for Minecraft's MobEffectInstance: an effect on a player, with its ticks left and amplifier.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible,
        boolean showIcon) {
    public MobEffectInstance withDuration(int duration) {
        return new MobEffectInstance(effect, duration, amplifier, ambient, visible, showIcon);
    }
}
