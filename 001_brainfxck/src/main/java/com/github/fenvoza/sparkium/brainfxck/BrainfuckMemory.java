/*
 * Stores cells as plain ints, so values are not wrapped to a byte: decreasing a zero cell gives
 * -1. The pointer cannot go below zero, and moving it past the end grows the array.
 */
package com.github.fenvoza.sparkium.brainfxck;

import com.github.fenvoza.ignitium.worker.ArrayWorker;

public class BrainfuckMemory {
    private final int incrementSize;

    private int[] memory;

    private int pointer;

    public BrainfuckMemory() {
        this(256, 256);
    }

    public BrainfuckMemory(int initialSize, int incrementSize) {
        this.incrementSize = incrementSize;
        memory = new int[initialSize];
    }

    public int decreasePointer() {
        setPointer(getPointer() - 1);
        return getPointer();
    }

    public int decreaseValue() {
        setValue(getValue() - 1);
        return getValue();
    }

    /**
     * Grows by at least incrementSize, or further if the pointer needs it. With 256 cells and an
     * increment of 256, pointer 256 gives 512 cells and pointer 1000 gives 1001. Returns whether
     * it grew.
     */
    public boolean ensureSizeFor(int pointer) {
        if (pointer >= getSize()) {
            memory = ArrayWorker.copyOf(
                    memory, Math.max(getSize() + incrementSize, pointer + 1));
            return true;
        }
        return false;
    }

    public int getPointer() {
        return pointer;
    }

    public int getSize() {
        return memory.length;
    }

    public int getValue() {
        return getValueAt(getPointer());
    }

    public int getValueAt(int pointer) {
        // Reads outside the array give 0 instead of failing.
        return (pointer >= 0 && pointer < getSize()) ? memory[pointer] : 0;
    }

    public int increasePointer() {
        setPointer(getPointer() + 1);
        return getPointer();
    }

    public int increaseValue() {
        setValue(getValue() + 1);
        return getValue();
    }

    public void setPointer(int pointer) {
        if (pointer < 0)
            pointer = 0;
        this.pointer = pointer;
        ensureSizeFor(pointer);
    }

    public void setValue(int value) {
        setValueAt(getPointer(), value);
    }

    public void setValueAt(int pointer, int value) {
        memory[pointer] = value;
    }
}
