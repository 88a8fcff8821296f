/*
 * Tests the static dialog shortcuts, with Answerer playing the user. Each test queues one action
 * per dialog it will open, in the same order as the calls, and then checks the return values. OK
 * and Cancel texts come from UIManager's option pane defaults, so button lookups match the current
 * look and feel and locale. type fills the first text field and clicks a button.
 */
package com.github.fenvoza.sparkium.desktop.dialogs;

import com.github.fenvoza.ignitium.security.Password;

import org.junit.jupiter.api.Test;

import java.awt.Point;
import java.awt.Window;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;

import static com.github.fenvoza.sparkium.desktop.dialogs.Answerer.answer;
import static com.github.fenvoza.sparkium.desktop.dialogs.Answerer.click;
import static com.github.fenvoza.sparkium.desktop.dialogs.Answerer.close;
import static com.github.fenvoza.sparkium.desktop.dialogs.Answerer.find;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DialogsTest {
    static final String OK = UIManager.getString("OptionPane.okButtonText");
    static final String CANCEL = UIManager.getString("OptionPane.cancelButtonText");

    /** Types the text into the dialog's field, then presses the button. */
    static Consumer<Window> type(final String text, final String button) {
        return dialog -> {
            // The first text field found; in the password dialog that is the JPasswordField, a
            // subclass of JTextField.
            find(dialog, JTextField.class, field -> true).setText(text);
            click(button).accept(dialog);
        };
    }

    @Test
    void showsMessageWhereAsked() throws Throwable {
        final Answerer answerer = answer(dialog -> {
            assertNotNull(find(dialog, JLabel.class, label -> "first line".equals(label.getText())));
            assertNotNull(find(dialog, JLabel.class, label -> "second line".equals(label.getText())));
            assertEquals(JOptionPane.ERROR_MESSAGE, find(dialog, JOptionPane.class, pane -> true).getMessageType());
            // The x and y given to show set the dialog's position on screen.
            assertEquals(new Point(300, 200), dialog.getLocationOnScreen());
            click(OK).accept(dialog);
        });
        // show blocks until OK is clicked and returns the dialog, so its title and visibility are
        // checked afterwards.
        final JDialog dialog = Dialogs.show(300, 200, AlertType.ERROR, "Title", "first line", "second line");
        answerer.check();
        assertEquals("Title", dialog.getTitle());
        assertFalse(dialog.isShowing());
    }

    @Test
    void asksYesOrNo() throws Throwable {
        final Answerer answerer = answer(click(UIManager.getString("OptionPane.yesButtonText")), close(),
                                         click(UIManager.getString("OptionPane.noButtonText")), close());
        // Yes gives true and closing gives false, while askCancellable returns the raw option
        // constants: No gives NO_OPTION and closing gives CLOSED_OPTION.
        assertTrue(Dialogs.ask("Question", "Go on?"));
        assertFalse(Dialogs.ask("Question", "Go on?"));
        assertEquals(JOptionPane.NO_OPTION, Dialogs.askCancellable("Question", "Save first?"));
        assertEquals(JOptionPane.CLOSED_OPTION, Dialogs.askCancellable("Question", "Save first?"));
        answerer.check();
    }

    @Test
    void asksForText() throws Throwable {
        final Answerer answerer = answer(type("hello", OK), type("", OK), type("", OK), type("typed", CANCEL));
        // askInput turns empty text into null, while askInputEmptable keeps "" and gives null only
        // on Cancel, even when text was typed.
        assertEquals("hello", Dialogs.askInput("Input", "Your name?"));
        assertNull(Dialogs.askInput("Input", "Your name?"));
        assertEquals("", Dialogs.askInputEmptable("Input", "Your name?"));
        assertNull(Dialogs.askInputEmptable("Input", "Your name?"));
        answerer.check();
    }

    @Test
    void asksAgainUntilInputIsValid() throws Throwable {
        final Answerer answerer = answer(type("12a", OK), type("123", OK));
        // "12a" fails the pattern, so the question is asked again and takes the second answer;
        // only one call returns, with "123".
        assertEquals("123", Dialogs.askValidatedInput(text -> text.matches("[0-9]+"), "Input", "A number?"));
        answerer.check();
    }

    @Test
    void asksForPassword() throws Throwable {
        final Answerer answerer = answer(dialog -> {
            assertEquals('#', find(dialog, JPasswordField.class, field -> true).getEchoChar());
            type("s3cret", "Unlock").accept(dialog);
        }, type("s3cret", "Back"), close());
        // The echo char '#' comes from this argument, and the typed characters come back as the
        // Password's chars.
        final Password password = Dialogs.askPassword("Login", "Unlock", "Back", '#', new Object[] { "Password:" });
        assertArrayEquals("s3cret".toCharArray(), password.getChars());
        // Pressing "Back" gives null; with null labels, closing the dialog also gives null.
        assertNull(Dialogs.askPassword("Login", "Unlock", "Back", "Password:"));
        assertNull(Dialogs.askPassword("Login", null, null, "Password:"));
        answerer.check();
    }
}
