/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.security;

import javax.annotation.Nonnull;
import javax.swing.JPasswordField;

/**
 * A password, copied from the field it was typed in.
 */
public class Password {
    private final char[] chars;
    
    public Password(@Nonnull final JPasswordField field) {
        this.chars = field.getPassword();
    }
    
    /**
     * A copy of the characters.
     */
    @Nonnull
    public char[] getChars() {
        return chars.clone();
    }
}
