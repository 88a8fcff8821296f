/*
 * Provides static shortcuts for common modal prompts: yes/no and yes/no/cancel confirmations, free
 * text input, password entry and message boxes. Each overload first joins its message varargs with
 * TextBuilder.appendln into one text. Shorter overloads fill in a null parent, a null position or
 * a default AlertType and delegate to the fullest overload. askPassword goes through DialogBuilder
 * so it can embed a password field with custom button labels; the other prompts call JOptionPane
 * directly.
 */
package com.github.fenvoza.sparkium.desktop.dialogs;

import com.github.fenvoza.ignitium.charset.TextBuilder;
import com.github.fenvoza.ignitium.geometry.position.IPosition;
import com.github.fenvoza.ignitium.geometry.position.Position;
import com.github.fenvoza.ignitium.security.Password;

import java.awt.Component;
import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.UIManager;

public class Dialogs {
    /**
     * With no parent, JOptionPane uses its shared root frame as the owner.
     */
    public static boolean ask(@Nullable String title, @Nonnull Object... message) {
        return ask(null, title, message);
    }

    public static boolean ask(@Nullable Component parent, @Nullable String title, @Nonnull Object... message) {
        // The result is true only for YES; NO, closing the window or any other result gives false.
        return JOptionPane.showConfirmDialog(parent, new TextBuilder().appendln(message).toString(), title,
                                             JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public static int askCancellable(@Nullable String title, @Nonnull Object... message) {
        return askCancellable(null, title, message);
    }

    /**
     * The raw JOptionPane code is returned: YES_OPTION, NO_OPTION, CANCEL_OPTION, or CLOSED_OPTION
     * when the window is closed.
     */
    public static int askCancellable(@Nullable Component parent, @Nullable String title, @Nonnull Object... message) {
        return JOptionPane.showConfirmDialog(parent, new TextBuilder().appendln(message).toString(), title,
                                             JOptionPane.YES_NO_CANCEL_OPTION);
    }

    @Nullable
    public static String askInput(@Nullable String title, @Nonnull Object... message) {
        return askInput(null, title, message);
    }

    @Nullable
    public static String askInput(@Nullable Component parent, @Nullable String title, @Nonnull Object... message) {
        // Both cancelling and confirming an empty entry give null, so callers see a single
        // no-input value.
        String input = askInputEmptable(parent, title, message);
        return (input != null && !input.isEmpty()) ? input : null;
    }

    @Nullable
    public static String askInputEmptable(@Nullable String title, @Nonnull Object... message) {
        return askInputEmptable(null, title, message);
    }

    @Nullable
    public static String askInputEmptable(@Nullable Component parent, @Nullable String title,
                                          @Nonnull Object... message) {
        // The result is the typed text, which may be empty, or null if the user cancels or closes
        // the dialog.
        return JOptionPane.showInputDialog(parent, new TextBuilder().appendln(message).toString(), title,
                                           JOptionPane.QUESTION_MESSAGE);
    }

    @Nullable
    public static Password askPassword(@Nullable String title, @Nullable String okLabel, @Nullable String cancelLabel,
                                       char echoChar, @Nonnull Object... message) {
        return askPassword(null, title, okLabel, cancelLabel, echoChar, message);
    }

    @Nullable
    public static Password askPassword(@Nullable String title, @Nullable String okLabel, @Nullable String cancelLabel,
                                       @Nonnull Object... message) {
        return askPassword(null, title, okLabel, cancelLabel, message);
    }

    @Nullable
    public static Password askPassword(@Nullable Component parent, @Nullable String title, @Nullable String okLabel,
                                       @Nullable String cancelLabel, char echoChar, @Nonnull Object... message) {
        JPasswordField field = new JPasswordField();

        // The value '\0' keeps the look and feel's own echo character; any other char replaces it.
        if (echoChar != '\0')
            field.setEchoChar(echoChar);

        // Setting the maximum and preferred size to 250x25 stops DialogBuilder's BoxLayout from
        // stretching the field across the panel.
        field.setSize(250, 25);
        field.setMaximumSize(field.getSize());
        field.setPreferredSize(field.getSize());

        // Option index 1 is the OK option, added after the cancel option
        DialogBuilder builder = new DialogBuilder()
                .setDefaultOption(1)
                .setMessage(message)
                .setParent(parent)
                .setTitle(title)
                .setType(AlertType.QUESTION)
                .addComponent(field)
                .addOption(cancelLabel != null ? cancelLabel : UIManager.getString("OptionPane.cancelButtonText"))
                .addOption(okLabel != null ? okLabel : UIManager.getString("OptionPane.okButtonText"));

        // Only the OK button, at index 1, yields a Password read from the field; Cancel, closing
        // the window or any other result gives null.
        return builder.show() == 1 ? new Password(field) : null;
    }

    @Nullable
    public static Password askPassword(@Nullable Component parent, @Nullable String title, @Nullable String okLabel,
                                       @Nullable String cancelLabel, @Nonnull Object... message) {
        // Passing '\0' as the echo character leaves the field's default echo character in place.
        return askPassword(parent, title, okLabel, cancelLabel, '\0', message);
    }

    @Nullable
    public static String askValidatedInput(@Nullable Component parent, @Nonnull Predicate<String> validator,
                                           @Nullable String title, @Nonnull Object... message) {
        // The prompt repeats until the validator accepts. Cancelling passes null to the validator,
        // so the loop ends on cancel only if the validator accepts null.
        while (true) {
            String input = askInputEmptable(parent, title, message);

            if (validator.test(input))
                return input;
        }
    }

    @Nullable
    public static String askValidatedInput(@Nonnull Predicate<String> validator, @Nullable String title,
                                           @Nonnull Object... message) {
        return askValidatedInput(null, validator, title, message);
    }

    @Nonnull
    public static JDialog show(@Nonnull AlertType type, @Nullable String title, @Nonnull Object... message) {
        return show((Component) null, type, title, message);
    }

    @Nonnull
    public static JDialog show(@Nullable String title, @Nonnull Object... message) {
        return show((Component) null, title, message);
    }

    @Nonnull
    public static JDialog show(@Nullable Component parent, @Nonnull AlertType type, @Nullable String title,
                               @Nonnull Object... message) {
        // A null position makes the full overload centre the dialog on the screen.
        return show(parent, null, type, title, message);
    }

    @Nonnull
    public static JDialog show(@Nullable Component parent, @Nullable String title, @Nonnull Object... message) {
        return show(parent, AlertType.INFORMATION, title, message);
    }

    @Nonnull
    public static JDialog show(@Nullable Component parent, int x, int y, @Nonnull AlertType type, @Nullable String title,
                               @Nonnull Object... message) {
        return show(parent, new Position(x, y), type, title, message);
    }

    @Nonnull
    public static JDialog show(@Nullable Component parent, int x, int y, @Nullable String title,
                               @Nonnull Object... message) {
        // Overloads that take coordinates but no type default to PLAIN, while those that take only
        // a parent default to INFORMATION.
        return show(parent, new Position(x, y), AlertType.PLAIN, title, message);
    }

    @Nonnull
    public static JDialog show(@Nullable Component parent, @Nullable IPosition position, @Nonnull AlertType type,
                               @Nullable String title, @Nonnull Object... message) {
        String text = new TextBuilder().appendln(message).toString();
        // A pane built from text alone has a single default OK button; setting the message type
        // afterwards chooses its icon.
        JOptionPane optionPane = new JOptionPane(text);
        optionPane.setMessageType(type.getOptionPaneId());
        JDialog dialog = optionPane.createDialog(parent, title);

        // Coordinates are cast to int, so any fraction is truncated toward zero; for example, 10.7
        // becomes 10. They place the dialog's top-left corner.
        if (position != null)
            dialog.setLocation((int) position.getX(), (int) position.getY());
        else
            dialog.setLocationRelativeTo(null);

        // The dialog is modal, so this call returns only after the user closes it; the returned
        // dialog is therefore no longer visible.
        dialog.setVisible(true);
        return dialog;
    }

    @Nonnull
    public static JDialog show(int x, int y, @Nonnull AlertType type, @Nullable String title,
                               @Nonnull Object... message) {
        return show(null, x, y, type, title, message);
    }

    @Nonnull
    public static JDialog show(int x, int y, @Nullable String title, @Nonnull Object... message) {
        return show(null, x, y, title, message);
    }

    @Nonnull
    public static JDialog show(@Nullable IPosition position, @Nonnull AlertType type, @Nullable String title,
                               @Nonnull Object... message) {
        return show(null, position, type, title, message);
    }
}
