/*
 * Tests the interpreter end to end. Each test builds an interpreter through the helper, which
 * sends the logger's text into the shared output buffer and answers ',' reads from a fixed list of
 * lines, then compares what was collected. run uses only the default command set, while
 * runExtended adds the extra commands. JUnit creates a new test instance for each test, so output
 * starts empty in every test, and tests that run twice clear it with setLength(0) in between.
 */
package com.github.fenvoza.sparkium.brainfxck;

import com.github.fenvoza.ignitium.io.File;
import com.github.fenvoza.sparkium.brainfxck.action.ActionSet;
import com.github.fenvoza.sparkium.brainfxck.action.impl.DefaultAction;
import com.github.fenvoza.sparkium.brainfxck.action.impl.XAction;
import com.github.fenvoza.sparkium.brainfxck.util.BrainfuckCodeGenerator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Iterator;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BrainfuckInterpreterTest {
    private static final String HELLO_WORLD = "++++++++[>++++[>++>+++>+++>+<<<<-]>+>+>->>+[<]<-]>>.>---.+++++++..+++.>>.<-.<."
            + "+++.------.--------.>>+.>++.";
    /** Prints "A": 8 * 8 + 1. */
    private static final String PRINT_A = "++++++++[>++++++++<-]>+.";

    private final StringBuilder output = new StringBuilder();

    private BrainfuckInterpreter interpreter(final ActionSet actions, final BrainfuckMemory memory,
                                             final String... inputLines) {
        final BrainfuckInterpreter interpreter = new BrainfuckInterpreter(actions, memory);
        // The scanner is the iterator's next, so a request past the last given line throws
        // NoSuchElementException; tests that need end of input install their own scanner instead.
        final Iterator<String> lines = Arrays.asList(inputLines).iterator();
        interpreter.setLogger(output::append);
        interpreter.setScanner(lines::next);
        return interpreter;
    }

    private String run(final String program, final String... inputLines) throws IOException {
        interpreter(new ActionSet(new DefaultAction()), new BrainfuckMemory(), inputLines).interpret(program);
        return output.toString();
    }

    private String runExtended(final String program) throws IOException {
        interpreter(new ActionSet(new DefaultAction(), new XAction()), new BrainfuckMemory()).interpret(program);
        return output.toString();
    }

    @Test
    void printsHelloWorld() throws IOException {
        assertEquals("Hello World!\n", run(HELLO_WORLD));
    }

    @Test
    void readsInputCharByCharAcrossLines() throws IOException {
        // The test expects each ',' to take one character, with a new line fetched only when the
        // current one is used up and no separator between lines: "ab" then "c" gives "abc".
        assertEquals("abc", run(",.,.,.", "ab", "c"));
    }

    @Test
    void emptyLineAndEndOfInputReadZero() throws IOException {
        // The empty second line is expected to read as zero, which ends the loop after "ab". In
        // the second run a null from the scanner is end of input: "+" sets the cell to 1, ","
        // replaces it with 0, so "[.]" is skipped and the buffer still holds only the first run's
        // "ab".
        assertEquals("ab", run(",[.,]", "ab", ""));
        final BrainfuckInterpreter interpreter = interpreter(new ActionSet(new DefaultAction()), new BrainfuckMemory());
        interpreter.setScanner(() -> null);
        interpreter.interpret("+,[.]");
        assertEquals("ab", output.toString());
    }

    @Test
    void skipsCommentsToLineEnd() throws IOException {
        // The quote starts a comment that runs to the newline, so ".+. >>," after it never runs;
        // PRINT_A prints "A", and the '.' after the newline prints the same cell again, giving
        // "AA".
        assertEquals("AA", run(PRINT_A + " ' .+. >>,\n."));
    }

    @Test
    void runsProgramFromResource(@TempDir final Path folder) throws IOException {
        final Path program = Files.write(folder.resolve("hello.bf"), HELLO_WORLD.getBytes(StandardCharsets.UTF_8));
        final BrainfuckInterpreter interpreter = interpreter(new ActionSet(new DefaultAction()), new BrainfuckMemory());
        interpreter.interpret(new File(program.toFile()));
        assertEquals("Hello World!\n", output.toString());
    }

    @Test
    void extraCommandsPrintValueAndPointerAndRepeat() throws IOException {
        // "+++;" prints the cell value 3, "\3;" runs ';' three times for "333", and ">$" moves to
        // cell 1 and prints the pointer, 1.
        assertEquals("3" + "333" + "1", runExtended("+++;\\3;>$"));
    }

    @Test
    void escapeRules() throws IOException {
        // Two escapes add up; a non-digit only clears the escape and still runs
        assertEquals("00000", runExtended("\\2\\3;"));
        output.setLength(0);
        assertEquals("1", runExtended("\\+;"));
    }

    @Test
    void generatedProgramPrintsTextBack() throws IOException {
        final String text = "Hi, [ok]!\n\t'\\\"";
        // The text holds brackets, a quote, a backslash, a tab and a newline, which are commands
        // or comment starts in the source. The second program is run with the default commands
        // only, so it must print correctly without the extra ones.
        assertEquals(text, runExtended(BrainfuckCodeGenerator.forPrinting(text)));
        output.setLength(0);
        assertEquals(text, run(BrainfuckCodeGenerator.forPrinting(text, 7, false, 0)));
    }

    @Test
    void tapeGrowsAndStopsAtCellZero() throws IOException {
        final BrainfuckMemory memory = new BrainfuckMemory(4, 2);
        // '<' at cell 0 is expected to leave the pointer there, so '+' lands in cell 0; the five
        // '>' then reach cell 5, so the tape must have grown to six cells.
        interpreter(new ActionSet(new DefaultAction()), memory).interpret("<+>>>>>++");
        assertEquals(6, memory.getSize());
        assertEquals(1, memory.getValueAt(0));
        assertEquals(2, memory.getValueAt(5));
    }

    @Test
    void loopRules() throws IOException {
        // A skipped loop ends at its own ']', not at a nested one; a ']' with no open loop is ignored
        assertEquals("A", run("[[-]+++.[.]]]" + PRINT_A));
    }
}
