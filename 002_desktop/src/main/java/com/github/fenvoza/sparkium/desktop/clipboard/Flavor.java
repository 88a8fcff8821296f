package com.github.fenvoza.sparkium.desktop.clipboard;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A collection which holds a type of clipboard session.
 */
public interface Flavor {
    /**
     * Retrieves the current content of this flavor.
     *
     * @return flavor content
     */
    @Nullable
    Object getContent() throws ClipboardException;
    
    /**
     * Retrieves whether if this flavor linked with a native data flavor or is virtual.
     *
     * @return true if linked with native flavor, otherwise false
     */
    boolean isNative();
    
    /**
     * Returns whether this flavor represents by specified content type class or not.
     *
     * @param type source type (non-null)
     *
     * @return true if represents, otherwise false
     */
    boolean isValid(@Nonnull final Class<?> type);
    
    /**
     * Sets the content of this flavor.
     *
     * @param content new flavor content
     */
    void setContent(@Nullable final Object content) throws ClipboardException;
}
