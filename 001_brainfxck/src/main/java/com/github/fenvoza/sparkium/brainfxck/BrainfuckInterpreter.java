/*
 * Runs a program text by stripping comments, then passing each remaining character through a new
 * BrainfuckContext to the configured actions. It also owns the memory the actions change, the
 * logger they print to and the scanner they read from. A line buffer hands scanned input out one
 * character at a time. Logger and scanner fall back to library defaults, so their getters do not
 * return null.
 */
package com.github.fenvoza.sparkium.brainfxck;

import com.github.fenvoza.ignitium.activity.logging.Logger;
import com.github.fenvoza.ignitium.activity.logging.XLogger;
import com.github.fenvoza.ignitium.activity.scanning.Scanner;
import com.github.fenvoza.ignitium.activity.scanning.XScanner;
import com.github.fenvoza.ignitium.charset.TextBuilder;
import com.github.fenvoza.ignitium.collection.store.impl.XQueue;
import com.github.fenvoza.ignitium.resource.Resource;
import com.github.fenvoza.sparkium.brainfxck.action.ActionSet;
import com.github.fenvoza.sparkium.brainfxck.action.impl.DefaultAction;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class BrainfuckInterpreter {
    private final ActionSet actionSet;

    private final XQueue<Character> buffer;

    private Logger logger;

    private final BrainfuckMemory memory;

    private Scanner scanner;

    public BrainfuckInterpreter() {
        this(new ActionSet(new DefaultAction()), new BrainfuckMemory());
    }

    public BrainfuckInterpreter(@Nonnull ActionSet actionSet) {
        this(actionSet, new BrainfuckMemory());
    }

    public BrainfuckInterpreter(@Nonnull BrainfuckMemory memory) {
        this(new ActionSet(new DefaultAction()), memory);
    }

    public BrainfuckInterpreter(@Nonnull ActionSet actionSet, @Nonnull BrainfuckMemory memory) {
        this.actionSet = actionSet;
        buffer = new XQueue<>();
        this.memory = memory;
        setLogger(null);
        setScanner(null);
    }

    @Nonnull
    public ActionSet getActionSet() {
        return actionSet;
    }

    @Nonnull
    public Logger getLogger() {
        return logger;
    }

    @Nonnull
    public BrainfuckMemory getMemory() {
        return memory;
    }

    @Nonnull
    public Scanner getScanner() {
        return scanner;
    }

    /**
     * Each call starts with an empty loop stack and no flags, but memory is shared, so cells and
     * pointer keep their values from earlier calls.
     */
    public void interpret(@Nonnull CharSequence input) throws IOException {
        BrainfuckContext context = new BrainfuckContext(this);
        input = removeComments(input);
        // Thread.interrupted both tests and clears the interrupt flag, so an interrupt stops the
        // loop before the next character.
        for (int i = 0; !Thread.interrupted() && i < input.length(); i++) {
            context.setCurrentIndex(i);
            context.interpret(input.charAt(i));
            // When an action moved the index, the loop resumes there; i is set one lower because
            // the loop's i++ runs next. Indexes refer to the text after removeComments.
            if (context.getCurrentIndex() != i)
                i = context.getCurrentIndex() - 1;
        }
    }

    public void interpret(@Nonnull Resource resource) throws IOException {
        interpret(resource.readString());
    }

    /**
     * Returns one character per call. A scanned line's first character is returned now and the
     * rest are buffered for later calls, before another line is scanned. An empty line, or the
     * end of input, gives 0.
     */
    public char readChar() {
        if (!buffer.isEmpty())
            return buffer.poll();
        final String line = getScanner().scan();
        if (line == null || line.isEmpty())
            return 0;
        for (int i = 1; i < line.length(); i++)
            buffer.push(line.charAt(i));
        return line.charAt(0);
    }

    public void setLogger(@Nullable Logger logger) {
        this.logger = (logger != null) ? logger : XLogger.DEFAULT;
    }

    public void setScanner(@Nullable Scanner scanner) {
        this.scanner = (scanner != null) ? scanner : XScanner.DEFAULT;
    }

    @Nonnull
    public static <E extends CharSequence> E removeComments(@Nonnull E sequence) {
        final TextBuilder builder = new TextBuilder();
        boolean removing = false;
        for (int i = 0; i < sequence.length(); i++) {
            final char ch = sequence.charAt(i);
            if (ch == '\'')
                removing = true;
            else if (ch == '\n')
                removing = false;
            else if (!removing)
                builder.append(ch);
        }
        return (E) builder.get(sequence.getClass());
    }
}
