package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskSolution;
import com.synolin.model.ISolution;

import java.util.List;

/**
 * Interface for persistent management of risk solutions.
 */
public interface IRiskSolutionDAO {

    /**
     * Save a new RiskSolution.
     * 
     * @param riskSolution
     *            The IRiskSolution object to save
     * @return id identifying this IRiskSolution row.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    long saveRiskSolution(IRiskSolution riskSolution) throws InfrastructureException;

    /**
     * Update an existing RiskSolution.
     * 
     * @param riskSolution
     *            The IRiskSolution object to update
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void updateRiskSolution(IRiskSolution riskSolution) throws InfrastructureException;

    /**
     * Select a riskSolution by id.
     * 
     * @param riskSolutionId
     *            The id of the RiskSolution
     * @return IRiskSolution whose id matches the supplied id. null if no RiskSolution matches the supplied id.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    IRiskSolution selectRiskSolutionById(long riskSolutionId) throws InfrastructureException;

    /**
     * Select risk solutions by project.
     * 
     * @param project
     *            The project for which to select risk solutions
     * @return List containing all risk solutions associated with the project. Empty if no risk solutions are associated
     *         with the project.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRiskSolution> selectRiskSolutionsByProject(IProject project) throws InfrastructureException;

    /**
     * Select already existing riskSolution by risk and solution.
     * 
     * @param risk
     *            Risk for which to fetch risk solution
     * @param solution
     *            Solution for which to fetch risk solution
     * @return riskSolution whose Risk and Solution match the parameters. null if no riskSolution matching the
     *         parameters.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    IRiskSolution selectRiskSolutionByReferences(IRisk risk, ISolution solution) throws InfrastructureException;

    /**
     * Select all risk solutions.
     * 
     * @return List of all risk solutions in data store. Empty if no risk solutions are present.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRiskSolution> selectAllRiskSolutions() throws InfrastructureException;

    /**
     * Delete the riskSolution with the given id.
     * 
     * @param riskSolutionId
     *            The id for the RiskSolution
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRiskSolutionById(long riskSolutionId) throws InfrastructureException;

    /**
     * Delete the riskSolution.
     * 
     * @param riskSolution
     *            The IRiskSolution to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRiskSolution(IRiskSolution riskSolution) throws InfrastructureException;

}
