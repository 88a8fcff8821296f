/*
 * Builds a modal option dialog from parts that chained setters collect: message lines, extra
 * components, button options, icon, type, title and parent. createPane stacks the message label
 * and each added component vertically in one panel, then picks the initially selected button from
 * the default option index. createDialog and show both build on createPane, so every setter must
 * run before them to take effect. show blocks until the dialog closes and turns the pressed button
 * back into its index in the option list, or into CANCELLED_OPTION.
 */
package com.github.fenvoza.sparkium.desktop.dialogs;

import com.github.fenvoza.ignitium.assets.image.Image;
import com.github.fenvoza.ignitium.collection.list.XList;
import com.github.fenvoza.ignitium.collection.list.impl.XArrayList;
import com.github.fenvoza.ignitium.collection.view.XSnapshotView;
import com.github.fenvoza.ignitium.collection.view.XTranslatedView;
import com.github.fenvoza.ignitium.collection.view.XView;

import java.awt.Component;
import java.awt.Dimension;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class DialogBuilder {
    /**
     * show returns this when no option was chosen. It is also the initial defaultOption, which
     * makes createPane preselect the last option.
     */
    public static final int                 CANCELLED_OPTION = -1;
    private final       XList<JComponent>   components       = new XArrayList<>();
    private             int                 defaultOption    = CANCELLED_OPTION;
    private             Icon                icon;
    /**
     * Each string in this view becomes one line of the message; every setMessage overload ends up
     * storing a view here.
     */
    private             XView<String>       message;
    /**
     * Buttons appear in the order they were added, and show reports the user's choice as an index
     * into this list.
     */
    private final       XArrayList<Object>  options          = new XArrayList<>();
    private             Component           parent;
    private             String              title;
    private             AlertType           type             = AlertType.INFORMATION;

    @Nonnull
    public DialogBuilder addCancelOption() {
        // The label comes from the current UIManager defaults, so it matches the text JOptionPane
        // itself uses for this button.
        return addOption(UIManager.getString("OptionPane.cancelButtonText"));
    }

    @Nonnull
    public DialogBuilder addComponent(@Nonnull JComponent component) {
        components.add(component);
        return this;
    }

    @Nonnull
    public DialogBuilder addNoOption() {
        return addOption(UIManager.getString("OptionPane.noButtonText"));
    }

    @Nonnull
    public DialogBuilder addOkOption() {
        return addOption(UIManager.getString("OptionPane.okButtonText"));
    }

    @Nonnull
    public DialogBuilder addOption(@Nonnull Object option) {
        options.add(option);
        return this;
    }

    @Nonnull
    public DialogBuilder addYesOption() {
        return addOption(UIManager.getString("OptionPane.yesButtonText"));
    }

    @Nonnull
    public JDialog createDialog() {
        JOptionPane pane = createPane();
        JDialog dialog = pane.createDialog(parent, getTitle());
        // This runs after createDialog, so the pane is already inside the dialog when it puts
        // focus on the initial option.
        pane.selectInitialValue();
        return dialog;

    }

    @Nonnull
    public JOptionPane createPane() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        if (getMessage() != null) {
            // JLabel shows several lines only as HTML, so the lines are joined with <br/> inside
            // html tags; for example, the lines a and b become <html>a<br/>b</html>.
            JLabel label = new JLabel("<html>" + getMessage().toString("<br/>") + "</html>");
            label.setAlignmentX(Component.CENTER_ALIGNMENT);
            panel.add(label);
            // This adds a 10-pixel vertical gap after the item; the 1-pixel width keeps the strut
            // from widening the panel.
            panel.add(Box.createRigidArea(new Dimension(1, 10)));
        }

        for (JComponent component : components) {
            component.setAlignmentX(Component.CENTER_ALIGNMENT);
            panel.add(component);
            panel.add(Box.createRigidArea(new Dimension(1, 10)));
        }

        // An in-range defaultOption selects that button; any other value, including
        // CANCELLED_OPTION, falls back to the last option. For example, three options with a
        // default of 5 preselect the third.
        Object initialValue = (getDefaultOption() >= 0 && getDefaultOption() < options.size()) ?
                options.get(getDefaultOption()) : options.last();

        // When a non-empty options array is given, JOptionPane shows exactly those buttons and
        // ignores DEFAULT_OPTION.
        JOptionPane pane = new JOptionPane(panel, getType().getOptionPaneId(), JOptionPane.DEFAULT_OPTION, getIcon(),
                                           options.toArray(new Object[0]), initialValue);

        // Without a parent, JOptionPane's shared root frame supplies the component orientation, so
        // a right-to-left locale still lays the pane out correctly.
        Component parent = getParent() != null ? getParent() : JOptionPane.getRootFrame();
        pane.setComponentOrientation(parent.getComponentOrientation());
        return pane;
    }

    public int getDefaultOption() {
        return defaultOption;
    }

    @Nullable
    public Icon getIcon() {
        return icon;
    }

    @Nullable
    public XView<String> getMessage() {
        return message;
    }

    @Nullable
    public Component getParent() {
        return parent;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nonnull
    public AlertType getType() {
        return type;
    }

    @Nonnull
    public DialogBuilder setDefaultOption(int defaultOption) {
        this.defaultOption = defaultOption;
        return this;
    }

    @Nonnull
    public DialogBuilder setIcon(@Nullable Icon icon) {
        this.icon = icon;
        return this;
    }

    @Nonnull
    public DialogBuilder setIcon(@Nullable Image image) {
        // The Image is converted to a Swing Icon; null clears the icon.
        return setIcon(image != null ? image.toIcon() : null);
    }

    @Nonnull
    public DialogBuilder setMessage(@Nullable Iterable<?> message) {
        // The iterable is wrapped in a snapshot view, then in a view that maps each element
        // through toString, giving the string view that createPane joins into lines.
        return setMessage(new XTranslatedView<>(new XSnapshotView<>(message), Object::toString));
    }

    @Nonnull
    public DialogBuilder setMessage(@Nullable Object... message) {
        // The varargs array is wrapped in a list and routed to the Iterable overload, so each
        // argument becomes one message line.
        return setMessage(new XArrayList(message));
    }

    @Nonnull
    public DialogBuilder setMessage(@Nullable XView<String> message) {
        this.message = message;
        return this;
    }

    @Nonnull
    public DialogBuilder setParent(@Nullable Component parent) {
        this.parent = parent;
        return this;
    }

    @Nonnull
    public DialogBuilder setTitle(@Nullable String title) {
        this.title = title;
        return this;
    }

    @Nonnull
    public DialogBuilder setType(@Nonnull AlertType type) {
        this.type = type;
        return this;
    }

    public int show() {
        JOptionPane pane = createPane();
        JDialog dialog = pane.createDialog(getParent(), getTitle());
        // The dialog from createDialog is modal, so setVisible blocks here; dispose runs only
        // after the user closes the dialog.
        dialog.setVisible(true);
        dialog.dispose();

        Object value = pane.getValue();
        // Closing the window leaves the value null, and a value that is not one of the options
        // falls back to CANCELLED_OPTION through indexOf's default.
        return value != null ? options.indexOf(value, CANCELLED_OPTION) : CANCELLED_OPTION;
    }
}
