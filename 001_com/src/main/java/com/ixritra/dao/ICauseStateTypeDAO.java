/*
 * Declares save, update, lookup by long id, list-all and delete operations for ICauseStateType
 * values. Each operation may fail with InfrastructureException, which callers must catch or
 * declare.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ICauseStateType;

import java.util.List;

public interface ICauseStateTypeDAO {

    long saveCauseStateType(ICauseStateType causeStateType) throws InfrastructureException;

    void updateCauseStateType(ICauseStateType causeStateType) throws InfrastructureException;

    ICauseStateType selectCauseStateTypeById(long causeStateTypeId) throws InfrastructureException;

    List<ICauseStateType> selectAllCauseStateTypes() throws InfrastructureException;

    void deleteCauseStateTypeById(long causeStateTypeId) throws InfrastructureException;

    void deleteCauseStateType(ICauseStateType causeStateType) throws InfrastructureException;

}
