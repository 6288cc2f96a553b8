// Stand-in for Minecraft's Registry: values by their keys.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, Holder<T>> entries = new HashMap<>();

    public Registry<T> register(ResourceKey<T> key, T value) {
        entries.put(key, new Holder<>(value));
        return this;
    }

    public Holder<T> getOrThrow(ResourceKey<T> key) {
        Holder<T> holder = entries.get(key);
        if (holder == null) throw new IllegalStateException("Missing registry entry " + key.identifier());
        return holder;
    }
}
