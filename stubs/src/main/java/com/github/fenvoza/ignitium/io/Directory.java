/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.io;

import javax.annotation.Nonnull;

/**
 * A {@link File} standing for a folder.
 */
public class Directory extends File {
    public Directory(@Nonnull final String path) throws FileException {
        this(new java.io.File(path));
    }
    
    public Directory(@Nonnull final java.io.File handle) throws FileException {
        super(handle);
    }
    
    public Directory(@Nonnull final File file) throws FileException {
        this(file.handle());
    }
    
    @Nonnull
    public String getPath() {
        return handle().getPath();
    }
}
