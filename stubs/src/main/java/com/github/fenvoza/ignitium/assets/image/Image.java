/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.assets.image;

import java.awt.image.BufferedImage;

import javax.annotation.Nonnull;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * An image asset over a {@link BufferedImage}.
 */
public class Image {
    private final BufferedImage image;
    
    public Image(@Nonnull final BufferedImage image) {
        this.image = image;
    }
    
    @Nonnull
    public BufferedImage getImage() {
        return image;
    }
    
    @Nonnull
    public Icon toIcon() {
        return new ImageIcon(image);
    }
}
