/*
 * On client start, registers a receiver for temperature sync packets and a HUD element drawn just
 * before chat. Each received value goes through ClientTemperatureData's clamping setter, and the
 * renderer reads it back every frame. The bar therefore shows whatever the server last sent, or 0
 * until the first packet arrives.
 */
package gallavo.eternalcycle.client;

import gallavo.eternalcycle.EternalCycle;
import gallavo.eternalcycle.network.TemperatureSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public class EternalCycleClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        System.out.println("ETERNALCYCLE CLIENT INITIALIZER RUNNING");
        // The handler stores the payload value unchecked; out-of-range values are clamped inside
        // the setter.
        ClientPlayNetworking.registerGlobalReceiver(
                TemperatureSyncPayload.TYPE,
                (payload, context) -> {
                    ClientTemperatureData.setBodyTemperature(payload.temperature());
                }
        );

        // Draw the temperature bar just before the chat layer
        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CHAT,
                Identifier.fromNamespaceAndPath(EternalCycle.MOD_ID, "temperature_bar"),
                EternalCycleClient::renderTemperatureBar
        );
    }

    private static void renderTemperatureBar(GuiGraphicsExtractor context, DeltaTracker tickDelta) {
        Minecraft client = Minecraft.getInstance();
        // Skip drawing while there is no local player.
        if (client.player == null) return;

        int temperature = ClientTemperatureData.getBodyTemperature();
        int screenWidth = client.getWindow().getGuiScaledWidth();
        int screenHeight = client.getWindow().getGuiScaledHeight();

        int barWidth = 100;
        int barHeight = 8;
        // Centres the bar horizontally; with a scaled width of 427, x is 213 - 50 = 163.
        int x = (screenWidth / 2) - (barWidth / 2);
        int y = screenHeight - 65; // Above hotbar + armor bar

        // midX marks zero temperature. Cold fills leftward and heat rightward from here, and each
        // half spans 50 pixels for magnitudes up to 100.
        int midX = x + barWidth / 2;

        // Background
        context.fill(x - 1, y - 1, x + barWidth + 1, y + barHeight + 1, 0xAA000000);
        // Inner track, drawn over the one-pixel translucent border from the previous fill.
        context.fill(x, y, x + barWidth, y + barHeight, 0xFF333333);

        // Fill based on temperature
        if (temperature < 0) {
            // Cold — fill from center to left
            float ratio = -temperature / 100.0f;
            // Example: temperature -40 gives ratio 0.4 and a fill width of 50 * 0.4 = 20 pixels,
            // truncated to an int; the clamp keeps it at most 50.
            int fillWidth = (int) ((barWidth / 2.0f) * ratio);
            context.fill(midX - fillWidth, y + 1, midX, y + barHeight - 1, 0xFF55AAFF);
        } else if (temperature > 0) {
            // Hot — fill from center to right
            float ratio = temperature / 100.0f;
            int fillWidth = (int) ((barWidth / 2.0f) * ratio);
            // Fills leave a one-pixel margin above and below inside the track.
            context.fill(midX, y + 1, midX + fillWidth, y + barHeight - 1, 0xFFFF6633);
        }

        // Center line (neutral point)
        context.fill(midX - 1, y, midX + 1, y + barHeight, 0xFFFFFFFF);

    }
}
