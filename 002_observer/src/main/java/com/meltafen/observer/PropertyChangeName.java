package com.meltafen.observer;

/**
 * This interface provides a variation on the {@link PropertyChange} interface 
 * that allows a listener to register for changes to a named property of the 
 * host object only.
 * <P>
 * Example:
 * <PRE>
 * public class Person
 * {
 *     private PropertyChangeNameSupport&lt;String&gt; propertyChangeNameSupport = new PropertyChangeNameSupport&lt;String&gt;();
 * 
 *     private String name; 
 * 
 *     public void addPropertyChangeNameListener(PropertyChangeNameListener&lt;String&gt; listener, String propertyName)
 *     {
 *         propertyChangeNameSupport.addPropertyChangeNameListener(listener, propertyName);
 *     }
 * 
 *     public void removePropertyChangeNameListener(PropertyChangeNameListener&lt;String&gt; listener, String propertyName)
 *     {
 *         propertyChangeNameSupport.removePropertyChangeNameListener(listener, propertyName);
 *     }
 * 
 *     public void setName(String name)
 *     {
 *         String oldValue = this.name;
 *         this.name = name;  
 *         propertyChangeNameSupport.firePropertyChange(oldValue, name, &quot;name&quot;); 
 *     }
 * } 
 * </PRE>
 * 
 * @param <T> The property type.
 */
public interface PropertyChangeName<T>
{
    /**
     * Add a listener that will be notified when the named property changes.
     *
     * @param listener the PropertyChangeNameListener to be added
     * @param propertyName the name of the property to listen to
     */
    public void addPropertyChangeNameListener(PropertyChangeNameListener<T> listener, String propertyName);
    
    /**
     * Remove a listener registered for the named property.
     *
     * @param listener the PropertyChangeNameListener to be removed
     * @param propertyName the name of the property the listener was registered for
     */
    public void removePropertyChangeNameListener(PropertyChangeNameListener<T> listener, String propertyName);
}
