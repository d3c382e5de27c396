/*
 * Joins the effect magnitude contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IEffectMagnitude;

public interface IEffectMagnitudeMediator extends IEffectMagnitude, IMediator {

}
