package com.meltafen.observer;

/**
 * An event telling listeners that the named property of an object was updated.
 *
 * @param <T> The property type.
 */
public class PropertyUpdateEvent<T>
{
    private String propertyName;

    /**
     * Constructor.
     * @param propertyName the name of the property which was updated
     */
    public PropertyUpdateEvent(String propertyName)
    {
        this.propertyName = propertyName;
    }

    /**
     * @return the propertyName
     */
    public String getPropertyName()
    {
        return propertyName;
    }
}
