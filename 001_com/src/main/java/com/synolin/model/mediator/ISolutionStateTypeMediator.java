/*
 * Joins the solution state type contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.ISolutionStateType;

public interface ISolutionStateTypeMediator extends ISolutionStateType, IMediator {

}
