/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.collection.view;

import javax.annotation.Nonnull;

/**
 * A readable sequence of elements.
 */
public interface XView<E> extends Iterable<E> {
    /**
     * Joins the text of every element with the separator between them.
     */
    @Nonnull
    default String toString(@Nonnull final CharSequence separator) {
        final StringBuilder builder = new StringBuilder();
        for (final E element : this) {
            builder.append(element).append(separator);
        }
        return builder.substring(0, Math.max(0, builder.length() - separator.length()));
    }
}
