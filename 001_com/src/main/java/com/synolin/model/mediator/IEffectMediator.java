/*
 * Joins the effect contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IEffect;

public interface IEffectMediator extends IEffect, IMediator {

}
