/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.collection.list.impl;

import com.github.fenvoza.ignitium.collection.list.XList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * An {@link ArrayList} with the {@link XList} helpers.
 */
public class XArrayList<E> extends ArrayList<E> implements XList<E> {
    public XArrayList() {
    }
    
    @SafeVarargs
    public XArrayList(@Nonnull final E... values) {
        Collections.addAll(this, values);
    }
    
    public boolean addAll(@Nonnull final Iterable<? extends E> values) {
        final int size = size();
        for (final E value : values) {
            add(value);
        }
        return size() != size;
    }
    
    @SafeVarargs
    public final boolean addAll(@Nonnull final E... values) {
        return Collections.addAll(this, values);
    }
    
    /**
     * Returns whether any element passes the test.
     */
    public boolean any(@Nonnull final Predicate<? super E> predicate) {
        return stream().anyMatch(predicate);
    }
    
    /**
     * Returns the index of the first element equal to the value, or the fallback when there is none.
     */
    public int indexOf(@Nullable final Object value, final int fallback) {
        final int index = indexOf(value);
        return index >= 0 ? index : fallback;
    }
    
    /**
     * Returns the last element, or null when the list is empty.
     */
    @Nullable
    public E last() {
        return isEmpty() ? null : get(size() - 1);
    }
}
