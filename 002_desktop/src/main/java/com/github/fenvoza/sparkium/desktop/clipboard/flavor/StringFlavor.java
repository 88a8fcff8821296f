/*
 * Reads and writes plain text on an AWT clipboard, by default the system clipboard, through
 * stringFlavor; it stores nothing itself, so every read reflects the current clipboard.
 */
package com.github.fenvoza.sparkium.desktop.clipboard.flavor;

import com.github.fenvoza.sparkium.desktop.clipboard.Flavor;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class StringFlavor implements Flavor {
    private final Clipboard awtClipboard;
    private final DataFlavor flavor;
    
    public StringFlavor() {
        this(Toolkit.getDefaultToolkit().getSystemClipboard());
    }
    
    public StringFlavor(@Nonnull final Clipboard parent) {
        this.awtClipboard = parent;
        this.flavor = DataFlavor.stringFlavor;
    }
    
    @Override
    @Nullable
    public String getContent() {
        try {
            final Transferable transferable = awtClipboard.getContents(null);
            // An empty or non-text clipboard reads as null.
            if (transferable == null || !transferable.isDataFlavorSupported(flavor)) {
                return null;
            }
            return (String)transferable.getTransferData(flavor);
        } catch (IOException | UnsupportedFlavorException ignored) {
        }
        // Failed reads also return null, which callers cannot tell apart from no text.
        return null;
    }
    
    @Override
    public boolean isNative() {
        return true;
    }
    
    @Override
    public boolean isValid(@Nullable final Class<?> type) {
        // Only the exact String class selects this flavor; a null type simply returns false.
        return type == String.class;
    }
    
    @Override
    public void setContent(@Nullable final Object content) {
        // Any object is accepted and stored as its toString text; null is written as the
        // four-character text "null", so setting null never empties the clipboard.
        awtClipboard.setContents(new StringSelection(content != null ? content.toString() : "null"), null);
    }
}
