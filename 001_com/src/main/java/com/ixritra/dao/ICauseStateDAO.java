/*
 * Contract for storing, changing, fetching by long id, listing and removing ICauseState records.
 * Any of its operations may fail with InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ICauseState;

import java.util.List;

public interface ICauseStateDAO {

    long saveCauseState(ICauseState causeState) throws InfrastructureException;

    void updateCauseState(ICauseState causeState) throws InfrastructureException;

    ICauseState selectCauseStateById(long causeStateId) throws InfrastructureException;

    List<ICauseState> selectAllCauseStates() throws InfrastructureException;

    void deleteCauseStateById(long causeStateId) throws InfrastructureException;

    void deleteCauseState(ICauseState causeState) throws InfrastructureException;

}
