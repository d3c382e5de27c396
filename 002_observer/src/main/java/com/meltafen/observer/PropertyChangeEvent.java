package com.meltafen.observer;

/**
 * An event telling listeners that a property changed from an old to a new value.
 *
 * @param <T> The property type.
 */
public class PropertyChangeEvent<T>
{
    private T oldValue;

    private T newValue;

    /**
     * Constructor.
     * @param oldValue the old property value
     * @param newValue the new property value
     */
    public PropertyChangeEvent(T oldValue, T newValue)
    {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    /**
     * @return the oldValue
     */
    public T getOldValue()
    {
        return oldValue;
    }

    /**
     * @return the newValue
     */
    public T getNewValue()
    {
        return newValue;
    }
}
