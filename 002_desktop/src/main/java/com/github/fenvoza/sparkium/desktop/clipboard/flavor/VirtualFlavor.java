package com.github.fenvoza.sparkium.desktop.clipboard.flavor;

import com.github.fenvoza.sparkium.desktop.clipboard.Flavor;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A clipboard flavor with virtual linking to clipboard value.<br> Should be used when yours flavor does not have a
 * preset flavor in {@link com.github.fenvoza.sparkium.desktop.clipboard.NativeClipboard}.
 */
public class VirtualFlavor implements Flavor {
    /**
     * Held in memory only and never written to the system clipboard.
     */
    private Object content;
    private final Class<?> contentClass;
    
    /**
     * A null content class is allowed, but then isValid never matches a non-null type.
     */
    public VirtualFlavor(@Nullable final Class<?> contentClass) {
        this.contentClass = contentClass;
    }
    
    @Override
    @Nullable
    public Object getContent() {
        return content;
    }
    
    @Nullable
    public Class<?> getContentClass() {
        return contentClass;
    }
    
    @Override
    public final boolean isNative() {
        return false;
    }
    
    @Override
    public boolean isValid(@Nonnull final Class<?> type) {
        // Matches by class identity only, not subclasses or interfaces.
        return type == getContentClass();
    }
    
    @Override
    public void setContent(@Nullable final Object content) {
        // No check against contentClass, so a value of any type is stored.
        this.content = content;
    }
}
