package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IRiskClassType;

import java.util.List;

/**
 * Interface for persistent management of risk class types.
 */
public interface IRiskClassTypeDAO {

    /**
     * Save a new RiskClassType.
     * 
     * @param riskClassType
     *            The IRiskClassType object to save
     * @return id identifying this IRiskClassType row.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    long saveRiskClassType(IRiskClassType riskClassType) throws InfrastructureException;

    /**
     * Update an existing RiskClassType.
     * 
     * @param riskClassType
     *            The IRiskClassType object to update
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void updateRiskClassType(IRiskClassType riskClassType) throws InfrastructureException;

    /**
     * Select a riskClassType by id.
     * 
     * @param riskClassTypeId
     *            The id of the RiskClassType
     * @return IRiskClassType whose id matches the supplied id. null if no RiskClassType matches the supplied id.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    IRiskClassType selectRiskClassTypeById(long riskClassTypeId) throws InfrastructureException;

    /**
     * Select all risk class types.
     * 
     * @return List of all risk class types in data store. Empty if no risk class types are present.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRiskClassType> selectAllRiskClassTypes() throws InfrastructureException;

    /**
     * Delete the riskClassType with the given id.
     * 
     * @param riskClassTypeId
     *            The id for the RiskClassType
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRiskClassTypeById(long riskClassTypeId) throws InfrastructureException;

    /**
     * Delete the riskClassType.
     * 
     * @param riskClassType
     *            The IRiskClassType to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRiskClassType(IRiskClassType riskClassType) throws InfrastructureException;

}
