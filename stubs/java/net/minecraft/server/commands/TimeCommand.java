// Stand-in for Minecraft's TimeCommand: only its clock rate setter, which the mod's accessor reaches.
package net.minecraft.server.commands;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.world.clock.WorldClock;

public class TimeCommand {
    private static int setRate(CommandSourceStack source, Holder<WorldClock> clock, float rate) {
        source.getServer().clockManager().setRate(clock, rate);
        return 1;
    }
}
