package com.meltafen.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * An implementation of the PropertyChange interface.
 * <p>
 * This is a simple implementation that maintains a list of all listeners 
 * to the affected object.
 * 
 * @param <T> The property type.
 **/
public class PropertyChangeSupport<T> implements PropertyChange<T>
{
    /**
     * List of property listeners.
     */
    private List<PropertyChangeListener> propertyListeners = new ArrayList<PropertyChangeListener>();

    /**
     * {@inheritDoc}.
     */
    public void addPropertyChangeListener(PropertyChangeListener<T> listener)
    {
        // Duplicates are kept. A listener added twice is notified twice, and List.remove drops
        // only its first occurrence.
        propertyListeners.add(listener);
    }
    

    /**
     * {@inheritDoc}.
     */
    public void removePropertyChangeListener(PropertyChangeListener<T> listener)
    {
        propertyListeners.remove(listener);
    }
    

    /**
     * Convenience method.
     * <p>
     * Fires a PropertyChangeEvent to all Listeners on the list.
     *
     * @param oldValue the old value of the property
     * @param newValue the new value of the property
     */
    public void firePropertyChange(T oldValue, T newValue)
    {
        // The event is built even with no listeners and is shared by all of them.
        PropertyChangeEvent<T> propertyChangeEvent = new PropertyChangeEvent<T>(oldValue, newValue);
        // Adding or removing listeners from within propertyChanged makes this loop throw
        // ConcurrentModificationException.
        for (PropertyChangeListener<T> listener : propertyListeners)
        {
            listener.propertyChanged(propertyChangeEvent);
        }
    }
    
    /**
     * Convenience method. Remove all event handlers.  This is used to detach 
     * the  object so that listeners may garbage collect.
     */
    public void removeAllListeners()
    {
        propertyListeners.clear();
    }
}
