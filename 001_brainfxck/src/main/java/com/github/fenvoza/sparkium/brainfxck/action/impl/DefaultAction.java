/*
 * Carries out the eight standard commands on the interpreter's memory. Each entered loop pushes
 * the index of its '[' onto the context's loop stack. A skip depth kept in the context flags lets
 * a loop whose cell is zero be passed over.
 */
package com.github.fenvoza.sparkium.brainfxck.action.impl;

import com.github.fenvoza.ignitium.charset.sequence.CharSet;
import com.github.fenvoza.ignitium.collection.map.XMap;
import com.github.fenvoza.ignitium.collection.store.impl.XStack;
import com.github.fenvoza.sparkium.brainfxck.BrainfuckContext;
import com.github.fenvoza.sparkium.brainfxck.BrainfuckInterpreter;
import com.github.fenvoza.sparkium.brainfxck.BrainfuckMemory;
import com.github.fenvoza.sparkium.brainfxck.action.Action;

import java.io.IOException;

import javax.annotation.Nonnull;

public class DefaultAction implements Action {
    public static final CharSet CHAR_SET = new CharSet('>', '<', '+', '-', '[', ']', ',', '.');

    public static final String FLAG_SKIP = "skipping";

    @Override
    public boolean act(char ch, @Nonnull BrainfuckContext context) throws IOException {
        final BrainfuckInterpreter interpreter = context.getInterpreter();
        final XStack<Integer> loopStack = context.getLoopStack();
        final BrainfuckMemory memory = interpreter.getMemory();
        final XMap<String, Object> flags = context.getFlags();
        // The skip depth counts the '[' still open while passing over code; 0 means normal
        // execution.
        final int skipLevel = (Integer) flags.get(FLAG_SKIP, 0);

        // While skipping, only brackets are tracked so nested loops are balanced
        if (skipLevel > 0 && ch != ']' && ch != '[')
            return false;

        if (ch == '>')
            memory.increasePointer();
        else if (ch == '<')
            memory.decreasePointer();
        else if (ch == '+')
            memory.increaseValue();
        else if (ch == '-')
            memory.decreaseValue();
        else if (ch == ']') {
            // Closing a skipped bracket only lowers the depth. A ']' with an empty stack does
            // nothing.
            if (skipLevel > 0)
                flags.set(FLAG_SKIP, skipLevel - 1);
            else if (!loopStack.isEmpty()) {
                final int loopStart = loopStack.pop();
                // A nonzero cell pushes the start back and jumps to just after its '['. For
                // "++[-]", the first ']' at index 4 sets index 3, so '-' runs again.
                if (memory.getValue() != 0) {
                    loopStack.push(loopStart);
                    context.setCurrentIndex(loopStart + 1);
                }
            }
        } else if (ch == '[') {
            // Once skipping, every '[' deepens the skip whatever its cell holds, so its matching
            // ']' does not end the outer skip.
            if (skipLevel > 0 || memory.getValue() == 0)
                flags.set(FLAG_SKIP, skipLevel + 1);
            else
                loopStack.push(context.getCurrentIndex());
        } else if (ch == '.')
            interpreter.getLogger().print((char) memory.getValue());
        else if (ch == ',')
            memory.setValue(interpreter.readChar());
        else
            return false;
        return true;
    }
}
