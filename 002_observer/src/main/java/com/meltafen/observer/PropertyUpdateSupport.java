package com.meltafen.observer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A simple implementation of the {@link PropertyUpdate} interface.
 */
public class PropertyUpdateSupport implements PropertyUpdate
{
    /**
     * Listeners, keyed by property name.
     */
    private Map<String, Set<PropertyUpdateListener>> propertyListenersMap = new HashMap<String, Set<PropertyUpdateListener>>();
    
    
    /**
     * Finds all Listeners of a property, and fires a PropertyUpdateEvent to 
     * them.
     * <p>
     * If a set for the property cannot be found, the event is thrown away.
     * 
     * @param propertyName the name of the property which changed
     */
    public void firePropertyUpdated(String propertyName)
    {
        // The event is built before the lookup, even when nobody listens.
        PropertyUpdateEvent propertyUpdateEvent = new PropertyUpdateEvent(propertyName);
        Set<PropertyUpdateListener> set = propertyListenersMap.get(propertyName);
        if (set != null)
        {
            // HashSet order is undefined, so the notification order is unspecified. Changing this
            // set from within a listener throws ConcurrentModificationException.
            for (PropertyUpdateListener listener : set)
            {
                listener.propertyUpdate(propertyUpdateEvent);
            }
        }
    }
    
    
    public void removeAllListeners()
    {
        propertyListenersMap.clear();
    }
    
    
    public void addPropertyUpdateListener(PropertyUpdateListener listener, String propertyName)
    {
        Set<PropertyUpdateListener> set = propertyListenersMap.get(propertyName);
        if (set == null)
        {
            set = new HashSet<PropertyUpdateListener>();
            propertyListenersMap.put(propertyName, set);
        }
        // The set ignores an equal listener already present, so adding twice notifies once and one
        // removal suffices.
        set.add(listener);
        
    }
    
    
    public void removePropertyUpdateListener(PropertyUpdateListener listener, String propertyName)
    {
        Set<PropertyUpdateListener> set = propertyListenersMap.get(propertyName);
        if (set == null)
        {
            // Emptied sets stay in the map, so this throws only for a name never registered, or
            // after removeAllListeners.
            throw new IllegalStateException("no set found for property "+propertyName);
        }
        set.remove(listener);
    }

}
