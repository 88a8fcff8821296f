/*
 * Holds the state of one interpretation run and offers each character to the interpreter's
 * actions. The interpreter makes a new context per input, so flags, loop stack and index start
 * empty each run. Actions share and change this state, and a changed current index tells the
 * interpreter where to continue.
 */
package com.github.fenvoza.sparkium.brainfxck;

import com.github.fenvoza.ignitium.collection.map.XMap;
import com.github.fenvoza.ignitium.collection.map.impl.XLinkedMap;
import com.github.fenvoza.ignitium.collection.store.impl.XStack;
import com.github.fenvoza.sparkium.brainfxck.action.Action;

import java.io.IOException;

import javax.annotation.Nonnull;

public class BrainfuckContext {
    private final XMap<String, Object> flags = new XLinkedMap<>();

    private int index;

    private final BrainfuckInterpreter interpreter;

    private final XStack<Integer> loopStack;

    public BrainfuckContext(@Nonnull BrainfuckInterpreter interpreter) {
        this.interpreter = interpreter;
        loopStack = new XStack<>();
    }

    public int getCurrentIndex() {
        return index;
    }

    @Nonnull
    public XMap<String, Object> getFlags() {
        return flags;
    }

    @Nonnull
    public BrainfuckInterpreter getInterpreter() {
        return interpreter;
    }

    @Nonnull
    public XStack<Integer> getLoopStack() {
        return loopStack;
    }

    /**
     * Every action in the set sees the character, not just the first that handles it. The result
     * is true if at least one of them returned true.
     */
    public boolean interpret(char ch) throws IOException {
        boolean anyAction = false;
        for (Action action : getInterpreter().getActionSet()) {
            if (action.act(ch, this))
                anyAction = true;
        }
        return anyAction;
    }

    public void setCurrentIndex(int index) {
        this.index = index;
    }
}
