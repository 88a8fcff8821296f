/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.activity.scanning;

import javax.annotation.Nullable;

/**
 * Supplies text input line by line.
 */
public interface Scanner {
    /**
     * Reads the next line, without its line end.
     *
     * @return the line, or null when the input has ended
     */
    @Nullable
    String scan();
}
