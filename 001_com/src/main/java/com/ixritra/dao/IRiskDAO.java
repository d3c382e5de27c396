package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.ixritra.rcp.reports.transformer.RiskOverviewTransformer;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.ISolution;

import java.util.List;

/**
 * Interface for persistent management of risks.
 */
public interface IRiskDAO {

    /**
     * Save a new Risk.
     * 
     * @param risk
     *            The IRisk object to save
     * @return id identifying this IRisk row.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    long saveRisk(IRisk risk) throws InfrastructureException;

    /**
     * Update an existing Risk.
     * 
     * @param risk
     *            The IRisk object to update
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void updateRisk(IRisk risk) throws InfrastructureException;

    /**
     * Select a risk by id.
     * 
     * @param riskId
     *            The id of the Risk
     * @return IRisk whose id matches the supplied id. null if no Risk matches the supplied id.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    IRisk selectRiskById(long riskId) throws InfrastructureException;

    /**
     * Select risks by project.
     * 
     * @param project
     *            The project for which to select risks
     * @return List containing all risks associated with the project. Empty if no risks are associated with the project.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRisk> selectRisksByProject(IProject project) throws InfrastructureException;

    /**
     * Select all risks.
     * 
     * @return List of all risks in data store. Empty if no risks are present.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRisk> selectAllRisks() throws InfrastructureException;

    /**
     * Select risks by cause.
     * 
     * @param cause
     *            the cause for which to fetch risks
     * @return List containing all risks with the supplied cause
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRisk> selectRisks(ICause cause) throws InfrastructureException;

    /**
     * Select risks by solution.
     * 
     * @param solution
     *            the solution for which to fetch risks
     * @return List containing all risks with the supplied solution
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRisk> selectRisks(ISolution solution) throws InfrastructureException;

    /**
     * Select risks by effect.
     * 
     * @param effect
     *            The effect for which to fetch risks
     * @return List containing all risks with the supplied effect
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRisk> selectRisks(IEffect effect) throws InfrastructureException;

    /**
     * Select risks by action.
     * 
     * @param action
     *            The action for which to fetch risks
     * @return List containing all risks with the supplied action
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRisk> selectRisks(IAction action) throws InfrastructureException;

    /**
     * Delete the risk with the given id.
     * 
     * @param riskId
     *            The id for the Risk
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRiskById(long riskId) throws InfrastructureException;

    /**
     * Delete the risk.
     * 
     * @param risk
     *            The IRisk to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRisk(IRisk risk) throws InfrastructureException;

    /**
     * Get risk overview report.
     * 
     * @param project
     *            Select risks related to project
     * @return List of risk overview report rows for the project.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<RiskOverviewTransformer> getReportRiskOverview(IProject project) throws InfrastructureException;

}
