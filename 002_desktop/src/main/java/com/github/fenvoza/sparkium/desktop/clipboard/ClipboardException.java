package com.github.fenvoza.sparkium.desktop.clipboard;

import com.github.fenvoza.ignitium.exception.UncheckedException;

/**
 * A non-checked exception for missing or cannot add a new flavor.
 */
public class ClipboardException extends UncheckedException {
    /**
     * Unchecked, so it can propagate through calls such as addAll, which does not declare it.
     */
    public ClipboardException(final CharSequence message) {
        super(message);
    }
    
    public ClipboardException(final CharSequence message, final Throwable cause) {
        super(message, cause);
    }
    
    public ClipboardException(final Throwable cause) {
        super(cause);
    }
}
