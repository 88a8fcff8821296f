/*
 * Shows a file or folder picker and returns the choice as this library's File or Directory types.
 * Options are set through chained setters; then retrieve gives a single result and retrieveMulti
 * gives an array. SelectionMode.FILES uses the AWT FileDialog, and the other modes use a Swing
 * JFileChooser. The static lastDirectory is shared by all builders: a new builder starts in it,
 * and each accepted pick resets it. The static open, save and openMulti helpers fill a fresh
 * builder and call retrieve or retrieveMulti. A cancel, an empty pick or a FileException all give
 * null.
 */
package com.github.fenvoza.sparkium.desktop.dialogs;

import com.github.fenvoza.ignitium.activity.logging.XLogger;
import com.github.fenvoza.ignitium.collection.list.impl.XArrayList;
import com.github.fenvoza.ignitium.io.Directory;
import com.github.fenvoza.ignitium.io.File;
import com.github.fenvoza.ignitium.io.FileException;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class FileDialogBuilder {
    /**
     * Shared by every builder and read only when a builder is created. It can become null when the
     * pick has no parent and is not a directory.
     */
    private static Directory        lastDirectory;
                                    
    /**
     * Copied once when the builder is created, so later picks by other builders do not move an
     * existing builder. setCurrentDirectory replaces this value, and passing null there clears it.
     */
    private Directory               currentDirectory = lastDirectory;
    private DialogType              dialogType       = DialogType.OPEN;
    /**
     * Each entry is matched as a plain name suffix with endsWith, so "png" matches both "a.png"
     * and "a.xpng". An empty list accepts every name, and a duplicate entry changes nothing.
     */
    private final XArrayList<String> formats          = new XArrayList<>();
    private Component               parent;
    private SelectionMode           selectionMode    = SelectionMode.FILES;
    private String                  title;
                                    
    public FileDialogBuilder() {
    }
    
    @Nonnull
    public FileDialogBuilder addFormats(@Nonnull final Iterable<String> formats) {
        // Appends to the formats already held, so repeated calls build up the list rather than
        // replace it.
        this.getFormats().addAll(formats);
        return this;
    }
    
    @Nonnull
    public FileDialogBuilder addFormats(@Nonnull final String... formats) {
        this.getFormats().addAll(formats);
        return this;
    }
    
    @Nullable
    public Directory getCurrentDirectory() {
        return this.currentDirectory;
    }
    
    @Nonnull
    public DialogType getDialogType() {
        return this.dialogType;
    }
    
    @Nonnull
    public XArrayList<String> getFormats() {
        // Returns the live list. Both dialog filters read it each time they test a name, so
        // changes made to it take effect in the next dialog.
        return this.formats;
    }
    
    @Nullable
    public Component getParent() {
        return this.parent;
    }
    
    @Nonnull
    public SelectionMode getSelectionMode() {
        return this.selectionMode;
    }
    
    @Nullable
    public String getTitle() {
        return this.title;
    }
    
    public boolean hasCurrentFolder() {
        return this.getCurrentDirectory() != null;
    }
    
    public boolean hasParent() {
        return this.getParent() != null;
    }
    
    public boolean hasTitle() {
        return this.getTitle() != null;
    }
    
    /**
     * Shows one modal dialog and returns the chosen entry, or null on cancel or failure. On
     * success it also moves the shared lastDirectory.
     */
    @Nullable
    public File retrieve() {
        // FileDialog has no selection-mode setting, so only FILES goes through it. Directory modes
        // need JFileChooser.setFileSelectionMode.
        if (this.getSelectionMode() == SelectionMode.FILES) {
            // FileDialog takes a Frame owner. Any other parent type, including a Dialog, is
            // dropped, and the dialog is then unowned.
            final FileDialog dialog = new FileDialog(this.getParent() instanceof Frame ? (Frame) this.getParent() : null);
            if (this.hasCurrentFolder()) {
                dialog.setDirectory(this.getCurrentDirectory().getPath());
            }
            if (this.hasTitle()) {
                dialog.setTitle(this.getTitle());
            }
            // Accepts a name when no formats are set or the name ends with any format. Some
            // platforms' native dialogs ignore FilenameFilter, so the restriction may not show
            // there.
            dialog.setFilenameFilter((dir, name) -> this.getFormats().isEmpty() || this.getFormats().any(name::endsWith));
            // A null parent centres the dialog on the screen.
            dialog.setLocationRelativeTo(this.getParent());
            dialog.setMode(this.getDialogType() == DialogType.OPEN ? FileDialog.LOAD : FileDialog.SAVE);
            // FileDialog is modal, so this call blocks until the user closes the dialog.
            dialog.setVisible(true);
            // Null here means the user cancelled.
            final String selected = dialog.getFile();
            if (selected != null) {
                try {
                    // getFile() only holds the file name; the directory is reported separately
                    final File file = new File(new java.io.File(dialog.getDirectory(), selected));
                    // Prefers the parent folder, then the pick itself if it is a directory, and
                    // otherwise null. Example: /home/u/a.txt sets lastDirectory to /home/u.
                    lastDirectory = file.hasParent() ? file.getParent() : file.isDirectory() ? new Directory(file) : null;
                    
                    return file;
                } catch (final FileException exception) {
                    // The caller cannot tell this failure from a cancel. If the File constructor
                    // threw, lastDirectory keeps its old value.
                    XLogger.internal(exception);
                    return null;
                }
            } else {
                return null;
            }
        } else {
            // A new chooser is made on every call. Without a current folder, it opens in its own
            // default directory.
            final JFileChooser chooser = new JFileChooser();
            if (this.hasCurrentFolder()) {
                chooser.setCurrentDirectory(this.getCurrentDirectory().handle());
            }
            if (this.hasTitle()) {
                chooser.setDialogTitle(this.getTitle());
            }
            chooser.setFileFilter(new FileFilter() {
                @Override
                public boolean accept(final java.io.File f) {
                    // Directories always pass, so the user can still move through folders when
                    // formats restrict which files show.
                    return f.isDirectory() || FileDialogBuilder.this.getFormats().isEmpty() || FileDialogBuilder.this.getFormats().any(format -> f.getName().endsWith(format));
                }
                
                @Override
                public String getDescription() {
                    // The filter's label is the format list joined with ", ".
                    return FileDialogBuilder.this.getFormats().toString(", ");
                }
            });
            // Passes the JFileChooser mode constant held by the enum.
            chooser.setFileSelectionMode(this.getSelectionMode().getId());
            chooser.setMultiSelectionEnabled(false);
            
            int result;
            // OPEN and SAVE choose the matching show method. Both block and return APPROVE_OPTION,
            // CANCEL_OPTION or ERROR_OPTION.
            if (this.getDialogType() == DialogType.OPEN) {
                result = chooser.showOpenDialog(this.getParent());
            } else {
                result = chooser.showSaveDialog(this.getParent());
            }
            // Anything other than approval, including an error, returns null.
            if (result == JFileChooser.APPROVE_OPTION) {
                final java.io.File file = chooser.getSelectedFile();
                try {
                    // Same order as the AWT branch, but it uses the parent path string from
                    // java.io.File to build the Directory.
                    lastDirectory = file.getParent() != null ? new Directory(file.getParent()) : file.isDirectory() ? new Directory(file) : null;
                    
                    return new File(file);
                } catch (final FileException exception) {
                    XLogger.internal(exception);
                    return null;
                }
            } else {
                return null;
            }
        }
    }
    
    @Nullable
    public File[] retrieveMulti() {
        if (this.getSelectionMode() == SelectionMode.FILES) {
            final FileDialog dialog = new FileDialog(this.getParent() instanceof Frame ? (Frame) this.getParent() : null);
            if (this.hasCurrentFolder()) {
                dialog.setDirectory(this.getCurrentDirectory().getPath());
            }
            if (this.hasTitle()) {
                dialog.setTitle(this.getTitle());
            }
            dialog.setFilenameFilter((dir, name) -> this.getFormats().isEmpty() || this.getFormats().any(name::endsWith));
            dialog.setLocationRelativeTo(this.getParent());
            dialog.setMode(this.getDialogType() == DialogType.OPEN ? FileDialog.LOAD : FileDialog.SAVE);
            // Must be set before setVisible, or the dialog allows only one selection.
            dialog.setMultipleMode(true);
            dialog.setVisible(true);
            // getFiles returns full paths, unlike getFile. It gives an empty array, not null, when
            // the user cancels.
            final java.io.File[] selected = dialog.getFiles();
            // An empty selection is treated as a cancel and returns null.
            if (selected.length > 0) {
                try {
                    final File[] files = new File[selected.length];
                    // If converting any entry throws, the whole selection is dropped and
                    // lastDirectory stays unchanged.
                    for (int i = 0; i < selected.length; i++) {
                        files[i] = new File(selected[i]);
                    }
                    // Example: picking /tmp/a.txt and /tmp/b.txt sets lastDirectory to /tmp.
                    final File last = files[files.length - 1];
                    lastDirectory = last.hasParent() ? last.getParent() : last.isDirectory() ? new Directory(last) : null;
                    
                    return files;
                } catch (final FileException exception) {
                    XLogger.internal(exception);
                    return null;
                }
            } else {
                return null;
            }
        } else {
            final JFileChooser chooser = new JFileChooser();
            if (this.hasCurrentFolder()) {
                chooser.setCurrentDirectory(this.getCurrentDirectory().handle());
            }
            if (this.hasTitle()) {
                chooser.setDialogTitle(this.getTitle());
            }
            chooser.setFileFilter(new FileFilter() {
                @Override
                public boolean accept(final java.io.File f) {
                    return f.isDirectory() || FileDialogBuilder.this.getFormats().isEmpty() || FileDialogBuilder.this.getFormats().any(format -> f.getName().endsWith(format));
                }
                
                @Override
                public String getDescription() {
                    return FileDialogBuilder.this.getFormats().toString(", ");
                }
            });
            chooser.setFileSelectionMode(this.getSelectionMode().getId());
            // Without this, getSelectedFiles would not return several entries.
            chooser.setMultiSelectionEnabled(true);
            
            int result;
            if (this.getDialogType() == DialogType.OPEN) {
                result = chooser.showOpenDialog(this.getParent());
            } else {
                result = chooser.showSaveDialog(this.getParent());
            }
            if (result == JFileChooser.APPROVE_OPTION) {
                try {
                    final java.io.File[] selected = chooser.getSelectedFiles();
                    // An approved but empty selection also returns null, so callers never receive
                    // an empty array.
                    if (selected.length > 0) {
                        final File[] files = new File[selected.length];
                        for (int i = 0; i < selected.length; i++) {
                            files[i] = new File(selected[i]);
                        }
                        final File last = files[files.length - 1];
                        lastDirectory = last.hasParent() ? last.getParent() : last.isDirectory() ? new Directory(last) : null;
                        
                        return files;
                    } else {
                        return null;
                    }
                } catch (final FileException exception) {
                    XLogger.internal(exception);
                    return null;
                }
            } else {
                return null;
            }
        }
    }
    
    @Nonnull
    public FileDialogBuilder setCurrentDirectory(@Nullable final Directory currentDirectory) {
        this.currentDirectory = currentDirectory;
        return this;
    }
    
    @Nonnull
    public FileDialogBuilder setDialogType(@Nonnull final DialogType dialogType) {
        this.dialogType = dialogType;
        return this;
    }
    
    @Nonnull
    public FileDialogBuilder setParent(@Nullable final Component parent) {
        this.parent = parent;
        return this;
    }
    
    @Nonnull
    public FileDialogBuilder setSelectionMode(@Nonnull final SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }
    
    @Nonnull
    public FileDialogBuilder setTitle(@Nullable final String title) {
        this.title = title;
        return this;
    }
    
    @Nullable
    public static File open(@Nullable final Component parent, @Nullable final Directory currentDirectory, @Nonnull final Iterable<String> formats) {
        final FileDialogBuilder builder = new FileDialogBuilder();
        if (currentDirectory != null) {
            builder.setCurrentDirectory(currentDirectory);
        }
        builder.addFormats(formats);
        builder.setDialogType(DialogType.OPEN);
        builder.setParent(parent);
        builder.setSelectionMode(SelectionMode.FILES);
        
        return builder.retrieve();
    }
    
    @Nullable
    public static File open(@Nullable final Component parent, @Nullable final Directory currentDirectory, @Nonnull final String... formats) {
        final FileDialogBuilder builder = new FileDialogBuilder();
        if (currentDirectory != null) {
            builder.setCurrentDirectory(currentDirectory);
        }
        builder.addFormats(formats);
        builder.setDialogType(DialogType.OPEN);
        builder.setParent(parent);
        builder.setSelectionMode(SelectionMode.FILES);
        
        return builder.retrieve();
    }
    
    @Nullable
    public static Directory openFolder(@Nullable final Component parent, @Nullable final Directory currentDirectory) {
        final FileDialogBuilder builder = new FileDialogBuilder();
        if (currentDirectory != null) {
            builder.setCurrentDirectory(currentDirectory);
        }
        builder.setDialogType(DialogType.OPEN);
        builder.setParent(parent);
        builder.setSelectionMode(SelectionMode.DIRECTORIES);
        
        final File result = builder.retrieve();
        
        return result != null ? new Directory(result) : null;
    }
    
    @Nullable
    public static Directory[] openMultiDirectories(@Nullable final Component parent, @Nullable final Directory currentDirectory, @Nonnull final Iterable<String> formats) {
        final FileDialogBuilder builder = new FileDialogBuilder();
        if (currentDirectory != null) {
            builder.setCurrentDirectory(currentDirectory);
        }
        builder.addFormats(formats);
        builder.setDialogType(DialogType.OPEN);
        builder.setParent(parent);
        builder.setSelectionMode(SelectionMode.DIRECTORIES);
        
        final File[] selected = builder.retrieveMulti();
        // A null from retrieveMulti, meaning a cancel, an empty pick or a failure, passes through
        // unchanged.
        if (selected == null) {
            return null;
        } else {
            final Directory[] result = new Directory[selected.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = new Directory(selected[i]);
            }
            
            return result;
        }
    }
    
    @Nullable
    public static Directory[] openMultiDirectories(@Nullable final Component parent, @Nullable final Directory currentDirectory, @Nonnull final String... formats) {
        final FileDialogBuilder builder = new FileDialogBuilder();
        if (currentDirectory != null) {
            builder.setCurrentDirectory(currentDirectory);
        }
        builder.addFormats(formats);
        builder.setDialogType(DialogType.OPEN);
        builder.setParent(parent);
        builder.setSelectionMode(SelectionMode.DIRECTORIES);
        
        final File[] selected = builder.retrieveMulti();
        if (selected == null) {
            return null;
        } else {
            final Directory[] result = new Directory[selected.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = new Directory(selected[i]);
            }
            
            return result;
        }
    }
    
    @Nullable
    public static File[] openMultiFiles(@Nullable final Component parent, @Nullable final Directory currentDirectory, @Nonnull final Iterable<String> formats) {
        final FileDialogBuilder builder = new FileDialogBuilder();
        if (currentDirectory != null) {
            builder.setCurrentDirectory(currentDirectory);
        }
        builder.addFormats(formats);
        builder.setDialogType(DialogType.OPEN);
        builder.setParent(parent);
        builder.setSelectionMode(SelectionMode.FILES);
        
        return builder.retrieveMulti();
    }
    
    @Nullable
    public static File[] openMultiFiles(@Nullable final Component parent, @Nullable final Directory currentDirectory, @Nonnull final String... formats) {
        final FileDialogBuilder builder = new FileDialogBuilder();
        if (currentDirectory != null) {
            builder.setCurrentDirectory(currentDirectory);
        }
        builder.addFormats(formats);
        builder.setDialogType(DialogType.OPEN);
        builder.setParent(parent);
        builder.setSelectionMode(SelectionMode.FILES);
        
        return builder.retrieveMulti();
    }
    
    @Nullable
    public static File save(@Nullable final Component parent, @Nullable final Directory currentDirectory, @Nonnull final Iterable<String> formats) {
        final FileDialogBuilder builder = new FileDialogBuilder();
        if (currentDirectory != null) {
            builder.setCurrentDirectory(currentDirectory);
        }
        builder.addFormats(formats);
        builder.setDialogType(DialogType.SAVE);
        builder.setParent(parent);
        builder.setSelectionMode(SelectionMode.FILES);
        
        return builder.retrieve();
    }
    
    @Nullable
    public static File save(@Nullable final Component parent, @Nullable final Directory currentDirectory, @Nonnull final String... formats) {
        final FileDialogBuilder builder = new FileDialogBuilder();
        if (currentDirectory != null) {
            builder.setCurrentDirectory(currentDirectory);
        }
        builder.addFormats(formats);
        builder.setDialogType(DialogType.SAVE);
        builder.setParent(parent);
        builder.setSelectionMode(SelectionMode.FILES);
        
        return builder.retrieve();
    }
    
    /**
     * OPEN maps to FileDialog.LOAD and showOpenDialog; SAVE maps to FileDialog.SAVE and
     * showSaveDialog.
     */
    public enum DialogType {
        OPEN, SAVE
    }
    
    /**
     * The ids are the JFileChooser selection-mode constants. Changing an id changes what the
     * chooser allows.
     */
    public enum SelectionMode {
        DIRECTORIES(JFileChooser.DIRECTORIES_ONLY),
        /**
         * FILES alone routes to the AWT FileDialog, where this id is never read.
         */
        FILES(JFileChooser.FILES_ONLY),
        FILES_AND_DIRECTORIES(JFileChooser.FILES_AND_DIRECTORIES);
        
        /**
         * Read only by the JFileChooser branches, through setFileSelectionMode.
         */
        private final int id;
        
        SelectionMode(final int id) {
            this.id = id;
        }
        
        public int getId() {
            return this.id;
        }
    }
}
