package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ISolutionState;

import java.util.List;

/**
 * Interface for persistent management of solutionstates.
 * 
 */
public interface ISolutionStateDAO {

    /**
     * Save a new SolutionState.
     * 
     * @param solutionState
     *            The ISolutionState object to save.
     * @return id identifying this ISolutionState row.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    long saveSolutionState(ISolutionState solutionState) throws InfrastructureException;

    /**
     * Update an existing SolutionState.
     * 
     * @param solutionState
     *            The ISolutionState object to update.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void updateSolutionState(ISolutionState solutionState) throws InfrastructureException;

    /**
     * Select a solutionState by id.
     * 
     * @param solutionStateId
     *            The id of the ISolutionState.
     * @return ISolutionState whose id matches the supplied id or null if no match.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    ISolutionState selectSolutionStateById(long solutionStateId) throws InfrastructureException;

    /**
     * Select all our solutionstates.
     * 
     * @return List of all solutionstates stored.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<ISolutionState> selectAllSolutionStates() throws InfrastructureException;

    /**
     * Delete the solutionstate with the given id.
     * 
     * @param solutionstateId
     *            The id of the solution state to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteSolutionStateById(long solutionstateId) throws InfrastructureException;

    /**
     * Delete the solutionstate.
     * 
     * @param solutionState
     *            The ISolutionState object to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteSolutionState(ISolutionState solutionState) throws InfrastructureException;
}
