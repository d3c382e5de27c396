package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IRiskClass;

import java.util.List;

/**
 * Interface for persistent management of risk classes.
 */
public interface IRiskClassDAO {

    /**
     * Save a new RiskClass.
     * 
     * @param riskClass
     *            The IRiskClass object to save
     * @return id identifying this IRiskClass row.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    long saveRiskClass(IRiskClass riskClass) throws InfrastructureException;

    /**
     * Update an existing RiskClass.
     * 
     * @param riskClass
     *            The IRiskClass object to update
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void updateRiskClass(IRiskClass riskClass) throws InfrastructureException;

    /**
     * Select a riskClass by id.
     * 
     * @param riskClassId
     *            The id of the RiskClass
     * @return IRiskClass whose id matches the supplied id. null if no RiskClass matches the supplied id.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    IRiskClass selectRiskClassById(long riskClassId) throws InfrastructureException;

    /**
     * Select all risk classes.
     * 
     * @return List of all risk classes in data store. Empty if no risk classes are present.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRiskClass> selectAllRiskClasss() throws InfrastructureException;

    /**
     * Delete the riskClass with the given id.
     * 
     * @param riskClassId
     *            The id for the RiskClass
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRiskClassById(long riskClassId) throws InfrastructureException;

    /**
     * Delete the riskClass.
     * 
     * @param riskClass
     *            The IRiskClass to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRiskClass(IRiskClass riskClass) throws InfrastructureException;

}
