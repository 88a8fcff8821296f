/*
 * Stands in for a user in dialog tests. answer starts a daemon thread that runs the given actions
 * in order: for each one it waits for a showing dialog, pauses, runs the action on the event
 * thread, then waits until that dialog is gone, so the nth action meets the nth dialog. The test
 * thread calls answer before opening its dialogs and calls check at the end. find, click and close
 * build the actions.
 */
package com.github.fenvoza.sparkium.desktop.dialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Answers the modal dialogs that the test thread opens, one after another, from its own thread as
 * a user would: each action runs on the event thread against the showing dialog.
 */
final class Answerer extends Thread {
    private final List<Consumer<Window>> actions;
    /**
     * Written on the answering thread and read by the test thread in check, hence volatile.
     */
    private volatile Throwable failure;

    private Answerer(final List<Consumer<Window>> actions) {
        this.actions = actions;
        // A daemon thread still waiting for a dialog that never opened does not keep the JVM
        // running.
        setDaemon(true);
    }

    @SafeVarargs
    static Answerer answer(final Consumer<Window>... actions) {
        final Answerer answerer = new Answerer(Arrays.asList(actions));
        answerer.start();
        return answerer;
    }

    /** Waits for the answers and rethrows what failed in them. */
    void check() throws Throwable {
        // The wait lasts at most 30 seconds; after a timeout check returns quietly unless a
        // failure was already recorded.
        join(30000);
        if (failure != null) {
            throw failure;
        }
    }

    @Override
    public void run() {
        try {
            for (final Consumer<Window> action : actions) {
                final Window dialog = showingDialog();
                // Gives the dialog time to finish showing before the action touches it.
                sleep(300);
                try {
                    // invokeAndWait wraps whatever the action throws, assertion errors included,
                    // in InvocationTargetException.
                    SwingUtilities.invokeAndWait(() -> action.accept(dialog));
                } catch (final InvocationTargetException exception) {
                    failure = exception.getCause();
                    // Hiding the dialog lets the blocked modal call on the test thread return, so
                    // the test reaches check and rethrows the failure instead of hanging.
                    SwingUtilities.invokeLater(() -> dialog.setVisible(false));
                    return;
                }
                // Waiting for this dialog to close keeps showingDialog from returning the same one
                // for the next action.
                while (dialog.isShowing()) {
                    sleep(50);
                }
            }
        } catch (final InterruptedException exception) {
            failure = exception;
        }
    }

    private static Window showingDialog() throws InterruptedException {
        while (true) {
            // getWindows also lists windows that are hidden or disposed, so only a showing Dialog
            // counts; AWT FileDialog is a Dialog too.
            for (final Window window : Window.getWindows()) {
                if (window instanceof Dialog && window.isShowing()) {
                    return window;
                }
            }
            sleep(50);
        }
    }

    /** The first component of the type under the root that passes the test, or null. */
    static <T> T find(final Component root, final Class<T> type, final Predicate<T> test) {
        // Searches depth first, testing the root before its children and the children in component
        // order.
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof Container) {
            for (final Component child : ((Container) root).getComponents()) {
                final T found = find(child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Consumer<Window> click(final String button) {
        // Matches the exact button text; with no match find returns null and doClick throws, which
        // check then reports.
        return dialog -> find(dialog, AbstractButton.class, b -> button.equals(b.getText())).doClick();
    }

    static Consumer<Window> close() {
        // Sends the same event as the window's close button, so the dialog reacts as if the user
        // closed it.
        return dialog -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
    }
}
