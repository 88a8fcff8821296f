package com.github.fenvoza.sparkium.brainfxck.util;

import com.github.fenvoza.ignitium.charset.TextBuilder;
import com.github.fenvoza.ignitium.worker.StringWorker;

import javax.annotation.Nonnull;

/**
 * Brainf**k code generator utility.
 */
public class BrainfuckCodeGenerator {

  /**
   * Generates Brainf**k code that prints out the specified output string,
   * using a factor of 10 and comments aligned at column 45.
   *
   * @param output The output string.
   *
   * @return The generated Brainf**k code.
   */
  @Nonnull
  public static String forPrinting(@Nonnull final String output) {
    return BrainfuckCodeGenerator.forPrinting(output, 10, true, 45);
  }

  /**
   * Generates Brainf**k code that prints out the specified output string.
   * Each character is stored in its own brain cell, one line of code
   * per character, and all cells are printed at the end.
   *
   * @param output The output string.
   * @param factor The multiplier used by the loop that builds each character value.
   * @param commented Whether each line gets a comment showing its character.
   * @param commentOffset The column at which comments are aligned.
   *
   * @return The generated Brainf**k code.
   */
  @Nonnull
  public static String forPrinting(@Nonnull final String output,
                                   final int factor,
                                   final boolean commented,
                                   final int commentOffset) {
    final TextBuilder builder = new TextBuilder();

    for (final char ch : output.toCharArray()) {
      // Each character value splits as repeatAmount * factor + rest. With factor 10, 'A' (65)
      // gives 6 loop passes and 5 extra increments. A zero factor throws ArithmeticException.
      final int repeatAmount = (ch / factor);
      final int rest = (ch % factor);
      // Length of the code emitted for this character, used to align the comment
      final int count = (3 + repeatAmount + 2 + factor + 4 + rest);

      // Moves to a fresh cell. The second '>' reaches a scratch cell that the loop drains back to
      // zero, so the next character's first '>' reuses it as its own cell.
      builder.append('>');
      builder.append(' ');
      builder.append('>');
      builder.appendMany('+', repeatAmount);
      builder.append('[');
      builder.append('<');
      builder.appendMany('+', factor);
      builder.append('>');
      builder.append('-');
      builder.append(']');
      builder.append('<');
      builder.appendMany('+', rest);

      if (commented) {
        builder.appendMany(' ', (commentOffset - count));
        builder.append('\'');
        builder.append(' ');
        builder.append(StringWorker.escape(String.valueOf(ch)));
      }

      builder.newLine();
    }

    // Returns to the first character cell. The print loop then stops at the first zero cell, which
    // is the drained scratch cell after the last character.
    builder.appendMany('<', (output.length() - 1));
    builder.newLine();
    builder.append('[');
    builder.append('.');
    builder.append('>');
    builder.append(']');

    return builder.toString();
  }

}
