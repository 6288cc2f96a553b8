// Stand-in for Minecraft's WorldClock: a clock's time and the rate at which it advances each tick.
package net.minecraft.world.clock;

public class WorldClock {
    double time;
    float rate = 1;

    public long getTime() {
        return (long) time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
