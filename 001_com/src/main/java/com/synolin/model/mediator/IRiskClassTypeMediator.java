/*
 * Joins the risk class type contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IRiskClassType;

public interface IRiskClassTypeMediator extends IRiskClassType, IMediator {

}
