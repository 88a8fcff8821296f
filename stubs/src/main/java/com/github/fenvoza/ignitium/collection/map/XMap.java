/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.collection.map;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * A {@link Map} with short names for its common calls.
 */
public interface XMap<K, V> extends Map<K, V> {
    /**
     * Returns the value of the key, or the fallback when the key is absent.
     */
    @Nullable
    default V get(@Nullable final Object key, @Nullable final V fallback) {
        return getOrDefault(key, fallback);
    }
    
    /**
     * Removes the key and its value.
     */
    @Nullable
    default V removeKey(@Nullable final Object key) {
        return remove(key);
    }
    
    /**
     * Maps the key to the value.
     */
    @Nullable
    default V set(@Nullable final K key, @Nullable final V value) {
        return put(key, value);
    }
}
