/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.collection.store.impl;

import java.util.ArrayDeque;

/**
 * Last in, first out: push and pop both work at the head.
 */
public class XStack<E> extends ArrayDeque<E> {
}
