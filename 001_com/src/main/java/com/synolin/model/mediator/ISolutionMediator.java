/*
 * Joins the solution contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.ISolution;

public interface ISolutionMediator extends ISolution, IMediator {

}
