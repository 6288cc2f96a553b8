// Stand-in for Minecraft's dedicated server (and, with a client, its integrated one): a flat overworld kept in a
// world folder of plain JSON, ticked 20 times a second and run by the commands typed at the console.
package net.minecraft.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLevelEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.clock.ServerClockManager;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.clock.WorldClocks;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.saveddata.WeatherData;

public class MinecraftServer {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /** Every line printed at the console. */
    public final List<String> output = new ArrayList<>();
    private final Path worldFolder;
    private final RegistryAccess registryAccess = new RegistryAccess()
            .add(Registries.WORLD_CLOCK, new Registry<WorldClock>().register(WorldClocks.OVERWORLD, new WorldClock()));
    private final Holder<WorldClock> clock = registryAccess.lookupOrThrow(Registries.WORLD_CLOCK).getOrThrow(WorldClocks.OVERWORLD);
    private final ServerClockManager clockManager = new ServerClockManager();
    private final GameRules gameRules = new GameRules();
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld;
    private final Commands commands;
    private final Minecraft client;
    private volatile boolean running = true;

    /** Arguments: server or client, then the world folder (run/world unless given). */
    public static void main(String[] args) throws Exception {
        // The world folder is the second plain argument here; Minecraft's server main reads named
        // options such as --world instead.
        Path worldFolder = Path.of(args.length > 1 ? args[1] : "run/world");
        new MinecraftServer(worldFolder, args.length > 0 && args[0].equals("client")).runConsole(System.in);
    }

    public MinecraftServer(Path worldFolder, boolean withClient) throws IOException {
        this.worldFolder = worldFolder;
        overworld = new ServerLevel(this, worldFolder);
        load();
        commands = new Commands(this, withClient ? Commands.CommandSelection.INTEGRATED : Commands.CommandSelection.DEDICATED);
        client = withClient ? new Minecraft(playerList.getPlayers().getFirst()) : null;
        // Only an overworld exists here, so this event fires once; Minecraft's server also loads
        // the Nether and the End, firing it for each.
        ServerLevelEvents.LOAD.invoker().onLevelLoad(this, overworld);
        print("Started on the world in " + worldFolder);
    }

    private void load() throws IOException {
        Path file = worldFolder.resolve("level.json");
        if (!Files.exists(file)) {
            ServerPlayer player = new ServerPlayer(this, "Player");
            player.setPos(0, 64, 0);
            playerList.getPlayers().add(player);
            return;
        }
        JsonObject level = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        clock.value().setTime(level.get("time").getAsLong());
        overworld.setWeatherData(GSON.fromJson(level.get("weather"), WeatherData.class));
        level.getAsJsonObject("game_rules").entrySet().forEach(rule -> gameRules.values().put(rule.getKey(), rule.getValue().getAsBoolean()));
        for (JsonElement element : level.getAsJsonArray("players")) {
            JsonObject json = element.getAsJsonObject();
            JsonArray pos = json.getAsJsonArray("pos");
            ServerPlayer player = new ServerPlayer(this, json.get("name").getAsString());
            player.setPos(pos.get(0).getAsDouble(), pos.get(1).getAsDouble(), pos.get(2).getAsDouble());
            json.getAsJsonObject("effects").entrySet().forEach(effect -> player.addEffect(new MobEffectInstance(new MobEffect(effect.getKey()),
                    effect.getValue().getAsJsonObject().get("duration").getAsInt(),
                    effect.getValue().getAsJsonObject().get("amplifier").getAsInt(), false, false, false)));
            playerList.getPlayers().add(player);
        }
        level.getAsJsonObject("blocks").entrySet().forEach(block ->
                overworld.setBlockAndUpdate(BlockPos.parse(block.getKey()), BlockState.parse(block.getValue().getAsString())));
    }

    /** Writes the world folder, and on a client the last frame under screenshots/ beside it. */
    public void stopServer() throws IOException {
        JsonObject level = new JsonObject();
        level.addProperty("time", clock.value().getTime());
        level.add("weather", GSON.toJsonTree(overworld.getWeatherData()));
        level.add("game_rules", GSON.toJsonTree(gameRules.values()));
        JsonArray players = new JsonArray();
        for (ServerPlayer player : playerList.getPlayers()) {
            JsonObject json = new JsonObject();
            json.addProperty("name", player.getName());
            json.add("pos", GSON.toJsonTree(new double[] {player.getX(), player.getY(), player.getZ()}));
            JsonObject effects = new JsonObject();
            for (MobEffectInstance effect : player.getActiveEffects().values()) {
                effects.add(effect.effect().name(), GSON.toJsonTree(Map.of("duration", effect.duration(), "amplifier", effect.amplifier())));
            }
            json.add("effects", effects);
            players.add(json);
        }
        level.add("players", players);
        JsonObject blocks = new JsonObject();
        overworld.getBlocks().forEach((pos, state) -> blocks.addProperty(pos.toString(), state.toString()));
        level.add("blocks", blocks);
        Files.createDirectories(worldFolder);
        Files.writeString(worldFolder.resolve("level.json"), GSON.toJson(level));
        overworld.getDataStorage().save();
        print("Saved the world in " + worldFolder);
        // Minecraft's server writes no screenshot when it stops; here a fresh frame is rendered
        // and saved on a client.
        if (client != null) print("Saved the screenshot " + client.saveScreenshot(worldFolder.toAbsolutePath().getParent().resolve("screenshots")));
    }

    /** Ticks 20 times a second, running each line of the input as a command, until stop or the end of the input. */
    public void runConsole(InputStream input) throws Exception {
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8)).lines().forEach(lines::add);
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (running) {
            tickServer();
            for (String line = lines.poll(); line != null && running; line = lines.poll()) runCommand(line);
            // A full 50 ms sleep follows each tick whatever the tick took, so the server runs
            // below 20 ticks a second, whereas Minecraft's server waits only for the rest of each
            // tick's 50 ms.
            Thread.sleep(50);
        }
        stopServer();
    }

    public void tickServer() {
        clockManager.tick(clock);
        overworld.tick();
        playerList.getPlayers().forEach(ServerPlayer::tick);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void runCommand(String command) {
        commands.performPrefixedCommand(createCommandSourceStack(), command);
    }

    public void halt() {
        running = false;
    }

    public void print(String line) {
        System.out.println(line);
        output.add(line);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this);
    }

    public Commands getCommands() {
        return commands;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerClockManager clockManager() {
        return clockManager;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return dimension.equals(Level.OVERWORLD) ? overworld : null;
    }

    public Iterable<ServerLevel> getAllLevels() {
        return List.of(overworld);
    }
}
