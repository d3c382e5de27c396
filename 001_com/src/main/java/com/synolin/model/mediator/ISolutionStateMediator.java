/*
 * Joins the solution state contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.ISolutionState;

public interface ISolutionStateMediator extends ISolutionState, IMediator {

}
