/*
 * Joins the risk contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IRisk;

public interface IRiskMediator extends IRisk, IMediator {
	
}
