/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.collection.map.impl;

import com.github.fenvoza.ignitium.collection.map.XMap;

import java.util.LinkedHashMap;

/**
 * An {@link XMap} keeping insertion order.
 */
public class XLinkedMap<K, V> extends LinkedHashMap<K, V> implements XMap<K, V> {
}
