package com.github.fenvoza.sparkium.examples;

import com.github.fenvoza.ignitium.assets.image.Image;
import com.github.fenvoza.ignitium.io.File;
import com.github.fenvoza.sparkium.desktop.XRobot;
import com.github.fenvoza.sparkium.desktop.clipboard.NativeClipboard;
import com.github.fenvoza.sparkium.desktop.dialogs.Dialogs;
import com.github.fenvoza.sparkium.desktop.dialogs.FileDialogBuilder;

/**
 * Asks for a text and copies it through the system clipboard, captures the screen onto the
 * clipboard, lets the user pick a file, then shows what it did.
 */
public final class DesktopExample {
    public static void main(final String[] args) {
        final String text = Dialogs.askInput("Desktop example", "A text to put on the clipboard:");
        if (text != null) {
            NativeClipboard.INSTANCE.set(text);
        }
        final String copied = NativeClipboard.INSTANCE.get(String.class);

        final Image screen = XRobot.captureScreen();
        NativeClipboard.INSTANCE.set(screen);

        final File file = FileDialogBuilder.open(null, null);

        Dialogs.show("Desktop example", "Read back from the clipboard: " + copied,
                     "Screen captured onto the clipboard: " + screen.getImage().getWidth() + " x "
                     + screen.getImage().getHeight(),
                     "Chosen file: " + (file != null ? file.handle() : "none"));
        System.exit(0);
    }
}
