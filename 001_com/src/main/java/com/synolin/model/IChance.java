/*
 * Describes a chance entry that combines a name, key and description with numeric data: an int
 * value and scale, a fraction, and a lower and upper bound held as doubles, tied to an
 * IChanceType.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * Chance interface, to be implemented by Chance implementation.
 * 
 */
public interface IChance extends Cloneable, Comparable<IChance> {
	public long getChanceId();

	public void setChanceId(long chanceId);

	public int getVersion();

	public void setVersion(int version);

	public String getName();

	public void setName(String name);

	public String getKey();

	public void setKey(String key);

	public String getDescription();

	public void setDescription(String description);

	public int getValue();

	public void setValue(int value);

	public int getScale();

	public void setScale(int scale);

	public double getFraction();

	public void setFraction(double fraction);

	/**
	 * The bounds and fraction have independent setters, and nothing here ties them to one another
	 * or to the scale.
	 */
	public double getLowerBound();

	public void setLowerBound(double lowerBound);

	public double getUpperBound();

	public void setUpperBound(double upperBound);

	public IChanceType getChanceType();

	public void setChanceType(IChanceType chanceType);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final IChance targetChance);

	public String getObjectSummary();
}
