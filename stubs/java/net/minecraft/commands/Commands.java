// Stand-in for Minecraft's Commands: registers tellraw, tick sprint, stop and, through Fabric's callback, the
// mods' commands, and runs a command line.
package net.minecraft.commands;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands(MinecraftServer server, CommandSelection selection) {
        dispatcher.register(literal("tellraw").then(argument("targets", StringArgumentType.word())
                .then(argument("message", StringArgumentType.greedyString()).executes(context -> {
                    String targets = StringArgumentType.getString(context, "targets");
                    JsonElement json = JsonParser.parseString(StringArgumentType.getString(context, "message"));
                    // Only a plain string or an object's text field is read, whereas Minecraft's
                    // tellraw renders a full text component.
                    Component message = Component.literal(json.isJsonObject() ? json.getAsJsonObject().get("text").getAsString() : json.getAsString());
                    List<ServerPlayer> players = server.getPlayerList().getPlayers().stream()
                            .filter(player -> targets.equals("@a") || targets.equals(player.getName())).toList();
                    players.forEach(player -> player.sendSystemMessage(message));
                    return players.size();
                }))));
        dispatcher.register(literal("tick").then(literal("sprint")
                .then(argument("ticks", IntegerArgumentType.integer(1, Integer.MAX_VALUE)).executes(context -> {
                    int ticks = IntegerArgumentType.getInteger(context, "ticks");
                    // All ticks run at once inside the command here; Minecraft's tick sprint
                    // spreads them over later loops of the server.
                    for (int i = 0; i < ticks; i++) server.tickServer();
                    context.getSource().sendSuccess(() -> Component.literal("Sprinted " + ticks + " ticks"), false);
                    return ticks;
                }))));
        dispatcher.register(literal("stop").executes(context -> {
            context.getSource().sendSuccess(() -> Component.literal("Stopping the server"), false);
            server.halt();
            return 1;
        }));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, server.registryAccess(), selection);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    public enum CommandSelection {
        DEDICATED,
        INTEGRATED
    }
}
