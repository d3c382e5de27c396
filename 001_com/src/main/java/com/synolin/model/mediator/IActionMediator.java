/*
 * Joins the IAction contract and IMediator into one interface type.
 */
package com.synolin.model.mediator;

import com.synolin.model.IAction;

public interface IActionMediator extends IAction, IMediator{

}
