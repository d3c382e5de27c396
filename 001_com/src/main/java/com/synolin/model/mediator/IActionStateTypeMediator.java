/*
 * Joins the action state type contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IActionStateType;

public interface IActionStateTypeMediator extends IActionStateType, IMediator {

}
