package com.meltafen.observer;

/**
 * A PropertyChangeListener is used to get notification of changes to Object 
 * properties of any type.
 *
 * @param <T> The property type.
 */
public interface PropertyChangeListener<T>
{
    /**
     * This method gets called when a property changes.
     *
     * @param e the event describing the change
     */
    public void propertyChanged(PropertyChangeEvent<T> e);
}
