/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.geometry.bounds;

/**
 * A width and a height.
 */
public interface IBounds {
    double getHeight();
    
    double getWidth();
}
