package com.meltafen.observer;

/**
 * A listener for changes to a named property.
 *
 * @param <T> The property type.
 **/
public interface PropertyChangeNameListener<T>
{
    /**
     * Called when the named property has changed.
     * @param e the event describing the change
     */
    public void propertyChanged(PropertyChangeNameEvent<T> e);
}
