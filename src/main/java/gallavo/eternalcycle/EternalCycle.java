/*
 * Hooks the mod into the server's lifecycle. When the overworld loads, it sets up the time, season
 * and weather state. On every server tick it drives the overworld's season, time, world
 * temperature and weather managers in that order. Every twentieth tick it recalculates each online
 * player's temperature and pushes the value to that player's client. Chat commands under
 * temperature, season and weathercycle read or change the same managers the tick loop drives.
 */
package gallavo.eternalcycle;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import gallavo.eternalcycle.Memory.EternalCycleWorldData;
import gallavo.eternalcycle.network.TemperatureSyncPayload;
import gallavo.eternalcycle.sesons.SeasonCycle;
import gallavo.eternalcycle.sesons.Seasons;
import gallavo.eternalcycle.weather.PlayerTempManager;
import gallavo.eternalcycle.weather.Tempreturemanager;
import gallavo.eternalcycle.weather.WeatherCycle;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLevelEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EternalCycle implements ModInitializer {
	public static final String MOD_ID = "eternalcycle";

	// This logger is used to write text to the console and the log file.
	// It is considered best practice to use your mod id as the logger's name.
	// That way, it's clear which mod wrote info, warnings, and errors.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Counts server ticks toward the next player update. It is only reset inside the player loop,
     * so with nobody online it keeps counting, and the modulo test fires on the next multiple of
     * 20 once someone joins.
     */
    public int currentTick = 0;


	@Override
	public void onInitialize() {
        // The payload type and codec must be registered for the clientbound play phase before the
        // tick handler below sends TemperatureSyncPayload to players.
        PayloadTypeRegistry.clientboundPlay().register(
                TemperatureSyncPayload.TYPE, TemperatureSyncPayload.CODEC
        );

        // Other dimensions return early, so this setup runs only when the overworld loads.
        ServerLevelEvents.LOAD.register((server, world) -> {
                    if (world.dimension() != Level.OVERWORLD) return;
                    // With the advance-weather game rule off, vanilla no longer changes the
                    // weather on its own, while WeatherCycle.tick still runs on every tick below.
                    server.getGameRules().set(GameRules.ADVANCE_WEATHER, false, server);
                    TimeManager.init(world);
                    SeasonCycle.Init(server);
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Every level is visited, but only the overworld passes the check, so each manager
            // ticks once per server tick.
            server.getAllLevels().forEach(level -> {
                if (level.dimension() != Level.OVERWORLD) return;
                SeasonCycle.tick(level);
                TimeManager.tick(level);
                Tempreturemanager.tick(level);
                WeatherCycle.tick(level);
            });
            currentTick++;
            server.getPlayerList().getPlayers().forEach(player -> {
                if (currentTick % 20 == 0) { // Update every second

                    PlayerTempManager.tick(player,player.level());

                    // Sends the value PlayerTempManager now holds for this player's UUID, right
                    // after ticking it, so the client gets the freshly computed temperature.
                    ServerPlayNetworking.send(
                            player,
                            new TemperatureSyncPayload(PlayerTempManager.getPlayerTemperature(player.getUUID()))
                    );
                    // Because the reset happens inside the loop, every later player in the same
                    // tick sees 0 % 20 == 0 and is updated too; with three players online, all
                    // three update on the same tick.
                    currentTick = 0;
                }
            });

        });
        CommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess, environment) -> {
                    // The temperature set subcommand hands the value to Tempreturemanager, and get
                    // reads it back. Both reply only to the sender, because they pass false, and
                    // return 1 as the success count.
                    dispatcher.register(Commands.literal("temperature")
                            .then(Commands.literal("set")
                                    .then(Commands.argument("value", IntegerArgumentType.integer(-50, 50))
                                            .executes(context -> {
                                                int value = IntegerArgumentType.getInteger(context, "value");
                                                Tempreturemanager.setTempreture(value);
                                                context.getSource().sendSuccess(
                                                        () -> Component.literal("Current temperature: " + value + "°C"),
                                                        false
                                                );
                                                return 1;
                                            })))
                            .then(Commands.literal("get")
                                    .executes(context -> {
                                        int currentTemp = Tempreturemanager.getCurrentTempreture();
                                        context.getSource().sendSuccess(
                                                () -> Component.literal("Current temperature: " + currentTemp + "°C"),
                                                false
                                        );
                                        return 1;
                                    }))
                    );
                    dispatcher.register(Commands.literal("season")
                            .then(Commands.literal("set")
                                    .then(Commands.argument("season", StringArgumentType.word())
                                            .executes(context -> {
                                                String input = StringArgumentType.getString(context, "season");
                                                Seasons season;

                                                try {
                                                    // The input is upper-cased before the enum lookup,
                                                    // so "spring" and "Spring" both resolve to SPRING. A
                                                    // word that names no constant throws
                                                    // IllegalArgumentException, which is caught below.
                                                    season = Seasons.valueOf(input.toUpperCase());
                                                } catch (IllegalArgumentException e) {
                                                    context.getSource().sendFailure(
                                                            Component.literal(
                                                                    "Invalid season. Use: spring, summer, autumn, winter"
                                                            )
                                                    );
                                                    // Returning 0 marks the command as failed, and
                                                    // nothing has been changed at this point.
                                                    return 0;
                                                }

                                                // The season goes both into SeasonCycle and into the
                                                // saved world data. setCurrentSeason marks the data
                                                // dirty so the choice is written with the next world
                                                // save.
                                                SeasonCycle.SetSeason(season);
                                                EternalCycleWorldData.get(context.getSource().getServer()).setCurrentSeason(season);

                                                context.getSource().sendSuccess(
                                                        () -> Component.literal(
                                                                "Season set to: " + season.name().toLowerCase()
                                                        ),
                                                        true
                                                );
                                                return 1;
                                            })))
                            .then(Commands.literal("get")
                                    .executes(context -> {

                                        context.getSource().sendSuccess(
                                                () -> Component.literal(
                                                        "Current season: " + SeasonCycle.getCurrentSeason().name().toLowerCase()
                                                ),
                                                false
                                        );
                                        return 1;
                                    }))
                    );
                    dispatcher.register(Commands.literal("weathercycle")
                            .then(Commands.literal("get")
                                    .executes(context -> {
                                        // The duration is in ticks and is divided by 20 with
                                        // integer division, so 1210 ticks prints "(60s)".
                                        String currentWeather = WeatherCycle.isRaining() ? "raining" : "clear";
                                        int duration = WeatherCycle.getDurantion();

                                        context.getSource().sendSuccess(
                                                () -> Component.literal(
                                                        "Current weather: " + currentWeather + ", ticks for " + duration + " (" + duration / 20 + "s)"
                                                ),
                                                false
                                        );
                                        return 1;
                                    })
                            )
                            .then(Commands.literal("cycle")
                                    .executes(context -> {
                                        // The level comes from the command source, so the cycle
                                        // applies to whichever level the sender is in, whereas the
                                        // tick handler only drives the overworld.
                                        ServerLevel level = context.getSource().getLevel();

                                        WeatherCycle.cycleWeather(level);

                                        context.getSource().sendSuccess(
                                                () -> Component.literal("Weather cycled!"),
                                                true
                                        );
                                        return 1;
                                    })
                            ));
                }
        );

	}
}
