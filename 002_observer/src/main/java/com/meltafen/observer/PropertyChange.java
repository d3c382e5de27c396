package com.meltafen.observer;

/**
 * This interface provides a simple way for model classes to notify listeners 
 * of changes (&quot;events&quot;) to model properties.
 * <P>
 * Listeners register for every change event fired by the host object.
 * Implementations may use the convenience class {@link PropertyChangeSupport} 
 * to register listeners and notify them of changes.
 * <P>
 * Example:
 * <PRE>
 * public class Person
 * {
 *     private PropertyChangeSupport&lt;String&gt; propertyChangeSupport = new PropertyChangeSupport&lt;String&gt;();
 * 
 *     private String name; 
 * 
 *     public void addPropertyChangeListener(PropertyChangeListener&lt;String&gt; listener)
 *     {
 *         propertyChangeSupport.addPropertyChangeListener(listener);
 *     }
 * 
 *     public void removePropertyChangeListener(PropertyChangeListener&lt;String&gt; listener)
 *     {
 *         propertyChangeSupport.removePropertyChangeListener(listener);
 *     }
 * 
 *     public void setName(String name)
 *     {
 *         String oldValue = this.name;
 *         this.name = name;          
 *         propertyChangeSupport.firePropertyChange(oldValue, name);
 *     }
 * } 
 * </PRE>
 * 
 * @param <T> The property type.
 **/
public interface PropertyChange<T>
{
    /**
     * Add a listener that will be notified when the model changes.
     *
     * @param listener the PropertyChangeListener to be added
     */
    void addPropertyChangeListener(PropertyChangeListener<T> listener);
    
    /**
     * Remove a listener from this object.
     *
     * @param listener the PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(PropertyChangeListener<T> listener);
}
