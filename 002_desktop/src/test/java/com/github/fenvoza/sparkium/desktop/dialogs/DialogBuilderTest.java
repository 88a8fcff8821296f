/*
 * Tests the builder for option dialogs. One test shows a dialog twice and answers through
 * Answerer; the other builds panes and a dialog without showing them. The message is found as the
 * label whose text starts with "<html>", because the tests expect the parts joined into one HTML
 * label with line breaks.
 */
package com.github.fenvoza.sparkium.desktop.dialogs;

import com.github.fenvoza.ignitium.assets.image.Image;

import org.junit.jupiter.api.Test;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import static com.github.fenvoza.sparkium.desktop.dialogs.Answerer.answer;
import static com.github.fenvoza.sparkium.desktop.dialogs.Answerer.click;
import static com.github.fenvoza.sparkium.desktop.dialogs.Answerer.close;
import static com.github.fenvoza.sparkium.desktop.dialogs.Answerer.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class DialogBuilderTest {
    private static String messageOf(final JOptionPane pane) {
        // String.valueOf turns a label's null text into "null", so startsWith does not throw on
        // labels without text.
        return find(pane, JLabel.class, label -> String.valueOf(label.getText()).startsWith("<html>")).getText();
    }

    @Test
    void showsOwnDialogAndGivesChosenIndex() throws Throwable {
        final BufferedImage picture = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        // The options come in the order Yes, No, OK, Cancel, Later, so "Later" is index 4.
        final DialogBuilder builder = new DialogBuilder().setTitle("Choose").setType(AlertType.QUESTION)
                .setMessage("line one", 2).addComponent(new JCheckBox("remember")).addYesOption().addNoOption()
                .addOkOption().addCancelOption().addOption("Later").setDefaultOption(1).setIcon(new Image(picture));
        final Answerer answerer = answer(dialog -> {
            final JOptionPane pane = find(dialog, JOptionPane.class, any -> true);
            assertEquals("<html>line one<br/>2</html>", messageOf(pane));
            assertNotNull(find(dialog, JCheckBox.class, box -> "remember".equals(box.getText())));
            // assertSame shows the icon holds the very BufferedImage passed in.
            assertSame(picture, ((ImageIcon) pane.getIcon()).getImage());
            assertEquals(JOptionPane.QUESTION_MESSAGE, pane.getMessageType());
            click("Later").accept(dialog);
        }, close());
        // The first show returns 4 for "Later"; the second is closed by the second action and
        // gives CANCELLED_OPTION.
        assertEquals(4, builder.show());
        assertEquals(DialogBuilder.CANCELLED_OPTION, builder.show());
        answerer.check();
    }

    @Test
    void buildsWithoutShowing() {
        final DialogBuilder builder = new DialogBuilder().setTitle("Built").setMessage(Arrays.asList("x", 3))
                .addOption("first").addOption("second").setDefaultOption(0);
        assertEquals("first", builder.createPane().getInitialValue());
        assertEquals("<html>x<br/>3</html>", messageOf(builder.createPane()));
        // A default outside the options falls back to the last one
        assertEquals("second", builder.setDefaultOption(5).createPane().getInitialValue());
        // createDialog returns a dialog that is not shown, disposed at the end to free its native
        // resources.
        final JDialog dialog = builder.createDialog();
        assertEquals("Built", dialog.getTitle());
        assertFalse(dialog.isShowing());
        dialog.dispose();
    }
}
