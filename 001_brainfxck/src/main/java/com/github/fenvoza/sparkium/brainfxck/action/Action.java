/*
 * One handler offered every program character; it returns true when it acted on that character.
 */
package com.github.fenvoza.sparkium.brainfxck.action;

import com.github.fenvoza.sparkium.brainfxck.BrainfuckContext;

import java.io.IOException;

import javax.annotation.Nonnull;

public interface Action {
    boolean act(char ch, @Nonnull BrainfuckContext context)
            throws IOException;
}
