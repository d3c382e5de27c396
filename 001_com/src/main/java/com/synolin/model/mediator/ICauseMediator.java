/*
 * Joins the cause contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.ICause;

public interface ICauseMediator extends ICause, IMediator {

}
