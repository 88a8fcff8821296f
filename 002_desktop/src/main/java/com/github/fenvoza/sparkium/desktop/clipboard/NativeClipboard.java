/*
 * Clipboard preloaded with system-backed flavors for File[], Image and String, shared through one
 * static instance; any other type still gets a VirtualFlavor from getOrCreateFlavor.
 */
package com.github.fenvoza.sparkium.desktop.clipboard;

import com.github.fenvoza.sparkium.desktop.clipboard.flavor.FileArrayFlavor;
import com.github.fenvoza.sparkium.desktop.clipboard.flavor.ImageFlavor;
import com.github.fenvoza.sparkium.desktop.clipboard.flavor.StringFlavor;

/**
 * A clipboard with manager of native flavors.
 */
public final class NativeClipboard extends Clipboard {
    public static final NativeClipboard INSTANCE = new NativeClipboard();
    
    NativeClipboard() {
        // Native flavors
        add(new FileArrayFlavor());
        add(new ImageFlavor());
        add(new StringFlavor());
    }
}
