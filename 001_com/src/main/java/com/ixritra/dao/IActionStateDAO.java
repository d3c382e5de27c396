/*
 * Contract for saving, updating, fetching by long id, listing and deleting IActionState records.
 * Every operation may fail with InfrastructureException, which callers must handle or pass on.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IActionState;

import java.util.List;

public interface IActionStateDAO {

    long saveActionState(IActionState actionState) throws InfrastructureException;

    void updateActionState(IActionState actionState) throws InfrastructureException;

    IActionState selectActionStateById(long actionStateId) throws InfrastructureException;

    List<IActionState> selectAllActionStates() throws InfrastructureException;

    void deleteActionStateById(long actionStateId) throws InfrastructureException;

    void deleteActionState(IActionState actionState) throws InfrastructureException;

}
