/*
 * Pairs each dialog severity with the matching JOptionPane message-type constant and the matching
 * TrayIcon message type. One value can then drive either an option-pane dialog or a tray
 * notification.
 */
package com.github.fenvoza.sparkium.desktop.dialogs;

import java.awt.TrayIcon;

import javax.annotation.Nonnull;
import javax.swing.JOptionPane;

public enum AlertType {
    ERROR(JOptionPane.ERROR_MESSAGE, TrayIcon.MessageType.ERROR),
    INFORMATION(JOptionPane.INFORMATION_MESSAGE, TrayIcon.MessageType.INFO),
    PLAIN(JOptionPane.PLAIN_MESSAGE, TrayIcon.MessageType.NONE),
    /**
     * QUESTION maps to the tray's WARNING type because TrayIcon.MessageType has no question kind.
     */
    QUESTION(JOptionPane.QUESTION_MESSAGE, TrayIcon.MessageType.WARNING);
    private final TrayIcon.MessageType messageType;
    private final int                  optionPaneId;

    AlertType(int optionPaneId, @Nonnull TrayIcon.MessageType messageType) {
        this.messageType = messageType;
        this.optionPaneId = optionPaneId;
    }

    @Nonnull
    public TrayIcon.MessageType getMessageType() {
        return messageType;
    }

    public int getOptionPaneId() {
        return optionPaneId;
    }
}
