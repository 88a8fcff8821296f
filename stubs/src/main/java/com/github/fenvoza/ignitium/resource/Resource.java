/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.resource;

import java.io.IOException;

import javax.annotation.Nonnull;

/**
 * Something whose content can be read as text.
 */
public interface Resource {
    /**
     * Reads the whole content as text.
     *
     * @return the content (non-null)
     *
     * @throws IOException if the content cannot be read
     */
    @Nonnull
    String readString() throws IOException;
}
