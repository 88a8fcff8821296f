/*
 * Tests the static robot wrapper against a real window. showWindow places an undecorated 200 by
 * 150 frame at screen point (100, 100), with a green panel filling it above a text field, and
 * waits so the window is painted before any capture. The tests read pixels and capture regions
 * inside that area, click the panel and read the click point from CLICKED, and type into the
 * field. All tests share the window and the robot's wait-for-idle flag, and the two tests that
 * depend on that flag set it first.
 */
package com.github.fenvoza.sparkium.desktop;

import com.github.fenvoza.ignitium.assets.image.Image;
import com.github.fenvoza.ignitium.geometry.bounds.IBounds;
import com.github.fenvoza.ignitium.geometry.position.Position;
import com.github.fenvoza.ignitium.input.Key;
import com.github.fenvoza.ignitium.input.MouseButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Drives a real window at a known place on the X display: a green panel over a text field.
 */
class XRobotTest {
    private static final Color GREEN = new Color(20, 200, 60);
    /**
     * The panel's listener writes this on the event thread and the test thread reads it, so it is
     * an atomic reference.
     */
    private static final AtomicReference<Point> CLICKED = new AtomicReference<>();
    private static JFrame frame;
    private static JTextField field;

    @BeforeAll
    static void showWindow() throws Exception {
        // invokeAndWait builds and shows the frame on the event thread and returns only when that
        // is done, so frame and field are set before any test runs.
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.setUndecorated(true);
            final JPanel panel = new JPanel();
            panel.setBackground(GREEN);
            panel.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(final MouseEvent event) {
                    CLICKED.set(event.getLocationOnScreen());
                }
            });
            field = new JTextField();
            frame.add(panel, BorderLayout.CENTER);
            frame.add(field, BorderLayout.SOUTH);
            frame.setBounds(100, 100, 200, 150);
            frame.setVisible(true);
        });
        // Gives the window time to appear and paint, so that captures see the green panel.
        XRobot.handle().delay(500);
    }

    @AfterAll
    static void closeWindow() {
        frame.dispose();
    }

    /**
     * A size with no position, which the capture calls accept for a region's width and height.
     */
    private static IBounds bounds(final int width, final int height) {
        return new IBounds() {
            @Override
            public double getHeight() {
                return height;
            }

            @Override
            public double getWidth() {
                return width;
            }
        };
    }

    @Test
    void capturesScreen() {
        final Image screen = XRobot.captureScreen();
        assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width, screen.getImage().getWidth());
        assertEquals(Toolkit.getDefaultToolkit().getScreenSize().height, screen.getImage().getHeight());
        // (150, 120) lies inside the frame, which spans x 100 to 300 and y 100 to 250, and above
        // the field, so the full capture must be green there.
        assertEquals(GREEN.getRGB(), screen.getImage().getRGB(150, 120));

        // Starting at (110.9, 110), the 20 by 10 region stays within the panel, so its top-left
        // and bottom-right pixels are both expected green.
        final Image region = XRobot.captureScreen(new Position(110.9, 110), bounds(20, 10));
        assertEquals(20, region.getImage().getWidth());
        assertEquals(10, region.getImage().getHeight());
        assertEquals(GREEN.getRGB(), region.getImage().getRGB(0, 0));
        assertEquals(GREEN.getRGB(), region.getImage().getRGB(19, 9));
        // A capture given only a size is expected to hold black, not panel green, at its first
        // pixel.
        assertEquals(Color.BLACK.getRGB(), XRobot.captureScreen(bounds(5, 5)).getImage().getRGB(0, 0));
    }

    @Test
    void readsPixel() {
        assertEquals(GREEN.getRGB(), XRobot.pixelAt(150, 120).getRGB());
        // (101, 101) is one pixel inside the frame's corner, and with no decorations the panel
        // begins there.
        assertEquals(GREEN.getRGB(), XRobot.pixelAt(new Position(101, 101)).getRGB());
    }

    @Test
    void clicksWindowUnderPointer() {
        XRobot.setWaitsForIdle(true);
        assertTrue(XRobot.waitsForIdle());
        XRobot.moveMouse(new Position(160, 130));
        // The pointer position is checked through AWT's own pointer info, independent of the
        // robot.
        assertEquals(new Point(160, 130), MouseInfo.getPointerInfo().getLocation());
        XRobot.pressButton(new MouseButton(1));
        // The click event arrives on the event thread later, so the delay lets the listener set
        // CLICKED before it is read.
        XRobot.handle().delay(200);
        // The event's location on screen is in screen coordinates, so it must equal the point the
        // pointer was moved to.
        assertEquals(new Point(160, 130), CLICKED.get());
    }

    @Test
    void refusesButtonToolkitLacks() {
        // Button numbers 1000 and 0 are buttons the toolkit does not offer, so both press and
        // release must refuse with UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> XRobot.pressButton(new MouseButton(1000)));
        assertThrows(UnsupportedOperationException.class, () -> XRobot.releaseButton(new MouseButton(0)));
    }

    @Test
    void typesIntoFocusedField() throws Exception {
        // Without waiting for idle between press and release, X does not repeat the held key
        XRobot.setWaitsForIdle(false);
        assertFalse(XRobot.waitsForIdle());
        // (200, 240) is near the frame's bottom edge, where the field sits, and the click is
        // expected to focus it.
        XRobot.moveMouse(200, 240);
        XRobot.pressButton(new MouseButton(1));
        // pressKey types 'a' as a press and release, while holdKey keeps Shift down until
        // releaseKey, so 'b' arrives as "B".
        XRobot.pressKey(new Key(KeyEvent.VK_A));
        XRobot.holdKey(new Key(KeyEvent.VK_SHIFT));
        XRobot.pressKey(new Key(KeyEvent.VK_B));
        XRobot.releaseKey(new Key(KeyEvent.VK_SHIFT));
        XRobot.handle().delay(200);
        final AtomicReference<String> text = new AtomicReference<>();
        // The field's text is read on the event thread, as Swing requires.
        SwingUtilities.invokeAndWait(() -> text.set(field.getText()));
        assertEquals("aB", text.get());
    }
}
