/*
 * Joins the effect project aspect contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IEffectProjectAspect;

public interface IEffectProjectAspectMediator extends IEffectProjectAspect, IMediator {

}
