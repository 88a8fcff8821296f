/*
 * Handles three extra commands. ';' passes the current cell's int value to the logger, '$' passes
 * the pointer, and a backslash followed by a digit makes the next character be interpreted that
 * many more times. It reads the standard skip depth and does nothing while a loop is being passed
 * over.
 */
package com.github.fenvoza.sparkium.brainfxck.action.impl;

import com.github.fenvoza.ignitium.charset.sequence.CharSet;
import com.github.fenvoza.ignitium.collection.map.XMap;
import com.github.fenvoza.sparkium.brainfxck.BrainfuckContext;
import com.github.fenvoza.sparkium.brainfxck.BrainfuckInterpreter;
import com.github.fenvoza.sparkium.brainfxck.BrainfuckMemory;
import com.github.fenvoza.sparkium.brainfxck.action.Action;

import java.io.IOException;

import javax.annotation.Nonnull;

public class XAction implements Action {
    public static final CharSet CHAR_SET = new CharSet('$', ';', '\\');
    public static final String FLAG_ESCAPE = "lastEscaped";

    public static final String FLAG_REPROCESS = "reprocess";

    @Override
    public boolean act(char ch, @Nonnull BrainfuckContext context) throws IOException {
        final BrainfuckInterpreter interpreter = context.getInterpreter();
        final BrainfuckMemory memory = interpreter.getMemory();
        final XMap<String, Object> flags = context.getFlags();
        final int skipLevel = (Integer) flags.get(DefaultAction.FLAG_SKIP, 0);
        if (skipLevel > 0) // Ignore everything inside a brainfuck standard skip block
            return false;

        final boolean lastEscape = flags.containsKey(FLAG_ESCAPE);
        final int reprocessCount = (Integer) flags.get(FLAG_REPROCESS, 0);

        if (ch == '\\')
            flags.set(FLAG_ESCAPE, true);
        else if (lastEscape) {
            flags.removeKey(FLAG_ESCAPE);
            // A backslash before a non-digit only clears the escape, and that character still
            // reaches the other actions. Digits add up, so "\1\2" gives 3.
            if (ch >= '0' && ch <= '9')       // If ch is a digit 0-9
                // Reprocess the next input character per our new number value
                flags.set(FLAG_REPROCESS, reprocessCount + Character.getNumericValue(ch));
        }
        else if (reprocessCount > 0) {
            // The count is reset before replaying, so the nested context.interpret calls do not
            // replay again. The outer pass still hands the character to the other actions, so
            // "\3+" raises the cell four times when the standard action is in the set.
            flags.set(FLAG_REPROCESS, 0);
            for (int i = 0; i < reprocessCount; i++)
                context.interpret(ch);
        }
        else if (ch == ';')
            interpreter.getLogger().print(memory.getValue());
        else if (ch == '$')
            interpreter.getLogger().print(memory.getPointer());
        else
            return false;
        return true;
    }
}
