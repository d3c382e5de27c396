/*
 * Holds one chance level as a persistable value object: a name, message key and description, an
 * integer value used for ordering, a scale, a fraction, and a lower and upper bound, plus a link
 * to its type. Equality and hashCode are built on the same eight business-key fields. The id joins
 * the equality test only when both sides have a nonzero one, so an unsaved instance can still
 * match a loaded one by content. clone and copyInto carry those eight fields but not the id,
 * version or type. Sorting goes by value alone, and the display text comes from Messages using the
 * key.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.List;
import java.util.Map;

/**
 * Chance represents the DBMS structure.
 *
 */
public class Chance implements IChance
{
	private long chanceId;
	private int version;
	private String name;
	private String key;
	private String description;
	private int value;
	private int scale;
	private double fraction;
	private double lowerBound;
	private double upperBound;
	private IChanceType chanceType;
	/**
	 * Shared lookup tables for all chances. Only the label array has a starting value here, a
	 * single placeholder entry. The maps, list and default stay null until some other code assigns
	 * them.
	 */
	public static String[] chanceLabels = {"Not Loaded"};
	public static Map<String, IChance> chanceStringObjectMap;
	public static Map<String, Integer> chanceStringIndexMap;
	public static Map<Integer, IChance> chanceIndexObjectMap;
	public static List<IChance> chances;
	public static IChance defaultChance;
	
	public long getChanceId()
    {
        return chanceId;
    }


    public void setChanceId(long chanceId)
    {
    	this.chanceId = chanceId;
    }
    
    
    public int getVersion()
    {
        return version;
    }


    public void setVersion(int version)
    {
    	this.version = version;
    }
    
    
    public String getName()
    {
        return name;
    }


    public void setName(String name)
    {
    	this.name = name;
    }
    
    
    public String getKey()
    {
        return key;
    }


    public void setKey(String key)
    {
    	this.key = key;
    }
    
    
    public String getDescription()
    {
        return description;
    }


    public void setDescription(String description)
    {
    	this.description = description;
    }
    
    
    public int getValue()
    {
        return value;
    }


    public void setValue(int value)
    {
    	this.value = value;
    }
    
    
    public int getScale()
    {
        return scale;
    }


    public void setScale(int scale)
    {
    	this.scale = scale;
    }
    
    
    public double getFraction()
    {
        return fraction;
    }


    public void setFraction(double fraction)
    {
    	this.fraction = fraction;
    }
    
    
    public double getLowerBound()
    {
        return lowerBound;
    }


    public void setLowerBound(double lowerBound)
    {
    	this.lowerBound = lowerBound;
    }
    
    
    public double getUpperBound()
    {
        return upperBound;
    }


    public void setUpperBound(double upperBound)
    {
    	this.upperBound = upperBound;
    }
    
    
    public IChanceType getChanceType()
    {
        return chanceType;
    }


    public void setChanceType(IChanceType chanceType)
    {
    	this.chanceType = chanceType;
    }
    
    
    public Chance()
    {
    	// set initial class state
    	init();
    }
 
    /**
     * Compares by primary key when both objects have one,
     * otherwise by business key.
     */
    
    @Override
    public boolean equals(Object other)
    {
    	if (other == null ) return false;
		if (this == other ) return true;
		// Any IChance implementation can match, not only Chance, because the rest of the test
		// reads the other side through the interface getters.
		if ( !(other instanceof IChance) ) return false;

		final IChance chance = (IChance) other;

		// When both ids are nonzero, chances compare by id and by all eight business-key fields, as
		// the hash needs. Otherwise all eight business-key fields are compared.
		if ( (chanceId != 0) &&
			 (chance.getChanceId() != 0) ) {
			return equalsByPK(chance) && equalsByBK(chance);
		} else {
			return equalsByBK(chance);
		}
    }
    
    public boolean equalsByPK(IChance chance)
    {
    	// Compares ids only. equals calls this just when both ids are nonzero, because it treats 0
    	// as no id.
    	if ((this.chanceId == chance.getChanceId()))
    	{
            // If the Hibernate identifiers are equal then we have an equal persistent entity
            return true;
        }
    	return false;
    }
    
