/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.collection.view;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import javax.annotation.Nonnull;

/**
 * A read-only view over another collection.
 */
public class XBasicView<E> implements XView<E> {
    private final Iterable<? extends E> source;
    
    /**
     * An empty view.
     */
    public XBasicView() {
        this(Collections.<E>emptyList());
    }
    
    public XBasicView(@Nonnull final Iterable<? extends E> source) {
        this.source = source;
    }
    
    @Override
    @Nonnull
    public Iterator<E> iterator() {
        // The translated iterator leaves remove unsupported, so the view cannot change its source
        return new XTranslatedView<E, E>(source, Function.identity()).iterator();
    }
}
