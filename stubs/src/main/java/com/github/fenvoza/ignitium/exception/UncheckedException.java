/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.exception;

/**
 * Base of the unchecked exceptions.
 */
public class UncheckedException extends RuntimeException {
    public UncheckedException(final CharSequence message) {
        super(String.valueOf(message));
    }
    
    public UncheckedException(final CharSequence message, final Throwable cause) {
        super(String.valueOf(message), cause);
    }
    
    public UncheckedException(final Throwable cause) {
        super(cause);
    }
}
