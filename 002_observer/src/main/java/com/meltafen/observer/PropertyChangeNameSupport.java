package com.meltafen.observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An implementation of the PropertyChangeName interface that keeps a list of 
 * listeners per property name.
 **/
public class PropertyChangeNameSupport<T> implements PropertyChangeName<T>
{
    /**
     * Listeners, keyed by property name.
     */
    private Map<String, List<PropertyChangeNameListener>> propertyListenersMap = new HashMap<String, List<PropertyChangeNameListener>>();
    
    
    /**
     * {@inheritDoc}.
     */
    public void addPropertyChangeNameListener(PropertyChangeNameListener<T> listener, String propertyName)
    {
        // Lists are created on first registration. HashMap accepts a null key, so a null property
        // name is an ordinary key here.
        List<PropertyChangeNameListener> list = propertyListenersMap.get(propertyName);
        if (list == null)
        {
            list = new ArrayList<PropertyChangeNameListener>();
            propertyListenersMap.put(propertyName, list);
        }
            
        // Duplicates are kept, so a listener added twice is notified twice and needs two removals.
        list.add(listener);
    }

    
    /**
     * {@inheritDoc}.
     * 
     * @throws IllegalStateException if no listener was ever registered for the property
     */
    public void removePropertyChangeNameListener(PropertyChangeNameListener<T> listener, String propertyName)
    {
        List<PropertyChangeNameListener> list = propertyListenersMap.get(propertyName);
        if (list == null)
        {
            // Emptied lists stay in the map, so this throws only for a name never registered, or
            // after removeAllListeners.
            throw new IllegalStateException("no list found for property "+propertyName);
        }
        list.remove(listener);
    }
    
    
    /**
     * Finds all Listeners of a property, and fires a PropertyChangeNameEvent to 
     * them.
     *
     * If a list for the property cannot be found, the event is thrown away.
     * 
     * @param oldValue the old value of the property
     * @param newValue the new value of the property
     * @param propertyName the name of the property which changed
     */
    public void firePropertyChange(T oldValue, T newValue, String propertyName)
    {
        List<PropertyChangeNameListener> list = propertyListenersMap.get(propertyName);
        if (list != null)
        {
            // Built only when a list exists, then shared by all listeners of that name.
            PropertyChangeNameEvent<T> propertyChangeNameEvent = new PropertyChangeNameEvent<T>(oldValue, newValue, propertyName);
            // A listener that adds or removes listeners for this name during the loop makes the
            // iterator throw ConcurrentModificationException.
            for (PropertyChangeNameListener<T> listener : list)
            {
                listener.propertyChanged(propertyChangeNameEvent);
            }
        }
    }
    
    
    /**
     * Convenience method. Remove all event handlers. This is used to detach the 
     * object so that listeners may garbage collect.
     */
    public void removeAllListeners()
    {
        propertyListenersMap.clear();
    }
}
