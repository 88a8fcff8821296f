/*
 * Stand-in for the missing ignitium library class, written from this project's calls.
 */
package com.github.fenvoza.ignitium.worker;

import javax.annotation.Nonnull;

/**
 * String helpers.
 */
public final class StringWorker {
    private StringWorker() {
    }
    
    /**
     * Escapes the text the way a Java string literal would, so it holds no control character.
     *
     * @param text source text (non-null)
     *
     * @return the escaped text (non-null)
     */
    @Nonnull
    public static String escape(@Nonnull final String text) {
        final StringBuilder builder = new StringBuilder();
        for (final char ch : text.toCharArray()) {
            switch (ch) {
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case '\\':
                case '"':
                case '\'':
                    builder.append('\\').append(ch);
                    break;
                default:
                    if (Character.isISOControl(ch)) {
                        builder.append(String.format("\\u%04x", (int) ch));
                    } else {
                        builder.append(ch);
                    }
            }
        }
        return builder.toString();
    }
}
