// Stand-in for Fabric Loader: reads fabric.mod.json, applies its mixins through the real Mixin library while
// this child-first class loader defines the classes, calls the entrypoints and starts the server or client.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Loader extends URLClassLoader {
    // Classes on the class path that the loader shares with its parent instead of defining again; the JDK's are
    // not on it, so they come from the parent too
    private static final List<String> SHARED = List.of("org.spongepowered.", "org.objectweb.", "com.google.",
            "org.slf4j.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "net.fabricmc.loader.impl.");

    static Loader instance;
    static IMixinTransformer transformer;
    private static JsonObject modJson;
    private static boolean initialized;

    private Loader(URL[] classPath) {
        super(classPath, Loader.class.getClassLoader());
    }

    public static void main(String[] args) throws Exception {
        boolean client = args.length > 0 && args[0].equals("client");
        Thread.currentThread().setContextClassLoader(boot());
        initialize(client);
        instance.loadClass("net.minecraft.server.MinecraftServer").getMethod("main", String[].class)
                .invoke(null, (Object) args);
    }

    /** Creates the class loader and applies the mixin configs that fabric.mod.json lists. */
    public static synchronized Loader boot() throws Exception {
        if (instance != null) return instance;
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(new File(entry).toURI().toURL());
        }
        instance = new Loader(urls.toArray(URL[]::new));
        // Only one fabric.mod.json is read, the first the class path yields, whereas Fabric Loader
        // reads the one of every mod it finds.
        try (InputStream in = instance.getResourceAsStream("fabric.mod.json")) {
            modJson = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        }
        System.setProperty("mixin.service", LoaderMixinService.class.getName());
        MixinBootstrap.init();
        modJson.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        return instance;
    }

    /** Creates the classes that fabric.mod.json names under an entrypoint key. */
    public static List<Object> entrypoints(String key) throws Exception {
        List<Object> entrypoints = new ArrayList<>();
        JsonElement names = modJson.getAsJsonObject("entrypoints").get(key);
        if (names != null) {
            for (JsonElement name : names.getAsJsonArray()) {
                // Each entry must be a plain class name with a public no-argument constructor
                // here; Fabric Loader also takes objects with an adapter, and method or field
                // references.
                entrypoints.add(instance.loadClass(name.getAsString()).getConstructor().newInstance());
            }
        }
        return entrypoints;
    }

    /** Calls the main entrypoints, and on a client the client ones, once. */
    public static synchronized void initialize(boolean client) throws Exception {
        if (initialized) return;
        initialized = true;
        for (Object entrypoint : entrypoints("main")) entrypoint.getClass().getMethod("onInitialize").invoke(entrypoint);
        // A dedicated server runs no server entrypoints here, though Fabric Loader calls them
        // after the main ones.
        if (!client) return;
        for (Object entrypoint : entrypoints("client")) {
            entrypoint.getClass().getMethod("onInitializeClient").invoke(entrypoint);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                boolean shared = SHARED.stream().anyMatch(name::startsWith);
                loaded = shared || findResource(classFile(name)) == null ? super.loadClass(name, false) : findClass(name);
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytes = classBytes(name);
        if (bytes == null) throw new ClassNotFoundException(name);
        bytes = transformer.transformClassBytes(name, name, bytes);
        return defineClass(name, bytes, 0, bytes.length);
    }

    static byte[] classBytes(String name) throws ClassNotFoundException {
        try (InputStream in = instance.getResourceAsStream(classFile(name))) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private static String classFile(String name) {
        return name.replace('.', '/') + ".class";
    }
}
