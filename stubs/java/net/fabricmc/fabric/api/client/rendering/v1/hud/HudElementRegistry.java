// Stand-in for Fabric API's HudElementRegistry: the HUD elements, drawn in the order they were attached
// (the stand-in client draws no vanilla element to place them against).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

    public static void attachElementBefore(Identifier beforeThis, Identifier identifier, HudElement element) {
        // beforeThis is ignored; Fabric draws before that layer.
        ELEMENTS.put(identifier, element);
    }

    public static void render(GuiGraphicsExtractor context, DeltaTracker tickCounter) {
        ELEMENTS.values().forEach(element -> element.render(context, tickCounter));
    }
}
