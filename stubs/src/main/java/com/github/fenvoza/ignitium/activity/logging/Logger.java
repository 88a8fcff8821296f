/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.activity.logging;

import javax.annotation.Nullable;

/**
 * Receives text output.
 */
public interface Logger {
    /**
     * Prints the value as text, with no line end added.
     *
     * @param value the value to print
     */
    void print(@Nullable final Object value);
}
