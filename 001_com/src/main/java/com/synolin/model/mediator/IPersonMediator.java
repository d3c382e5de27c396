/*
 * Joins the person contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IPerson;

public interface IPersonMediator extends IPerson, IMediator {
	
}
