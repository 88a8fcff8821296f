/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.io;

import com.github.fenvoza.ignitium.resource.Resource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A file on disk, held by its resolved path.
 */
public class File implements Resource {
    private final java.io.File handle;
    
    /**
     * @param handle the file (non-null)
     *
     * @throws FileException if its path cannot be resolved
     */
    public File(@Nonnull final java.io.File handle) throws FileException {
        try {
            this.handle = handle.getCanonicalFile();
        } catch (final IOException exception) {
            throw new FileException("Cannot resolve " + handle, exception);
        }
    }
    
    @Nullable
    public Directory getParent() {
        return hasParent() ? new Directory(handle.getParentFile()) : null;
    }
    
    @Nonnull
    public java.io.File handle() {
        return handle;
    }
    
    public boolean hasParent() {
        return handle.getParentFile() != null;
    }
    
    public boolean isDirectory() {
        return handle.isDirectory();
    }
    
    /**
     * Reads the file as UTF-8 text.
     */
    @Override
    @Nonnull
    public String readString() throws IOException {
        return new String(Files.readAllBytes(handle.toPath()), StandardCharsets.UTF_8);
    }
}
