/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.collection.set.impl;

import java.util.Arrays;
import java.util.LinkedHashSet;

import javax.annotation.Nonnull;

/**
 * A set that keeps its elements in insertion order and drops duplicates.
 */
public class XArraySet<E> extends LinkedHashSet<E> {
    @SafeVarargs
    public XArraySet(@Nonnull final E... values) {
        this(Arrays.asList(values));
    }
    
    public XArraySet(@Nonnull final Iterable<? extends E> values) {
        for (final E value : values) {
            add(value);
        }
    }
}
