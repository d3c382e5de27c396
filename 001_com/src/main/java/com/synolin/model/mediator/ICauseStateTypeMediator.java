/*
 * Joins the cause state type contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.ICauseStateType;

public interface ICauseStateTypeMediator extends ICauseStateType, IMediator {

}
