/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.charset;

import com.github.fenvoza.ignitium.exception.UncheckedException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Builds a text piece by piece.
 */
public class TextBuilder {
    private final StringBuilder text = new StringBuilder();
    
    @Nonnull
    public TextBuilder append(@Nullable final Object value) {
        text.append(value);
        return this;
    }
    
    /**
     * Appends each value followed by a line end.
     */
    @Nonnull
    public TextBuilder appendln(@Nonnull final Object... values) {
        for (final Object value : values) {
            append(value).newLine();
        }
        return this;
    }
    
    /**
     * Appends the character count times; nothing when count is zero or less.
     */
    @Nonnull
    public TextBuilder appendMany(final char ch, final int count) {
        for (int i = 0; i < count; i++) {
            text.append(ch);
        }
        return this;
    }
    
    /**
     * Gives the text as an instance of the given class, made through its String constructor.
     *
     * @param type a CharSequence class (non-null)
     *
     * @throws UncheckedException if the class cannot hold the text
     */
    @Nonnull
    public <E extends CharSequence> E get(@Nonnull final Class<E> type) {
        final String value = toString();
        if (type.isInstance(value)) {
            return type.cast(value);
        }
        try {
            return type.getConstructor(String.class).newInstance(value);
        } catch (final ReflectiveOperationException exception) {
            throw new UncheckedException("Cannot make " + type.getName() + " from text", exception);
        }
    }
    
    @Nonnull
    public TextBuilder newLine() {
        text.append('\n');
        return this;
    }
    
    @Override
    @Nonnull
    public String toString() {
        return text.toString();
    }
}
