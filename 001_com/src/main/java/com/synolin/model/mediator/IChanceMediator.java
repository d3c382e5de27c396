/*
 * Joins the chance contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IChance;

public interface IChanceMediator extends IChance, IMediator {
	
}
