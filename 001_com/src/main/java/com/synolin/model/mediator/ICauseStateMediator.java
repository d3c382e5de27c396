/*
 * Joins the cause state contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.ICauseState;

public interface ICauseStateMediator extends ICauseState, IMediator {

}
