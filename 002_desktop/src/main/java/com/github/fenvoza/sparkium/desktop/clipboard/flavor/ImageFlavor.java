/*
 * Moves images between an AWT clipboard and the library's Image type. Reading takes the
 * clipboard's imageFlavor data and, when it is not already a BufferedImage, draws it onto a new
 * ARGB BufferedImage before handing it to the asset loader. Writing wraps the Image's
 * BufferedImage in an inner Transferable that offers only imageFlavor. All access goes through the
 * clipboard chosen at construction, by default the system clipboard, and no content is kept in the
 * flavor itself.
 */
package com.github.fenvoza.sparkium.desktop.clipboard.flavor;

import com.github.fenvoza.ignitium.assets.Assets;
import com.github.fenvoza.ignitium.assets.image.Image;
import com.github.fenvoza.ignitium.worker.ArrayWorker;
import com.github.fenvoza.sparkium.desktop.clipboard.ClipboardException;
import com.github.fenvoza.sparkium.desktop.clipboard.Flavor;

import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.swing.ImageIcon;

/**
 * A clipboard flavor for {@link Image}.
 */
public class ImageFlavor implements Flavor {
    private final Clipboard awtClipboard;
    private final DataFlavor flavor;
    
    public ImageFlavor() {
        this(Toolkit.getDefaultToolkit().getSystemClipboard());
    }
    
    public ImageFlavor(@Nonnull final Clipboard parent) {
        this.awtClipboard = parent;
        this.flavor = DataFlavor.imageFlavor;
    }
    
    @Override
    @Nullable
    public Image getContent() {
        try {
            final Transferable transferable = awtClipboard.getContents(null);
            // Null for an empty clipboard or one without image data.
            if (transferable == null || !transferable.isDataFlavorSupported(flavor)) {
                return null;
            }
            final java.awt.Image data = (java.awt.Image)transferable.getTransferData(flavor);
            if (data instanceof BufferedImage) {
                // A BufferedImage needs no conversion and goes to the loader as is.
                return Assets.getLoader().loadImage((BufferedImage)data);
            }
            // Another image type is loaded in full, then drawn onto a BufferedImage.
            final java.awt.Image loaded = new ImageIcon(data).getImage();
            // Sizes come from the ImageIcon result, which has finished loading, so they are not
            // the -1 a still-loading image reports; a width or height of zero or below would make
            // this constructor throw IllegalArgumentException.
            final BufferedImage image = new BufferedImage(loaded.getWidth(null), loaded.getHeight(null),
                                                          BufferedImage.TYPE_INT_ARGB);
            final Graphics2D graphics = image.createGraphics();
            // Drawing at 0,0 copies every pixel, and TYPE_INT_ARGB keeps any transparency of the
            // source.
            graphics.drawImage(loaded, 0, 0, null);
            // Releases the graphics context before the image is handed on.
            graphics.dispose();
            return Assets.getLoader().loadImage(image);
        } catch (IOException | UnsupportedFlavorException ignored) {
        }
        // Read errors end here and look to callers like an absent image.
        return null;
    }
    
    @Override
    public boolean isNative() {
        return true;
    }
    
    @Override
    public boolean isValid(@Nonnull final Class<?> type) {
        // Only the exact Image class matches; subclasses fall through to later flavors or to a
        // VirtualFlavor created by Clipboard.
        return type == Image.class;
    }
    
    @Override
    public void setContent(@Nullable final Object content) {
        // Null and non-Image content both throw ClipboardException, so this flavor cannot clear
        // the clipboard.
        if (!(content instanceof Image)) {
            throw new ClipboardException("ImageFlavor content must be Image");
        }
        final Image image = (Image)content;
        // The transferable keeps the BufferedImage reference returned by getImage; the null owner
        // means no notice when other content replaces it.
        awtClipboard.setContents(new TransferableImage(image.getImage()), null);
    }
    
    private class TransferableImage implements Transferable {
        private final DataFlavor[] dataFlavors;
        private final BufferedImage image;
        
        public TransferableImage(@Nonnull final BufferedImage image) {
            this.dataFlavors = new DataFlavor[] { DataFlavor.imageFlavor };
            this.image = image;
            
        }
        
        @Override
        @Nonnull
        public Object getTransferData(final DataFlavor flavor) throws UnsupportedFlavorException {
            // A null image makes the transfer fail as unsupported rather than return null.
            if (flavor.equals(dataFlavors[0]) && image != null) {
                return image;
            }
            throw new UnsupportedFlavorException(flavor);
        }
        
        @Override
        @Nonnull
        public DataFlavor[] getTransferDataFlavors() {
            return dataFlavors;
        }
        
        @Override
        public boolean isDataFlavorSupported(@Nonnull final DataFlavor flavor) {
            // Looks the flavor up in the one-element array, so only imageFlavor is supported.
            return ArrayWorker.contains(getTransferDataFlavors(), flavor);
        }
    }
}
