/*
 * Tests file and folder choosing. Before each test a new temp folder holds a.png, b.png, c.txt and
 * the folders one and two. File choices go through an AWT FileDialog, answered by selecting names
 * in its java.awt.List and firing that list's action event. Folder choices go through a
 * JFileChooser inside a dialog, answered by setting its selection and approving it.
 */
package com.github.fenvoza.sparkium.desktop.dialogs;

import com.github.fenvoza.ignitium.io.Directory;
import com.github.fenvoza.ignitium.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.FileDialog;
import java.awt.List;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.Consumer;

import javax.swing.JFileChooser;

import static com.github.fenvoza.sparkium.desktop.dialogs.Answerer.answer;
import static com.github.fenvoza.sparkium.desktop.dialogs.Answerer.find;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class FileDialogBuilderTest {
    @TempDir
    Path temp;
    private java.io.File folder;

    @BeforeEach
    void makeFiles() throws Exception {
        // The canonical path, so it compares equal to the paths the dialogs return.
        folder = temp.toFile().getCanonicalFile();
        for (final String name : new String[] { "a.png", "b.png", "c.txt" }) {
            Files.createFile(temp.resolve(name));
        }
        Files.createDirectory(temp.resolve("one"));
        Files.createDirectory(temp.resolve("two"));
    }

    /** Selects the named files in the AWT file dialog's list and opens them, as a double click does. */
    private static Consumer<Window> pick(final int mode, final String... names) {
        return dialog -> {
            assertEquals(mode, ((FileDialog) dialog).getMode());
            // The file list is the AWT List that holds the first name, which tells it apart from
            // the dialog's folder list.
            final List files = find(dialog, List.class, list -> Arrays.asList(list.getItems()).contains(names[0]));
            for (final String name : names) {
                // Each select call marks one more item when the list allows several selections, as
                // it must for openMultiFiles.
                files.select(Arrays.asList(files.getItems()).indexOf(name));
            }
            // The event's command carries the first name.
            files.dispatchEvent(new ActionEvent(files, ActionEvent.ACTION_PERFORMED, names[0]));
        };
    }

    private static Consumer<Window> choose(final java.io.File... folders) {
        return dialog -> {
            final JFileChooser chooser = find(dialog, JFileChooser.class, any -> true);
            // Setting the selection and then approving acts like picking the folders and pressing
            // the approve button.
            chooser.setSelectedFiles(folders);
            chooser.approveSelection();
        };
    }

    @Test
    void opensOneFileAndNextBuilderStartsInItsFolder() throws Throwable {
        final Answerer answerer = answer(pick(FileDialog.LOAD, "b.png"));
        final File file = FileDialogBuilder.open(null, new Directory(folder), "png");
        answerer.check();
        assertEquals(new java.io.File(folder, "b.png"), file.handle());
        // A new builder starts in the folder of the file opened last, so that directory is shared
        // between builders.
        assertEquals(folder.getPath(), new FileDialogBuilder().getCurrentDirectory().getPath());
    }

    @Test
    void savesIntoFileListFilteredByFormat() throws Throwable {
        final Answerer answerer = answer(dialog -> {
            final List files = find(dialog, List.class, list -> Arrays.asList(list.getItems()).contains("a.png"));
            // The "png" filter leaves out c.txt, so the list holds exactly the two png files.
            assertArrayEquals(new String[] { "a.png", "b.png" }, files.getItems());
            pick(FileDialog.SAVE, "a.png").accept(dialog);
        });
        final File file = FileDialogBuilder.save(null, new Directory(folder), Arrays.asList("png"));
        answerer.check();
        assertEquals(new java.io.File(folder, "a.png"), file.handle());
    }

    @Test
    void opensSeveralFiles() throws Throwable {
        final Answerer answerer = answer(pick(FileDialog.LOAD, "a.png", "c.txt"));
        final File[] files = FileDialogBuilder.openMultiFiles(null, new Directory(folder));
        answerer.check();
        assertEquals(new java.io.File(folder, "a.png"), files[0].handle());
        assertEquals(new java.io.File(folder, "c.txt"), files[1].handle());
    }

    @Test
    void choosesFolders() throws Throwable {
        final java.io.File one = new java.io.File(folder, "one");
        final java.io.File two = new java.io.File(folder, "two");
        final Answerer answerer = answer(choose(one), choose(one, two),
                                         dialog -> find(dialog, JFileChooser.class, any -> true).cancelSelection());
        // The three dialogs get one folder, then two, then a cancel; the cancelled call gives
        // null, even with a null start folder.
        assertEquals(one.getPath(), FileDialogBuilder.openFolder(null, new Directory(folder)).getPath());
        final Directory[] chosen = FileDialogBuilder.openMultiDirectories(null, new Directory(folder));
        assertEquals(2, chosen.length);
        assertEquals(two.getPath(), chosen[1].getPath());
        assertNull(FileDialogBuilder.openFolder(null, null));
        answerer.check();
    }
}
