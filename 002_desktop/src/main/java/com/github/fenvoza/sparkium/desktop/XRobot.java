package com.github.fenvoza.sparkium.desktop;

import com.github.fenvoza.ignitium.assets.Assets;
import com.github.fenvoza.ignitium.assets.image.Image;
import com.github.fenvoza.ignitium.color.Color;
import com.github.fenvoza.ignitium.geometry.bounds.IBounds;
import com.github.fenvoza.ignitium.geometry.position.IPosition;
import com.github.fenvoza.ignitium.geometry.position.Position;
import com.github.fenvoza.ignitium.input.Key;
import com.github.fenvoza.ignitium.input.MouseButton;
import com.github.fenvoza.ignitium.sys.XSystem;

import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;

import javax.annotation.Nonnull;

/**
 * Simple API for AWT {@link Robot} handling.
 */
public final class XRobot {
    /**
     * Shared by every method in this class and created lazily by handle(). It stays null until a
     * Robot is built successfully.
     */
    private static Robot robot;
    
    /**
     * Captures a screenshot of desktop using current desktop resolution.
     *
     * @return an image containing captured screenshot of desktop
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    @Nonnull
    public static Image captureScreen() throws UnsupportedOperationException {
        // Uses the desktop resolution as the capture size, starting from a default-constructed
        // Position.
        return captureScreen(XSystem.getDesktop().getResolution());
    }
    
    /**
     * Captures a screen of desktop using given {@link IBounds#getWidth()} and {@link IBounds#getHeight()} parameters
     * as height and weight of desktop screen.
     *
     * @param bounds bounds (non-null)
     *
     * @return an image containing captured screenshot of desktop
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    @Nonnull
    public static Image captureScreen(@Nonnull final IBounds bounds) throws UnsupportedOperationException {
        return captureScreen(new Position(), bounds);
    }
    
    /**
     * Captures a screen of desktop using given {@link IBounds#getWidth()} and {@link IBounds#getHeight()} parameters
     * as height and weight, and given {@link Position#getX()} and {@link Position#getY()} as starting point of screen
     * capturing.
     *
     * @param position starting screen position (non-null)
     * @param bounds   bounds (non-null)
     *
     * @return an image containing captured screenshot of desktop
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    @Nonnull
    public static Image captureScreen(@Nonnull final IPosition position, @Nonnull final IBounds bounds)
            throws UnsupportedOperationException {
        // The int casts truncate toward zero. For example, x 10.9 becomes 10 and width 99.5
        // becomes 99.
        final Rectangle rectangle = new Rectangle((int)position.getX(), (int)position.getY(), (int)bounds.getWidth(),
                                                  (int)bounds.getHeight());
        return captureScreen(rectangle);
    }
    
    /**
     * Creates a capture of rectangle bounds using AWT screen capture.
     *
     * @param rectangle source rectangle (non-null)
     *
     * @return an image containing captured screenshot of desktop
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    @Nonnull
    public static Image captureScreen(@Nonnull final Rectangle rectangle) throws UnsupportedOperationException {
        // AWT's createScreenCapture throws IllegalArgumentException when the width or height is
        // zero or negative. The rectangle is in screen coordinates.
        return Assets.getLoader().loadImage(handle().createScreenCapture(rectangle));
    }
    
    /**
     * Retrieves a platform-dependent Java AWT {@link Robot} instance. This instance is required in some actions
     * performed by this tool.
     *
     * @return a platform-dependent implementation of {@link Robot}
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    @Nonnull
    public static Robot handle() throws UnsupportedOperationException {
        // If construction fails, the field stays null, so every later call retries and throws
        // again.
        if (robot == null) {
            try {
                robot = new Robot();
            } catch (final AWTException exception) {
                // AWTException is checked. Wrapping it keeps UnsupportedOperationException as the
                // only declared failure. AWT always raises it in a headless environment.
                throw new UnsupportedOperationException("Could not create a new robot instance", exception);
            }
        }
        return robot;
    }
    
    /**
     * Presses and holds a {@link MouseButton} on current screen position.
     *
     * @param button new button to press and hold
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    public static void holdButton(@Nonnull final MouseButton button) throws UnsupportedOperationException {
        // Rejected before handle() runs, so an unaccepted button never creates or drives the
        // Robot.
        if (!button.isAccepted()) {
            throw new UnsupportedOperationException(
                    "Current toolkit does not accepts non-standard mouse button " + '"' + button + '"');
        }
        // Robot.mousePress expects an InputEvent button mask, not a button number.
        handle().mousePress(button.getMask());
    }
    
    /**
     * Presses and holds a {@link Key}.
     *
     * @param key new key to press and hold
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    public static void holdKey(@Nonnull final Key key) throws UnsupportedOperationException {
        // Robot.keyPress throws IllegalArgumentException for a code that is not a valid key.
        handle().keyPress(key.getCode());
    }
    
    /**
     * Moves the mouse to the specified position.
     *
     * @param x position on x axis
     * @param y position on y axis
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    public static void moveMouse(final int x, final int y) throws UnsupportedOperationException {
        // Screen coordinates are passed as given, with no clamping to the desktop bounds.
        handle().mouseMove(x, y);
    }
    
    /**
     * Moves the mouse to the specified position.
     *
     * @param position source position (non-null)
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     * @implNote Shortcut of {@link #moveMouse(int, int)}
     */
    public static void moveMouse(@Nonnull final IPosition position) throws UnsupportedOperationException {
        // Fractional coordinates are truncated by the int casts, for example 3.7 becomes 3.
        moveMouse((int)position.getX(), (int)position.getY());
    }
    
