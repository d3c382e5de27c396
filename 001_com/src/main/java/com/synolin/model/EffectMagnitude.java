package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.List;
import java.util.Map;

/**
 * value object for effectMagnitude entity
 * 
 */
public class EffectMagnitude implements IEffectMagnitude {

    /**
     * unique id 
     */
	private long effectMagnitudeId;

    /**
     * concurrency version
     */
	private int version;

    /**
     * name of effectMagnitude
     */
	private String name;

    /**
     * message key of the display label
     */
	private String key;

    /**
     * description
     */
	private String description;

    /**
     * ordinal value used for ordering
     */
	private int value;

    /**
     * link to the effectMagnitudeType entity
     */
	private IEffectMagnitudeType effectMagnitudeType;
	
	/**
	 * these static fields are shared by every instance; the label array holds a single placeholder
	 * entry until it is replaced.
	 */
	public static String[] effectMagnitudeLabels = {"Not Loaded"};
	/**
	 * the lookup maps and the list stay null until something assigns them.
	 */
	public static Map<String, IEffectMagnitude> effectMagnitudeStringObjectMap;
	public static Map<String, Integer> effectMagnitudeStringIndexMap;
	public static Map<Integer, IEffectMagnitude> effectMagnitudeIndexObjectMap;
	public static List<IEffectMagnitude> effectMagnitudes;
	/**
	 * Effect.init reads this for every new effect, so it must be set before effects are created if
	 * they are to start with a magnitude.
	 */
	public static IEffectMagnitude defaultEffectMagnitude;
	

    /**
     * unique id
     */
	public long getEffectMagnitudeId() {
		return effectMagnitudeId;
	}
	public void setEffectMagnitudeId(long effectMagnitudeId) {
		this.effectMagnitudeId = effectMagnitudeId;
	}

    /**
     * concurrency version
     */
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}

    /**
     * name of effectMagnitude
     */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

    /**
     * message key of the display label
     */
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}

    /**
     * description
     */
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

    /**
     * ordinal value used for ordering
     */
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}

    /**
     * link to the effectMagnitudeType entity
     */
	public IEffectMagnitudeType getEffectMagnitudeType() {
		return effectMagnitudeType;
	}
	public void setEffectMagnitudeType(IEffectMagnitudeType effectMagnitudeType) {
		this.effectMagnitudeType = effectMagnitudeType;
	}
	
	/**
	 * construct a effectMagnitude initializing it
	 */
	public EffectMagnitude() {
		init();
	}
	
	/**
	 * does a effectMagnitude equal another effectMagnitude. primary method is if there is an id, 
	 * then that id is used otherwise business key is used 
     * @param other object to be compared
	 * @return true or false
	 */
	public boolean equals (Object other) {
	    if ( (this == other ) ) return true;
	    if ( (other == null ) ) return false;
		if ( !(other instanceof IEffectMagnitude) ) return false;
		IEffectMagnitude effectMagnitude = (IEffectMagnitude) other;
		// a zero id is treated as unassigned, so when either side has none, name, key and value
		// decide; with two ids set, the ids, name, key and value must all match.
		if(getEffectMagnitudeId() == 0 || effectMagnitude.getEffectMagnitudeId() == 0){
		    // use business key
			return equalsByBK(effectMagnitude);
		}
		// otherwise primary key and business key, keeping equals in step with hashCode
		return equalsByPK(effectMagnitude) && equalsByBK(effectMagnitude);
	}
	
	/**
	 * does a effectMagnitude equal another effectMagnitude on primary key
     * @param effectMagnitude object to be compared
	 * @return true or false
	 */
	public boolean equalsByPK (IEffectMagnitude effectMagnitude) {
		// just compare id
		if (this.getEffectMagnitudeId() == effectMagnitude.getEffectMagnitudeId()){
		    return true;
		}
		return false;
	}
	
	/**
	 * does a effectMagnitude equal another effectMagnitude on business key
     * @param effectMagnitude object to be compared
	 * @return true or false
	 */
	public boolean equalsByBK (IEffectMagnitude effectMagnitude) {
	    // names and keys must match, two nulls counting as equal.
	    if ( getName() != null ? !getName().equals( effectMagnitude.getName() ) : effectMagnitude.getName() != null ) return false;
	    if ( getKey() != null ? !getKey().equals( effectMagnitude.getKey() ) : effectMagnitude.getKey() != null ) return false;
		// value is always compared, even when name and key are both null.
		if (getValue() != effectMagnitude.getValue())
			return false;
		return true;
	}

	/**
	 * hash code for hibernate defined on business key only
     * @return hash code number
	 */
	public int hashCode() {
	    // don't use primary key in the hash code
		int result = 14;
	    result = ( name == null ? result : 
			( 29 * result + getName().hashCode() ) );
	    result = ( key == null ? result : 
			( 29 * result + getKey().hashCode() ) );
		// an Integer hashes to its own value. For example, with name and key null and value 3, the
		// result is 29 * 14 + 3 = 409.
		result = 29 * result + (new Integer(value)).hashCode();
		return result;
	}
	
	/**
	 * object to text
     * @return string representation of item
	 */
	public String toString() {
		StringBuffer result = new StringBuffer( "EffectMagnitude: " );
		result.append( "name=" + name );
		result.append( ", " );
		result.append( "key=" + key );
		result.append( ", " );
		result.append( "description=" + description );
		result.append( ", " );
		result.append( "value=" + value );
		return result.toString();
	}

	/**
	 * clone an object
     * @return object cloned
	 */
	public Object clone()
	{
	    // id, version and effectMagnitudeType are not copied, so the clone has no type and
	    // compares by business key.
	    IEffectMagnitude effectMagnitudeClone = new EffectMagnitude();
		effectMagnitudeClone.setName( getName() );
		effectMagnitudeClone.setKey( getKey() );
		effectMagnitudeClone.setDescription( getDescription() );
		effectMagnitudeClone.setValue( getValue() );
	    return effectMagnitudeClone;
	}

	/**
	 * copy an object into the target object
     * 
	 */
	public void copyInto(IEffectMagnitude targetEffectMagnitude) 
	{
        // copy property details from source to target
        targetEffectMagnitude.setName( getName() );
		// the target keeps its own type, id and version.
		targetEffectMagnitude.setKey( getKey() );
		targetEffectMagnitude.setDescription( getDescription() );
		targetEffectMagnitude.setValue( getValue() );
	}

	/**
	 * initialise an object
	 */
	public void init()
	{
	}
	
	/**
	 * check objects are valid before persisting
     * @param project The project being processed.
	 */
	public void checkBusinessRules(IProject project) throws BusinessException 
	{
	}

	/**
	 * display a summary of an object
     * @return a summary of the object as a string
	 */
	public String getObjectSummary() {
		// localised label looked up by the key
		return Messages.getString( getKey() );
	} 
	
	/** 
	 * compare by two objects by their ordinal value
     * @param other for comparison
     * @return comparison result
	 */
    public int compareTo( IEffectMagnitude other ) {
        // ordering uses value alone, so two magnitudes with the same value compare as 0 even when
        // equals is false because their names or keys differ.
        return (new Integer( getValue() )).compareTo( new Integer( other.getValue() ) );
    }

}
