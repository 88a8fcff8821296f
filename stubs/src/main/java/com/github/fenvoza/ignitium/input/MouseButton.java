/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.input;

import java.awt.MouseInfo;
import java.awt.event.InputEvent;

/**
 * A mouse button, by its number (1 is the left button).
 */
public class MouseButton {
    private final int button;
    
    public MouseButton(final int button) {
        this.button = button;
    }
    
    /**
     * The button mask that {@link java.awt.Robot} takes.
     */
    public int getMask() {
        return InputEvent.getMaskForButton(button);
    }
    
    /**
     * Whether the toolkit has this button.
     */
    public boolean isAccepted() {
        return button >= 1 && button <= MouseInfo.getNumberOfButtons();
    }
    
    @Override
    public String toString() {
        return "button " + button;
    }
}
