/*
 * Joins the role contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IRole;

public interface IRoleMediator extends IRole, IMediator {

}
