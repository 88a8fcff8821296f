/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.activity.logging;

import java.io.PrintStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A {@link Logger} writing to a {@link PrintStream}.
 */
public class XLogger implements Logger {
    /**
     * Writes to standard output.
     */
    public static final XLogger DEFAULT = new XLogger(System.out);
    private final PrintStream out;
    
    private XLogger(@Nonnull final PrintStream out) {
        this.out = out;
    }
    
    /**
     * Reports an internal failure to standard error.
     *
     * @param throwable the failure (non-null)
     */
    public static void internal(@Nonnull final Throwable throwable) {
        throwable.printStackTrace();
    }
    
    @Override
    public void print(@Nullable final Object value) {
        out.print(value);
        out.flush();
    }
}
