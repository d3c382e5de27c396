/*
 * Joins the organisation contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IOrganisation;

public interface IOrganisationMediator extends IOrganisation, IMediator {
	
}
