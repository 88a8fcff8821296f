/*
 * Holds the actions a context offers each character to, backed by an XArraySet built from varargs
 * or any iterable.
 */
package com.github.fenvoza.sparkium.brainfxck.action;

import com.github.fenvoza.ignitium.collection.set.impl.XArraySet;
import com.github.fenvoza.ignitium.collection.view.XBasicView;

import javax.annotation.Nonnull;

public class ActionSet extends XBasicView<Action> {
    public ActionSet() {
    }

    public ActionSet(@Nonnull Action... values) {
        super(new XArraySet<>(values));
    }

    public ActionSet(@Nonnull Iterable<Action> values) {
        super(new XArraySet<>(values));
    }
}
