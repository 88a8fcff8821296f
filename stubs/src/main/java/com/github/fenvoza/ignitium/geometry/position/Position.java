/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.geometry.position;

/**
 * A fixed {@link IPosition}.
 */
public class Position implements IPosition {
    private final double x;
    private final double y;
    
    /**
     * The origin, 0, 0.
     */
    public Position() {
        this(0, 0);
    }
    
    public Position(final double x, final double y) {
        this.x = x;
        this.y = y;
    }
    
    @Override
    public double getX() {
        return x;
    }
    
    @Override
    public double getY() {
        return y;
    }
}
