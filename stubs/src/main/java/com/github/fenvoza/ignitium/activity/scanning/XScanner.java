/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.activity.scanning;

import com.github.fenvoza.ignitium.exception.UncheckedException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A {@link Scanner} reading lines from an {@link InputStream}.
 */
public class XScanner implements Scanner {
    /**
     * Reads from standard input.
     */
    public static final XScanner DEFAULT = new XScanner(System.in);
    private final BufferedReader reader;
    
    private XScanner(@Nonnull final InputStream in) {
        this.reader = new BufferedReader(new InputStreamReader(in));
    }
    
    @Override
    @Nullable
    public String scan() {
        try {
            return reader.readLine();
        } catch (final IOException exception) {
            throw new UncheckedException(exception);
        }
    }
}
