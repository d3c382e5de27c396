/*
 * Joins the risk state type contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IRiskStateType;

public interface IRiskStateTypeMediator extends IRiskStateType, IMediator {

}
