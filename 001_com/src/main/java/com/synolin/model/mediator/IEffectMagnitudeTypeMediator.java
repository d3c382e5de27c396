/*
 * Joins the effect magnitude type contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IEffectMagnitudeType;

public interface IEffectMagnitudeTypeMediator extends IEffectMagnitudeType, IMediator {

}
