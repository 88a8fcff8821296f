/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.collection.view;

import java.util.Iterator;
import java.util.function.Function;

import javax.annotation.Nonnull;

/**
 * A view showing each element of another through a function.
 *
 * @param <S> source element type
 * @param <E> shown element type
 */
public class XTranslatedView<S, E> implements XView<E> {
    private final Iterable<? extends S> source;
    private final Function<? super S, ? extends E> translator;
    
    public XTranslatedView(@Nonnull final Iterable<? extends S> source,
                           @Nonnull final Function<? super S, ? extends E> translator) {
        this.source = source;
        this.translator = translator;
    }
    
    @Override
    @Nonnull
    public Iterator<E> iterator() {
        final Iterator<? extends S> iterator = source.iterator();
        return new Iterator<E>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }
            
            @Override
            public E next() {
                return translator.apply(iterator.next());
            }
        };
    }
}
