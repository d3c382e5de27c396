/*
 * Joins the project defaults contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IProjectDefaults;

public interface IProjectDefaultsMediator extends IProjectDefaults, IMediator {

}
