package com.meltafen.observer;

/**
 * A listener that is told when a named property of an object was updated.
 **/
public interface PropertyUpdateListener<T>
{
    /**
     * Called when the property this listener is registered for is updated.
     *
     * @param e the event naming the updated property
     */
    public void propertyUpdate(PropertyUpdateEvent<T> e);
}
