/*
 * Moves file lists between an AWT clipboard and this library's File arrays. Reading converts the
 * java.io.File list offered under javaFileListFlavor into File objects. Writing wraps the handles
 * of a File[] in an inner Transferable that offers only that flavor. Both directions use the
 * clipboard given at construction, by default the system clipboard, and the flavor itself stores
 * no content, so each read reflects the clipboard at that moment.
 */
package com.github.fenvoza.sparkium.desktop.clipboard.flavor;

import com.github.fenvoza.ignitium.collection.list.XList;
import com.github.fenvoza.ignitium.collection.list.impl.XArrayList;
import com.github.fenvoza.ignitium.io.File;
import com.github.fenvoza.ignitium.io.FileException;
import com.github.fenvoza.sparkium.desktop.clipboard.ClipboardException;
import com.github.fenvoza.sparkium.desktop.clipboard.Flavor;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Native flavor for {@link File} arrays.
 */
public final class FileArrayFlavor implements Flavor {
    private final Clipboard awtClipboard;
    private final DataFlavor flavor;
    
    public FileArrayFlavor() {
        // Default constructor used by NativeClipboard, binding to the platform's system clipboard.
        this(Toolkit.getDefaultToolkit().getSystemClipboard());
    }
    
    public FileArrayFlavor(@Nonnull final Clipboard parent) {
        this.awtClipboard = parent;
        this.flavor = DataFlavor.javaFileListFlavor;
    }
    
    @Override
    @Nullable
    public File[] getContent() {
        try {
            final Transferable transferable = awtClipboard.getContents(null);
            // Null for an empty clipboard or one holding no file list, so a text-only clipboard
            // reads as null rather than throwing.
            if (transferable == null || !transferable.isDataFlavorSupported(flavor)) {
                return null;
            }
            final List<java.io.File> handleList = (List<java.io.File>)transferable.getTransferData(flavor);
            final XList<File> list = new XArrayList<>();
            // Each entry that File rejects with FileException is skipped, so the array can be
            // shorter than the source list, and an empty list yields an empty array rather than
            // null.
            for (final java.io.File handle : handleList) {
                try {
                    list.add(new File(handle));
                } catch (final FileException ignored) {
                }
            }
            return list.toArray(new File[0]);
        } catch (IOException | UnsupportedFlavorException ignored) {
        }
        // Reached after an IOException or UnsupportedFlavorException, so read failures look to
        // callers the same as an absent file list.
        return null;
    }
    
    @Override
    public boolean isNative() {
        return true;
    }
    
    @Override
    public boolean isValid(@Nonnull final Class<?> type) {
        // Exact class match: only File[] selects this flavor, not subclasses or list types.
        return type == File[].class;
    }
    
    @Override
    public void setContent(@Nullable final Object content) throws ClipboardException {
        // Null content also fails this check, so clearing the clipboard through this flavor throws
        // ClipboardException instead.
        if (!(content instanceof File[])) {
            throw new ClipboardException("FileArrayFlavor content must be File[]");
        }
        final List<java.io.File> list = new ArrayList<>();
        for (final File file : (File[])content) {
            list.add(file.handle());
        }
        // The null owner means no callback when other content later replaces this selection.
        awtClipboard.setContents(new TransferableFile(list), null);
    }
    
    private class TransferableFile implements Transferable {
        private final List<java.io.File> files;
        
        public TransferableFile(@Nonnull final List<java.io.File> files) {
            this.files = files;
        }
        
        @Override
        @Nonnull
        public Object getTransferData(final DataFlavor flavor) throws UnsupportedFlavorException {
            if (isDataFlavorSupported(flavor)) {
                return files;
            }
            throw new UnsupportedFlavorException(flavor);
        }
        
        @Override
        @Nonnull
        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[] { DataFlavor.javaFileListFlavor };
        }
        
        @Override
        public boolean isDataFlavorSupported(@Nonnull final DataFlavor flavor) {
            // Only javaFileListFlavor is accepted; a null flavor returns false instead of
            // throwing, which makes getTransferData raise UnsupportedFlavorException for null too.
            return flavor != null && flavor.equals(DataFlavor.javaFileListFlavor);
        }
    }
}
