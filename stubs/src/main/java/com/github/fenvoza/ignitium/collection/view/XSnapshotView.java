/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.collection.view;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A read-only copy of an {@link Iterable}, taken when made.
 */
public class XSnapshotView<E> extends XBasicView<E> {
    /**
     * @param source the elements to copy; null gives an empty view
     */
    public XSnapshotView(@Nullable final Iterable<? extends E> source) {
        super(copy(source));
    }
    
    private static <E> List<E> copy(@Nullable final Iterable<? extends E> source) {
        final List<E> copy = new ArrayList<>();
        if (source != null) {
            for (final E element : source) {
                copy.add(element);
            }
        }
        return copy;
    }
}
