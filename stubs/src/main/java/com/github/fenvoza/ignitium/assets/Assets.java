/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.assets;

import com.github.fenvoza.ignitium.assets.image.Image;

import java.awt.image.BufferedImage;

import javax.annotation.Nonnull;

/**
 * Entry point for loading assets.
 */
public final class Assets {
    private static final Loader LOADER = new Loader();
    
    private Assets() {
    }
    
    @Nonnull
    public static Loader getLoader() {
        return LOADER;
    }
    
    /**
     * Turns raw data into assets.
     */
    public static final class Loader {
        private Loader() {
        }
        
        @Nonnull
        public Image loadImage(@Nonnull final BufferedImage image) {
            return new Image(image);
        }
    }
}