    /**
     * Retrieves the color of given position in the desktop.
     *
     * @param x position on X axis
     * @param y position on Y axis
     *
     * @return a non-null color
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    @Nonnull
    public static Color pixelAt(final int x, final int y) throws UnsupportedOperationException {
        // Converts the AWT color returned by the Robot into this library's Color.
        return new Color(handle().getPixelColor(x, y));
    }
    
    /**
     * Retrieves the {@link Color} of pixel on given {@link IPosition}.
     *
     * @param position source position (non-null)
     *
     * @return a non-null color
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    @Nonnull
    public static Color pixelAt(@Nonnull final IPosition position) throws UnsupportedOperationException {
        return pixelAt((int)position.getX(), (int)position.getY());
    }
    
    /**
     * Presses and releases a {@link MouseButton} on current screen position.
     *
     * @param button new button to press and release
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    public static void pressButton(@Nonnull final MouseButton button) throws UnsupportedOperationException {
        // The release follows the press at once, with no delay, so this is a single click at the
        // current cursor position.
        holdButton(button);
        releaseButton(button);
    }
    
    /**
     * Presses and releases a {@link Key}.
     *
     * @param key new key to press and release
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    public static void pressKey(@Nonnull final Key key) throws UnsupportedOperationException {
        // Press and release are sent back to back, with no pause between them.
        holdKey(key);
        releaseKey(key);
    }
    
    /**
     * Releases a {@link MouseButton} on current screen position.
     *
     * @param button button to release
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    public static void releaseButton(@Nonnull final MouseButton button) throws UnsupportedOperationException {
        if (!button.isAccepted()) {
            throw new UnsupportedOperationException(
                    "Current toolkit does not accepts non-standard mouse button " + '"' + button + '"');
        }
        handle().mouseRelease(button.getMask());
    }
    
    /**
     * Releases a {@link Key}.
     *
     * @param key key to release
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    public static void releaseKey(@Nonnull final Key key) throws UnsupportedOperationException {
        handle().keyRelease(key.getCode());
    }
    
    /**
     * Sets whether this robot wait for next idle action to execute the next input.
     *
     * @param waitsForIdle whether or not to wait for next idle
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    public static void setWaitsForIdle(final boolean waitsForIdle) throws UnsupportedOperationException {
        // When true, the Robot waits for idle after each generated event. The Robot is shared, so
        // this setting affects all callers.
        handle().setAutoWaitForIdle(waitsForIdle);
    }
    
    /**
     * Retrieves whether this robot wait for next idle action to execute the next input.
     *
     * @return true if waits, otherwise false
     *
     * @throws UnsupportedOperationException if {@link Robot} cannot be initialized
     */
    public static boolean waitsForIdle() throws UnsupportedOperationException {
        return handle().isAutoWaitForIdle();
    }
}
