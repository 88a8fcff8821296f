/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.charset.sequence;

import javax.annotation.Nonnull;

/**
 * A fixed set of characters.
 */
public class CharSet {
    private final char[] chars;
    
    public CharSet(@Nonnull final char... chars) {
        this.chars = chars.clone();
    }
}
