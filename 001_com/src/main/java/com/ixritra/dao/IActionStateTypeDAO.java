/*
 * Declares storage operations for IActionStateType values: save with a long result, update, lookup
 * by long id, list all, and delete by id or by instance. Each may throw InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IActionStateType;

import java.util.List;

public interface IActionStateTypeDAO {

    long saveActionStateType(IActionStateType actionStateType) throws InfrastructureException;

    void updateActionStateType(IActionStateType actionStateType) throws InfrastructureException;

    IActionStateType selectActionStateTypeById(long actionStateTypeId) throws InfrastructureException;

    List<IActionStateType> selectAllActionStateTypes() throws InfrastructureException;

    void deleteActionStateTypeById(long actionStateTypeId) throws InfrastructureException;

    void deleteActionStateType(IActionStateType actionStateType) throws InfrastructureException;

}
