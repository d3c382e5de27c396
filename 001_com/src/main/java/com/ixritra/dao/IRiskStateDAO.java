package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IRiskState;

import java.util.List;

/**
 * Interface for persistent management of risk states.
 * 
 */
public interface IRiskStateDAO {
    /**
     * Save a new RiskState.
     * 
     * @param riskState
     *            The IRiskState object to save.
     * @return id identifying this IRiskState row.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    long saveRiskState(IRiskState riskState) throws InfrastructureException;

    /**
     * Update an existing RiskState.
     * 
     * @param riskState
     *            The IRiskState object to update.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void updateRiskState(IRiskState riskState) throws InfrastructureException;

    /**
     * Select a riskState by id.
     * 
     * @param riskStateId
     *            The id of the riskstate.
     * @return IRiskState whose id matches the supplied id or null if no match.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    IRiskState selectRiskStateById(long riskStateId) throws InfrastructureException;

    /**
     * Select all our riskstates.
     * 
     * @return List of all riskstates stored.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRiskState> selectAllRiskStates() throws InfrastructureException;

    /**
     * Delete the riskstate with the given id.
     * 
     * @param riskstateId
     *            The id of the risk state to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRiskStateById(long riskstateId) throws InfrastructureException;

    /**
     * Delete the riskstate.
     * 
     * @param riskState
     *            The IRiskState object to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRiskState(IRiskState riskState) throws InfrastructureException;
}
