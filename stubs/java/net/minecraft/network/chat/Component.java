// Stand-in for Minecraft's Component: a text shown to a player or at the console.
package net.minecraft.network.chat;

@FunctionalInterface
public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }
}
