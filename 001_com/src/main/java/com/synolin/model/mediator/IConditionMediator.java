/*
 * Joins the condition contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.ICondition;

public interface IConditionMediator extends ICondition, IMediator {

}
