package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ICause;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskCause;

import java.util.List;

/**
 * Interface for persistent management of risk causes.
 */
public interface IRiskCauseDAO {

    /**
     * Save a new RiskCause.
     * 
     * @param riskCause
     *            The IRiskCause object to save
     * @return id identifying this IRiskCause row.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    long saveRiskCause(IRiskCause riskCause) throws InfrastructureException;

    /**
     * Update an existing RiskCause.
     * 
     * @param riskCause
     *            The IRiskCause object to update
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void updateRiskCause(IRiskCause riskCause) throws InfrastructureException;

    /**
     * Select a riskCause by id.
     * 
     * @param riskCauseId
     *            The id of the RiskCause
     * @return IRiskCause whose id matches the supplied id. null if no RiskCause
     *         matches the supplied id.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    IRiskCause selectRiskCauseById(long riskCauseId) throws InfrastructureException;

    /**
     * Select risk causes by project.
     * 
     * @param project
     *            The project for which to select risk causes
     * @return List containing all risk causes associated with the project.
     *         Empty if no risk causes are associated with the project.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRiskCause> selectRiskCausesByProject(IProject project) throws InfrastructureException;

    /**
     * Select already existing riskCause by risk and cause.
     * 
     * @param risk
     *            Risk for which to fetch risk causes
     * @param cause
     *            Cause for which to fetch risk causes
     * @return riskCause whose Risk and Cause match the parameters. null if no
     *         riskCause matching the parameters.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    IRiskCause selectRiskCauseByReferences(IRisk risk, ICause cause) throws InfrastructureException;

    /**
     * Select all risk causes.
     * 
     * @return List of all risk causes in data store. Empty if no risk causes
     *         are present.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRiskCause> selectAllRiskCauses() throws InfrastructureException;

    /**
     * Delete risk cause by id.
     * 
     * @param riskCauseId
     *            The id for the risk cause to delete
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRiskCauseById(long riskCauseId) throws InfrastructureException;

    /**
     * Delete risk cause.
     * 
     * @param riskCause
     *            The risk cause object to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRiskCause(IRiskCause riskCause) throws InfrastructureException;

}
