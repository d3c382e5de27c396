package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.HashSet;
import java.util.Set;

/**
 * value object for effect entity
 * 
 */
public class Effect implements IEffect {

    /**
     * unique id 
     */
	private long effectId;

    /**
     * concurrency version
     */
	private int version;

    /**
     * title of effect
     */
	private String title;

    /**
     * description
     */
	private String description;

    /**
     * true or false
     */
	private boolean directEffect; 

    /**
     * magnitude of effect
     */
	private IEffectMagnitude effectMagnitude;

    /**
     * the risk links that point to this effect
     */
	private Set<IRiskEffect> riskSet;

    /**
     * the effectProjectAspect objects that define the areas of the project
     * affected by this effect
     */
	private Set<IEffectProjectAspect> effectProjectAspectSet; 

    /**
     * unique id
     */
	public long getEffectId() {
		return effectId;
	}
	public void setEffectId(long effectId) {
		this.effectId = effectId;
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
     * title of effect
     */
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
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
     * true or false
     */
	public boolean isDirectEffect() {
		return directEffect;
	}
	public void setDirectEffect(boolean directEffect) {
		this.directEffect = directEffect;
	}

    /**
     * magnitude of effect
     */
	public IEffectMagnitude getEffectMagnitude() {
		return effectMagnitude;
	}
	public void setEffectMagnitude(IEffectMagnitude effectMagnitude) {
		this.effectMagnitude = effectMagnitude;
	}

    /**
     * get the set of risks
     */
	public Set<IRiskEffect> getRiskSet() {
		return riskSet;
	}
	public void setRiskSet(Set<IRiskEffect> riskSet) {
		this.riskSet = riskSet;
	}

    /**
     * get the set of effectProjectAspect objects
     */
	public Set<IEffectProjectAspect> getEffectProjectAspectSet() {
		return effectProjectAspectSet;
	}
	public void setEffectProjectAspectSet(
			Set<IEffectProjectAspect> effectProjectAspectSet) {
		this.effectProjectAspectSet = effectProjectAspectSet;
	}
	
	/**
	 * construct a effect initializing it including the risk set
	 */
	public Effect() {
        // both sets are created before init so the add and delete methods work on a new effect.
        riskSet = new HashSet<IRiskEffect>();
        effectProjectAspectSet = new HashSet<IEffectProjectAspect>();
		init();
	}
	
	/**
	 * add risk
	 */
	public void addRisk(IRiskEffect risk) {
		// link the effect and riskEffect sides
		risk.setEffect(this);
		// the back link is set before adding so the risk link and the effect point at each other.
		riskSet.add(risk);
	}

	/**
	 * add effectProject Aspect
	 */
	public void addEffectProjectAspect(IEffectProjectAspect effectProjectAspect) {
		// link the effect and effectProjectAspect sides
		effectProjectAspect.setEffect(this);
		// the aspect is linked to this effect before it is added, keeping both sides in step.
		effectProjectAspectSet.add(effectProjectAspect);
	}

	/**
	 * delete risk
	 */
	public void deleteRisk(IRiskEffect risk) {
		// remove the link between the effect and risk
		risk.setEffect(null);
		// the risk link is unlinked even when it was not in this set.
		riskSet.remove(risk);
	}

	/**
	 * delete project aspect
	 */
	public void deleteEffectProjectAspect(IEffectProjectAspect effectProjectAspect) {
		// remove the link between the effect and effectProjectAspect sides
		effectProjectAspect.setEffect(null);
		// the aspect is unlinked even when it was not in this set.
		effectProjectAspectSet.remove(effectProjectAspect);
	}

	/**
	 * does a effect equal another effect. primary method is if there is an id, 
	 * then that id is used otherwise business key is used 
     * @param other object to be compared
	 * @return true or false
	 */
	public boolean equals (Object other) {
	    if ( (this == other ) ) return true;
	    if ( (other == null ) ) return false;
		if ( !(other instanceof IEffect) ) return false;
		IEffect effect = (IEffect) other;
		// a zero id is treated as unassigned, so when either side has none, title and directEffect
		// decide; with two ids set, the ids, title and directEffect must all match.
		if(getEffectId() == 0 || effect.getEffectId() == 0){
		    // use business key
			return equalsByBK(effect);
		}
		// otherwise primary key and business key, keeping equals in step with hashCode
		return equalsByPK(effect) && equalsByBK(effect);
	}
	
	/**
	 * does a effect equal another effect on primary key
     * @param effect object to be compared
	 * @return true or false
	 */
	public boolean equalsByPK (IEffect effect) {
		// just compare id
		if (this.getEffectId() == effect.getEffectId()){
		    return true;
		}
		return false;
	}
	
	/**
	 * does a effect equal another effect on business key
     * @param effect object to be compared
	 * @return true or false
	 */
	public boolean equalsByBK (IEffect effect) {
	    // titles must match, two null titles counting as equal, and directEffect must always be equal.
	    if ( getTitle() != null ? !getTitle().equals( effect.getTitle() ) : effect.getTitle() != null ) return false;
	    if ( isDirectEffect() != effect.isDirectEffect() ) return false;
		return true;
	}

	/**
	 * hash code for hibernate defined on business key only
     * @return hash code number
	 */
	
	public int hashCode() {
	    // don't use primary key in the hash code
		int result = 14;
	    result = ( title == null ? result : 
			( 29 * result + getTitle().hashCode() ) );
		// a Boolean hashes to 1231 for true and 1237 for false. For example, a null title with
		// directEffect true gives 29 * 14 + 1231 = 1637.
		result = 29 * result + (new Boolean(directEffect)).hashCode();
		return result;
	}
	
	/**
	 * object to text
     * @return string representation of item
	 */
	public String toString() {
		StringBuffer result = new StringBuffer( "Effect: " );
		result.append( "title=" + title );
		result.append( ", " );
		result.append( "description=" + description );
		result.append( ", " );
		result.append( "directEffect=" + directEffect );
		return result.toString();
	}

	/**
	 * clone an object
     * @return object cloned
	 */
	public Object clone()
	{
	    // the constructor runs init, so the clone gets the current default magnitude, not this
	    // effect's magnitude, and empty risk and aspect sets; id and version stay 0.
	    IEffect effectClone = new Effect();
		effectClone.setTitle( getTitle() );
		effectClone.setDescription( getDescription() );
		effectClone.setDirectEffect( isDirectEffect() );
	    return effectClone;
	}

	/**
	 * copy an object into the target object
     * 
	 */
	public void copyInto(IEffect targetEffect) 
	{
        // copy property details from source to target
        targetEffect.setTitle( getTitle() );
		// the magnitude is not copied, so the target keeps its own; its id, version and sets are
		// left as they were.
		targetEffect.setDescription( getDescription() );
		targetEffect.setDirectEffect( isDirectEffect() );
	}

	/**
	 * initialise an object
	 */
	public void init()
	{
		// a new effect is direct and has the default magnitude
		directEffect = true;
		// the static default is read when each effect is built; if it has not been assigned yet,
		// the effect starts with a null magnitude, and later changes to the default do not reach
		// existing effects.
		effectMagnitude = EffectMagnitude.defaultEffectMagnitude;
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
		// field to show in summary form - may need to be overridden 
		StringBuffer result = new StringBuffer();
		// ordering is by the title text; a null title is appended as "null" and sorts as that
		// word.
		result.append( title );
		return result.toString();
	} 
	
	/** 
	 * compare by two objects by an appropriate field or set of fields
     * @param other for comparison
     * @return comparison result
	 */
    public int compareTo( IEffect other ) {
    	int result;
        if ( getObjectSummary()  != null ) {
        	if ( other.getObjectSummary() != null ) {
        		result = getObjectSummary().compareTo( other.getObjectSummary() ); 
        	} else {
            	result = 1;//this is more than
        	}
        } else {
        	result = -1; //this is less than
        }

        return result;
    }

}
