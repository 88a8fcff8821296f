/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.sys;

import com.github.fenvoza.ignitium.geometry.bounds.IBounds;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.annotation.Nonnull;

/**
 * Facts about the running system.
 */
public final class XSystem {
    private static final Desktop DESKTOP = new Desktop();
    
    private XSystem() {
    }
    
    @Nonnull
    public static Desktop getDesktop() {
        return DESKTOP;
    }
    
    /**
     * The desktop the program shows on.
     */
    public static final class Desktop {
        private Desktop() {
        }
        
        /**
         * The screen size, as the AWT toolkit gives it.
         */
        @Nonnull
        public IBounds getResolution() {
            final Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
            return new IBounds() {
                @Override
                public double getHeight() {
                    return size.height;
                }
                
                @Override
                public double getWidth() {
                    return size.width;
                }
            };
        }
    }
}
