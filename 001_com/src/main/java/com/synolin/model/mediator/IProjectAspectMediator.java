/*
 * Joins the project aspect contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IProjectAspect;

public interface IProjectAspectMediator extends IProjectAspect, IMediator {

}
