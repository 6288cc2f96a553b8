// Stand-in for the game client: its window shows the HUD over an empty sky; the first player of the integrated
// server is its local player.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static Minecraft instance;

    public final ServerPlayer player;
    private final Window window = new Window(854, 480, 2);

    public Minecraft(ServerPlayer player) {
        this.player = player;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    /** Draws a frame: the sky, then the HUD elements in their order. */
    public BufferedImage render() {
        BufferedImage frame = new BufferedImage(window.getGuiScaledWidth(), window.getGuiScaledHeight(), BufferedImage.TYPE_INT_ARGB);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(frame);
        graphics.fill(0, 0, frame.getWidth(), frame.getHeight(), 0xFF78A7FF);
        HudElementRegistry.render(graphics, new DeltaTracker() {
        });
        return frame;
    }

    public Path saveScreenshot(Path folder) throws IOException {
        Files.createDirectories(folder);
        // Two screenshots in the same second overwrite each other; the game appends _1, _2
        // instead.
        Path file = folder.resolve(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss")) + ".png");
        ImageIO.write(render(), "png", file.toFile());
        return file;
    }
}
