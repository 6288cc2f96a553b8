/*
 * Renders the client HUD and checks pixels of the temperature bar. A warm body temperature synced
 * by the server fills the bar in orange to the right of its middle, and a cold one fills it in
 * blue to the left. The width in pixels is half the temperature, and it stops at 50 for values
 * past 100.
 */
package gallavo.eternalcycle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import gallavo.eternalcycle.network.TemperatureSyncPayload;

import java.awt.image.BufferedImage;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class HudTest extends ServerTest {
    private static final int ORANGE = 0xFFFF6633;
    private static final int BLUE = 0xFF55AAFF;
    /**
     * The middle column of a screen 427 GUI-scaled pixels wide.
     */
    private static final int MID_X = 427 / 2;
    /**
     * Row 179: 65 above the bottom of a 240-high screen, then 4 down into the bar.
     */
    private static final int BAR_Y = 240 - 65 + 4;

    @Override
    boolean client() {
        return true;
    }

    @Test
    void temperatureSentByTheServerFillsTheBarOnItsSide() {
        // With lava under the feet, one update after 20 ticks brings the body to 4 at ambient 20,
        // which fills two pixels: MID_X and MID_X + 1.
        level.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.LAVA.defaultBlockState());
        run("tick sprint 20");
        BufferedImage frame = Minecraft.getInstance().render();
        assertEquals(ORANGE, frame.getRGB(MID_X + 1, BAR_Y));
        assertNotEquals(ORANGE, frame.getRGB(MID_X + 2, BAR_Y));
        // A warm value leaves the cold side free of blue.
        assertNotEquals(BLUE, frame.getRGB(MID_X - 2, BAR_Y));
        // Sends -50 straight to the client, which gives 25 blue pixels from MID_X - 1 to MID_X -
        // 25.
        ServerPlayNetworking.send(player, new TemperatureSyncPayload(-50));
        frame = Minecraft.getInstance().render();
        assertEquals(BLUE, frame.getRGB(MID_X - 25, BAR_Y));
        assertNotEquals(BLUE, frame.getRGB(MID_X - 26, BAR_Y));
    }

    @Test
    void valuesPastAHundredFillHalfTheBarAndNoMore() {
        // 150 is capped, so it fills 50 pixels from MID_X to MID_X + 49.
        ServerPlayNetworking.send(player, new TemperatureSyncPayload(150));
        BufferedImage frame = Minecraft.getInstance().render();
        assertEquals(ORANGE, frame.getRGB(MID_X + 49, BAR_Y));
        assertNotEquals(ORANGE, frame.getRGB(MID_X + 50, BAR_Y));
    }
}
