/*
 * Joins the risk state contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IRiskState;

public interface IRiskStateMediator extends IRiskState, IMediator {
	
}
