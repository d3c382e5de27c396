package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IRiskStateType;

import java.util.List;

/**
 * Interface for persistent management of risk state types.
 * 
 */
public interface IRiskStateTypeDAO {
    /**
     * Save a new RiskStateType.
     * 
     * @param riskStateType
     *            The IRiskStateType object to save.
     * @return id identifying this IRiskStateType row.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    long saveRiskStateType(IRiskStateType riskStateType) throws InfrastructureException;

    /**
     * Update an existing RiskStateType.
     * 
     * @param riskStateType
     *            The IRiskStateType object to update.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void updateRiskStateType(IRiskStateType riskStateType) throws InfrastructureException;

    /**
     * Select a riskStateType by id.
     * 
     * @param riskStateTypeId
     *            The id of the riskstatetype.
     * @return IRiskStateType whose id matches the supplied id or null if no match.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    IRiskStateType selectRiskStateTypeById(long riskStateTypeId) throws InfrastructureException;

    /**
     * Select all our riskstatetypes.
     * 
     * @return List of all riskstatetypes stored.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRiskStateType> selectAllRiskStateTypes() throws InfrastructureException;

    /**
     * Delete the riskstatetype with the given id.
     * 
     * @param riskstateTypeId
     *            The id of the risk state type to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRiskStateTypeById(long riskstateTypeId) throws InfrastructureException;

    /**
     * Delete the riskstatetype.
     * 
     * @param riskStateType
     *            The IRiskStateType object to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRiskStateType(IRiskStateType riskStateType) throws InfrastructureException;
}
