/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.collection.store.impl;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * First in, first out: push adds at the tail, poll takes from the head.
 */
public class XQueue<E> {
    private final Deque<E> elements = new ArrayDeque<>();
    
    public boolean isEmpty() {
        return elements.isEmpty();
    }
    
    /**
     * Takes the oldest element, or null when the queue is empty.
     */
    @Nullable
    public E poll() {
        return elements.pollFirst();
    }
    
    public void push(@Nonnull final E element) {
        elements.addLast(element);
    }
}
