/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.io;

import com.github.fenvoza.ignitium.exception.UncheckedException;

/**
 * Thrown where a path cannot be resolved.
 */
public class FileException extends UncheckedException {
    public FileException(final CharSequence message, final Throwable cause) {
        super(message, cause);
    }
}
