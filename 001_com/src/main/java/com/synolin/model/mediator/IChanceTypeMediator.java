/*
 * Joins the chance type contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IChanceType;

public interface IChanceTypeMediator extends IChanceType, IMediator {

}
