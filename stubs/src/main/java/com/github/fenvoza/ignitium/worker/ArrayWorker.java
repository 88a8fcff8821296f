/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.worker;

import java.util.Arrays;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Array helpers.
 */
public final class ArrayWorker {
    private ArrayWorker() {
    }
    
    /**
     * Returns whether the array holds an element equal to the value.
     */
    public static <E> boolean contains(@Nonnull final E[] array, @Nullable final E value) {
        for (final E element : array) {
            if (Objects.equals(element, value)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Copies the array into one of the given length, cut or padded with zeros.
     */
    @Nonnull
    public static int[] copyOf(@Nonnull final int[] array, final int length) {
        return Arrays.copyOf(array, length);
    }
}
