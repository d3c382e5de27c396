/*
 * Joins the department contract with IMediator's dirty flag and change events.
 */
package com.synolin.model.mediator;

import com.synolin.model.IDepartment;

public interface IDepartmentMediator extends IDepartment, IMediator {

}
