/*
 * Joins the action state contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IActionState;

public interface IActionStateMediator extends IActionState, IMediator {

}