    public boolean equalsByBK(IChance chance)
    {
        // Name, key and description must match on both sides, and a null matches only a null. The
        // numeric fields are always compared.
        if (getName() == null ? chance.getName() != null :
        	!getName().equals(chance.getName())
    		)
    		return false;
        
        if (getKey() == null ? chance.getKey() != null :
        	!getKey().equals(chance.getKey())
    		)
    		return false;

        if (getDescription() == null ? chance.getDescription() != null :
            !getDescription().equals(chance.getDescription())
        	)
        	return false;
        
        if  (getValue() != chance.getValue()
         	)
        	return false;
        
        if  (getScale() != chance.getScale()
         	)
        	return false;
        
        // The doubles are compared exactly with !=, so 0.1 and a computed 0.10000000001 differ.
        // The fraction and both bounds must hold the very same double to match.
        if  (getFraction() != chance.getFraction()
         	)
        	return false;
        
        if  (getLowerBound() != chance.getLowerBound()
         	)
        	return false;
        
        if  (getUpperBound() != chance.getUpperBound()
         	)
        	return false;
        
        return true;
    }
    
    /**
     * Return a hashCode for this object using the BK
     */
    
    @Override
    public int hashCode()
	{
		// Starting at 14, each non-null string and every numeric field is folded in as 29 * result
		// + its hash. A fresh Chance with null strings and zero numbers steps through 14, 406,
		// 11774, 341446, 9901934 and ends at 287156086. The id and chanceType are left out, so
		// assigning an id never changes the hash of an object already held in a hash set.
		int result = 14;
		if (name != null)
		{
			result = 29 * result + getName().hashCode();
		}        
		if (key != null)
		{
			result = 29 * result + getKey().hashCode();
		}        
		if (description != null)
		{
			result = 29 * result + getDescription().hashCode();
		}        
		result = 29 * result + new Integer(value).hashCode();
		result = 29 * result + new Integer(scale).hashCode();
		result = 29 * result + new Double(fraction).hashCode();
		result = 29 * result + new Double(lowerBound).hashCode();
		result = 29 * result + new Double(upperBound).hashCode();
		return result;
	}
    
    /**
     * Good practice to override this.  Helps when tracing problems and logging information.
     */
    
    @Override
    public String toString()
	{
		StringBuffer result = new StringBuffer("Chance: ");
		result.append("name=" + name);
		result.append(", ");
		result.append("key=" + key);
		result.append(", ");
		result.append("description=" + description);
		result.append(", ");
		result.append("value=" + value);
		result.append(", ");
		result.append("scale=" + scale);
		result.append(", ");
		result.append("fraction=" + fraction);
		result.append(", ");
		result.append("lowerBound=" + lowerBound);
		result.append(", ");
		result.append("upperBound=" + upperBound);
		
		return result.toString(); 
	}

    /**
     * The clone starts with id 0 and no version or type. By the equals rule it therefore matches
     * this object through the business key alone.
     */
    @Override
    public Object clone()
    {
    	IChance chanceClone = new Chance();
		
		chanceClone.setName(this.getName());
		chanceClone.setKey(this.getKey());
		chanceClone.setDescription(this.getDescription());
		chanceClone.setValue(this.getValue());
		chanceClone.setScale(this.getScale());
		chanceClone.setFraction(this.getFraction());
		chanceClone.setLowerBound(this.getLowerBound());
		chanceClone.setUpperBound(this.getUpperBound());
		
		return chanceClone;
    }
    
    /**
     * Copies the same eight fields as clone into an existing object. The target keeps its own id,
     * version and type.
     */
    public void copyInto(IChance targetChance)
    {
		targetChance.setName(this.getName());
		targetChance.setKey(this.getKey());
		targetChance.setDescription(this.getDescription());
		targetChance.setValue(this.getValue());
		targetChance.setScale(this.getScale());
		targetChance.setFraction(this.getFraction());
		targetChance.setLowerBound(this.getLowerBound());
		targetChance.setUpperBound(this.getUpperBound());
   }
    
    /**
     * Set up the initial state for this object.
     */
    
    public void init()
    {
    }
    
    /**
     * Check the business rules for consistency.  No rules are enforced yet.
     */
    
    public void checkBusinessRules(IProject project)
    throws BusinessException
    {
    }
    
    /**
     * Provide the localized text for this chance's key.
     */
    
    @Override
    public String getObjectSummary()
    {
    	// The key is handed to Messages exactly as stored; no null check is made here.
    	return Messages.getString(this.getKey());
    }
    
    @Override
    public int compareTo(IChance otherChance)
    {
    	// Orders by value only, so values 3 and 5 give -1. Two chances with different names but
    	// the same value compare as 0 even though equals returns false for them.
    	Integer thisValue = new Integer(this.getValue());
    	Integer otherValue = new Integer(otherChance.getValue()); 
    	return thisValue.compareTo(otherValue);
    }
     
}
