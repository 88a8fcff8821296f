/*
 * Tests the clipboard layer against the system clipboard and against local clipboards.
 * NativeClipboard.INSTANCE writes strings, images and file arrays, and each is read back both
 * through AWT's system clipboard and through the wrapper, so each side is checked by a separate
 * reader. A plain Clipboard holds flavors in the order they were added. A value goes to the first
 * flavor that takes its type, a type with no flavor ends up in a non-native virtual one, and
 * flavors can be added as instances or built from their classes. Tests that use the system
 * clipboard always write before they read, since they share its contents.
 */
package com.github.fenvoza.sparkium.desktop.clipboard;

import com.github.fenvoza.ignitium.assets.image.Image;
import com.github.fenvoza.ignitium.io.File;
import com.github.fenvoza.sparkium.desktop.clipboard.flavor.FileArrayFlavor;
import com.github.fenvoza.sparkium.desktop.clipboard.flavor.ImageFlavor;
import com.github.fenvoza.sparkium.desktop.clipboard.flavor.StringFlavor;
import com.github.fenvoza.sparkium.desktop.clipboard.flavor.VirtualFlavor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * Runs against the real system clipboard of the X display.
 */
class ClipboardTest {
    /**
     * AWT's system clipboard, used as the independent reader.
     */
    private final java.awt.datatransfer.Clipboard system = Toolkit.getDefaultToolkit().getSystemClipboard();

    @Test
    void putsTextOnSystemClipboard() throws Exception {
        NativeClipboard.INSTANCE.set("copied text");
        assertEquals("copied text", system.getData(DataFlavor.stringFlavor));
        assertEquals("copied text", NativeClipboard.INSTANCE.get(String.class));
    }

    @Test
    void putsImageOnSystemClipboard() throws Exception {
        final BufferedImage picture = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(2, 1, 0x123456);
        NativeClipboard.INSTANCE.set(new Image(picture));
        // getRGB also returns the alpha byte, so the mask keeps only the colour channels for the
        // comparison.
        assertEquals(0x123456, ((BufferedImage) system.getData(DataFlavor.imageFlavor)).getRGB(2, 1) & 0xFFFFFF);
        assertEquals(0x123456, NativeClipboard.INSTANCE.get(Image.class).getImage().getRGB(2, 1) & 0xFFFFFF);
    }

    @Test
    void readsImageOfAnotherTypeAsBufferedImage() {
        final BufferedImage picture = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(2, 1, 0x123456);
        // A toolkit image, as other programs or platforms may hand over
        final java.awt.Image other = picture.getScaledInstance(3, 2, java.awt.Image.SCALE_DEFAULT);
        // A private AWT clipboard keeps this test off the system one, and the anonymous
        // Transferable offers only the image flavor.
        final java.awt.datatransfer.Clipboard local = new java.awt.datatransfer.Clipboard("local");
        local.setContents(new Transferable() {
            @Override
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] { DataFlavor.imageFlavor };
            }

            @Override
            public boolean isDataFlavorSupported(final DataFlavor flavor) {
                return DataFlavor.imageFlavor.equals(flavor);
            }

            @Override
            public Object getTransferData(final DataFlavor flavor) {
                return other;
            }
        }, null);
        final BufferedImage read = new ImageFlavor(local).getContent().getImage();
        assertEquals(3, read.getWidth());
        assertEquals(0x123456, read.getRGB(2, 1) & 0xFFFFFF);
    }

    @Test
    void putsFilesOnSystemClipboard(@TempDir final Path folder) throws Exception {
        // Canonical files make the paths compare equal to the ones the clipboard returns, even if
        // the temp path passes through a link.
        final java.io.File first = Files.createFile(folder.resolve("a.txt")).toFile().getCanonicalFile();
        final java.io.File second = Files.createFile(folder.resolve("b.png")).toFile().getCanonicalFile();
        NativeClipboard.INSTANCE.set(new File[] { new File(first), new File(second) });
        // AWT hands the file list flavor over as a java.util.List of java.io.File, here expected
        // in the order given.
        assertEquals(Arrays.asList(first, second), (List<?>) system.getData(DataFlavor.javaFileListFlavor));
        final File[] files = NativeClipboard.INSTANCE.get(File[].class);
        assertEquals(first, files[0].handle());
        assertEquals(second, files[1].handle());
    }

    @Test
    void keepsOtherTypesInVirtualFlavor() {
        final Clipboard clipboard = new Clipboard();
        // An empty clipboard gives null for a type it holds nothing of.
        assertNull(clipboard.get(Integer.class));
        clipboard.set(42);
        assertEquals(42, clipboard.get(Integer.class));
        assertInstanceOf(VirtualFlavor.class, clipboard.flavorOf(Integer.class));
        // flavorOf also takes a value, here 7, and looks it up by its class.
        assertFalse(clipboard.flavorOf(7).isNative());
        assertEquals(1, clipboard.size());
    }

    @Test
    void buildsFlavorsFromClasses() {
        final Clipboard clipboard = new Clipboard();
        clipboard.addAll(StringFlavor.class, ImageFlavor.class);
        assertInstanceOf(StringFlavor.class, clipboard.flavorOf(String.class));
        assertInstanceOf(ImageFlavor.class, clipboard.flavorOf(Image.class));
        // Nothing handles file arrays yet, so the lookup gives null.
        assertNull(clipboard.flavorOf(File[].class));
        // No no-arg constructor, and an interface: neither can be made
        assertThrows(ClipboardException.class, () -> clipboard.add(VirtualFlavor.class));
        // The call throws on the interface, yet FileArrayFlavor, listed before it, is already
        // added, as the next line checks.
        assertThrows(ClipboardException.class, () -> clipboard.addAll(FileArrayFlavor.class, Flavor.class));
        assertInstanceOf(FileArrayFlavor.class, clipboard.flavorOf(File[].class));
    }

    @Test
    void firstMatchingFlavorWins() {
        final Clipboard clipboard = new Clipboard();
        final VirtualFlavor virtual = new VirtualFlavor(String.class);
        clipboard.add(virtual);
        clipboard.add(new StringFlavor());
        // Both flavors accept String; the one added first is returned, and set writes into it.
        assertSame(virtual, clipboard.flavorOf("text"));
        clipboard.set("kept in memory");
        assertEquals("kept in memory", virtual.getContent());
    }

    @Test
    void nativeFlavorsRefuseWrongContent() {
        assertThrows(ClipboardException.class, () -> new ImageFlavor().setContent("not an image"));
        assertThrows(ClipboardException.class, () -> new FileArrayFlavor().setContent(null));
        // The overload with an explicit type refuses null content too.
        assertThrows(ClipboardException.class, () -> NativeClipboard.INSTANCE.set(File[].class, null));
    }
}
