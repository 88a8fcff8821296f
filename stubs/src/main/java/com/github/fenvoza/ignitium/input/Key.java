/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.input;

/**
 * A keyboard key, by its AWT key code ({@link java.awt.event.KeyEvent}).
 */
public class Key {
    private final int code;
    
    public Key(final int code) {
        this.code = code;
    }
    
    public int getCode() {
        return code;
    }
}
