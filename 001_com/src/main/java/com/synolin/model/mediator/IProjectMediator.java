/*
 * Joins the project contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IProject;

public interface IProjectMediator extends IProject, IMediator {
	
}
