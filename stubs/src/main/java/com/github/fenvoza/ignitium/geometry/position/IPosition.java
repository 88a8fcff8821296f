/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.geometry.position;

/**
 * A point on a plane.
 */
public interface IPosition {
    double getX();
    
    double getY();
}
