package com.meltafen.observer;

/**
 * A variation on the event model in which listeners registered for a property 
 * name are told that the property was updated, without old or new values.
 * <P>
 * Example:
 * <PRE>
 * public class Person
 * {
 *      private PropertyUpdateSupport propertyUpdateSupport = new PropertyUpdateSupport();
 * 
 *      private String name;
 * 
 *      public void setName(String name)
 *      {
 *          this.name = name;  
 *          propertyUpdateSupport.firePropertyUpdated("name");   
 *      }
 * 
 *      public void addPropertyUpdateListener(PropertyUpdateListener listener, String propertyName)
 *      {
 *          propertyUpdateSupport.addPropertyUpdateListener(listener, propertyName);
 *      }
 * 
 *      public void removePropertyUpdateListener(PropertyUpdateListener listener, String propertyName)
 *      {
 *          propertyUpdateSupport.removePropertyUpdateListener(listener, propertyName);
 *      }
 * } 
 * </PRE>
 **/
public interface PropertyUpdate
{
    /**
     * Add a listener that will be notified when the named property is updated.
     *
     * @param listener the PropertyUpdateListener to be added
     * @param propertyName the name of the property to listen to
     */
    public void addPropertyUpdateListener(PropertyUpdateListener listener, String propertyName);
    
    /**
     * Remove a listener registered for the named property.
     *
     * @param listener the PropertyUpdateListener to be removed
     * @param propertyName the name of the property the listener was registered for
     */
    public void removePropertyUpdateListener(PropertyUpdateListener listener, String propertyName);
    
    
    /**
     * Notifies the listeners registered for the named property that it was 
     * updated.
     *
     * @param propertyName the name of the property which was updated
     */
    public void firePropertyUpdated(String propertyName);
}
