/*
 * Joins the risk class contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IRiskClass;

public interface IRiskClassMediator extends IRiskClass, IMediator {

}
