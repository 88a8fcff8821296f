package com.github.fenvoza.sparkium.examples;

import com.github.fenvoza.ignitium.io.File;
import com.github.fenvoza.sparkium.brainfxck.BrainfuckInterpreter;
import com.github.fenvoza.sparkium.brainfxck.action.ActionSet;
import com.github.fenvoza.sparkium.brainfxck.action.impl.DefaultAction;
import com.github.fenvoza.sparkium.brainfxck.action.impl.XAction;
import com.github.fenvoza.sparkium.brainfxck.util.BrainfuckCodeGenerator;

import java.io.IOException;

/**
 * Runs a Brainfuck file with the extra commands, reading ',' from standard input, or with
 * {@code --generate TEXT} prints a program that prints TEXT.
 */
public final class BrainfuckExample {
    public static void main(final String[] args) throws IOException {
        if (args.length == 2 && args[0].equals("--generate")) {
            System.out.println(BrainfuckCodeGenerator.forPrinting(args[1]));
        } else if (args.length == 1) {
            new BrainfuckInterpreter(new ActionSet(new DefaultAction(), new XAction()))
                    .interpret(new File(new java.io.File(args[0])));
        } else {
            System.err.println("Usage: BrainfuckExample FILE | --generate TEXT");
            System.exit(2);
        }
    }
}
