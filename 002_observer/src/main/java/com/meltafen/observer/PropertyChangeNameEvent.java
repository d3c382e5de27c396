package com.meltafen.observer;

/**
 * A PropertyChangeEvent that also contains the name of the property which 
 * changed.
 * 
 * @param <T> The property type.
 */
public class PropertyChangeNameEvent<T> extends PropertyChangeEvent<T>
{
    private String propertyName;

    /**
     * Constructor.
     * @param oldValue the old property value
     * @param newValue the new property value
     * @param propertyName the name of the property which changed
     */
    public PropertyChangeNameEvent(T oldValue, T newValue, String propertyName)
    {
        // The superclass constructor stores the old and new values.
        super(oldValue, newValue);
        
        this.propertyName = propertyName;
    }

    public String toString()
    {
        return "ProjectChangeEvent: oldValue=" + getOldValue() + ". newValue=" 
            + getNewValue() + ". propertyName=" + propertyName;
    }

    /**
     * @return the propertyName
     */
    public String getPropertyName()
    {
        return propertyName;
    }

    /**
     * @param propertyName the propertyName to set
     */
    public void setPropertyName(String propertyName)
    {
        // One event instance is passed to every listener, so a listener calling this setter
        // changes the name that later listeners see.
        this.propertyName = propertyName;
    }
}
