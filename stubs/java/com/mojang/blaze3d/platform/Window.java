// Stand-in for Minecraft's Window: the window's size in GUI-scaled pixels.
package com.mojang.blaze3d.platform;

public class Window {
    private final int guiScaledWidth;
    private final int guiScaledHeight;

    public Window(int width, int height, int guiScale) {
        // This rounds down, unlike Minecraft, which rounds a part pixel up.
        guiScaledWidth = width / guiScale;
        guiScaledHeight = height / guiScale;
    }

    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return guiScaledHeight;
    }
}
