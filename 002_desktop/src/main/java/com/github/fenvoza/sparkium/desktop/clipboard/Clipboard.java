package com.github.fenvoza.sparkium.desktop.clipboard;

import com.github.fenvoza.ignitium.collection.list.impl.XArrayList;
import com.github.fenvoza.sparkium.desktop.clipboard.flavor.VirtualFlavor;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Collection of {@link Flavor}s which helps to handle multiple data flavors.
 */
public class Clipboard extends XArrayList<Flavor> {
    /**
     * Adds {@link Flavor} represents by given class.<br> This method creates a new instance of given class using empty
     * constructor.
     *
     * @param flavor flavor class (non-null)
     *
     * @throws ClipboardException if new instance of given clipboard cannot be created
     */
    public void add(@Nonnull final Class<? extends Flavor> flavor) throws ClipboardException {
        try {
            // Class.newInstance needs an accessible no-arg constructor. Only access and
            // instantiation failures are wrapped in ClipboardException.
            add(flavor.newInstance());
        } catch (IllegalAccessException | InstantiationException exception) {
            throw new ClipboardException("Failed to instantiate flavor " + flavor.getName(), exception);
        }
    }
    
    /**
     * Adds {@link Flavor}s represents by given array of classes.<br> This method creates new instances of given array
     * classes using empty constructor.
     *
     * @param flavors flavor classes (non-null)
     *
     * @throws ClipboardException if new instances of given clipboards cannot be created
     */
    @SafeVarargs
    public final void addAll(@Nonnull final Class<? extends Flavor>... flavors) {
        // Flavors are added in array order. A failure stops the loop, and the flavors already
        // added remain.
        for (final Class<? extends Flavor> flavor : flavors) {
            add(flavor);
        }
    }
    
    /**
     * Retrieves the first flavor of specified value type.
     *
     * @param type value type (non-null)
     *
     * @return a flavor or null
     */
    @Nullable
    public Flavor flavorOf(@Nonnull final Class<?> type) {
        // The first match in insertion order wins, so an earlier flavor shadows a later one for
        // the same type.
        for (final Flavor flavor : this) {
            if (flavor.isValid(type)) {
                return flavor;
            }
        }
        return null;
    }
    
    /**
     * Retrieves the first flavor of specified value type.
     *
     * @param value source value (non-null)
     *
     * @return a flavor or null
     */
    @Nullable
    public Flavor flavorOf(@Nonnull final Object value) {
        // Looks up by the exact runtime class. The shown flavors compare with ==, so a subclass
        // value does not match a flavor registered for its superclass.
        return flavorOf(value.getClass());
    }
    
    /**
     * Retrieves the first flavor of given class and invokes {@link Flavor#getContent()}.
     *
     * @param contentClass flavor content class (non-null)
     * @param <E>          generic type of flavor content
     *
     * @return flavor content or null
     */
    @Nullable
    public <E> E get(@Nonnull final Class<E> contentClass) {
        // For an unregistered type, this adds a VirtualFlavor as a side effect and returns null.
        // The cast is unchecked.
        return (E)getOrCreateFlavor(contentClass).getContent();
    }
    
    /**
     * Retrieves or creates a new flavor for specified data type in this clipboard.<br> This method will return the
     * first preset flavor or the {@link VirtualFlavor} if could not found a preset one.
     *
     * @param type value type (non-null)
     *
     * @return a flavor (non-null)
     */
    @Nonnull
    public Flavor getOrCreateFlavor(@Nonnull final Class<?> type) {
        Flavor flavor = flavorOf(type);
        if (flavor == null) {
            // The new flavor is appended, so later lookups for this type return it. Flavors added
            // earlier still take precedence.
            add(flavor = new VirtualFlavor(type));
        }
        return flavor;
    }
    
    /**
     * Sets the content of first flavor for given type.
     *
     * @param contentClass flavor content class (non-null)
     * @param content      new flavor content
     * @param <E>          generic type of flavor content
     * @param <F>          generic type of new value to set
     */
    public <E, F extends E> void set(@Nonnull final Class<E> contentClass, @Nullable final F content) {
        // The first set for an unregistered type creates a VirtualFlavor that holds the value only
        // in memory.
        getOrCreateFlavor(contentClass).setContent(content);
    }
    
    /**
     * Sets the content of first flavor for given type.
     *
     * @param content new flavor content (non-null)
     * @param <E>     generic type of new value to set
     */
    public <E> void set(@Nonnull final E content) {
        set((Class<E>) content.getClass(), content);
    }
}
