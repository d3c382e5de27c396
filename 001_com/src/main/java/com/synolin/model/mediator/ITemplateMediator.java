/*
 * Joins the template contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.ITemplate;

public interface ITemplateMediator extends ITemplate, IMediator {

}
