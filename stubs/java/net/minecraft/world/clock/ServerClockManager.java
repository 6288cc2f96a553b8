// Stand-in for Minecraft's ServerClockManager: sets the rates of the world clocks and advances them each tick.
package net.minecraft.world.clock;

import net.minecraft.core.Holder;

public class ServerClockManager {
    public void setRate(Holder<WorldClock> clock, float rate) {
        clock.value().rate = rate;
    }

    public void tick(Holder<WorldClock> clock) {
        clock.value().time += clock.value().rate;
    }
}
