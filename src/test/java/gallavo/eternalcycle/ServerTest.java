package gallavo.eternalcycle;

import java.nio.file.Path;

import net.fabricmc.loader.impl.Loader;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the mod through the loader stand-in, then a server on a new world folder, as the README's start does. */
abstract class ServerTest {
    /**
     * A new folder for each test keeps saved world data from carrying over.
     */
    @TempDir
    Path world;
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;

    boolean client() {
        return false;
    }

    @BeforeEach
    void start() throws Exception {
        // The loader runs first so the mod is set up before the server starts.
        Loader.initialize(client());
        server = new MinecraftServer(world, client());
        level = server.overworld();
        player = server.getPlayerList().getPlayers().getFirst();
    }

    /** Runs a console command and returns the last line printed. */
    String run(String command) {
        server.runCommand(command);
        return server.output.getLast();
    }
}
