/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.collection.list;

import com.github.fenvoza.ignitium.collection.view.XView;

import java.util.List;

/**
 * A {@link List} that is also an {@link XView}.
 */
public interface XList<E> extends List<E>, XView<E> {
}
