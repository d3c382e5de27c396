/*
 * Joins the event contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IEvent;

public interface IEventMediator extends IEvent, IMediator {

}
