/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.color;

import javax.annotation.Nonnull;

/**
 * An sRGB colour.
 */
public class Color {
    private final int rgb;
    
    public Color(@Nonnull final java.awt.Color color) {
        this.rgb = color.getRGB();
    }
    
    /**
     * The colour as 0xAARRGGBB, as {@link java.awt.Color#getRGB()} gives it.
     */
    public int getRGB() {
        return rgb;
    }
}
