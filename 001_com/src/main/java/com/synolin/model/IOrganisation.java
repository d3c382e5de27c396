/*
 * Describes an organisation with a name, description and postal fields for street, zip code and
 * city, and no associations of its own. IPerson refers to one as its company.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * Organisation interface, to be implemented by Organisation implementation.
 * 
 */
public interface IOrganisation extends Cloneable, Comparable<IOrganisation> {
	public long getOrganisationId();

	public void setOrganisationId(long organisationId);

	public int getVersion();

	public void setVersion(int version);

	public String getName();

	public void setName(String name);

	public String getDescription();

	public void setDescription(String description);

	/**
	 * The address is three separate strings, and nothing here requires them to be filled together.
	 */
	public String getStreetName();

	public void setStreetName(String streetName);

	public String getZipCode();

	public void setZipCode(String zipCode);

	public String getCity();

	public void setCity(String city);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final IOrganisation targetOrganisation);

	public String getObjectSummary();
}
