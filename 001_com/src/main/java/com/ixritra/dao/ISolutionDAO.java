package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.ixritra.rcp.reports.transformer.ResponseListTransformer;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.ISolution;

import java.util.List;

/**
 * Interface for persistent management of solutions
 */
public interface ISolutionDAO {
    /**
     * Saves a new Solution. Returns the id for the new Solution.
     * 
     * @param solution
     * @return id for the new Solution
     * @throws InfrastructureException
     */
    public long saveSolution(ISolution solution) throws InfrastructureException;

    /**
     * Updates a Solution.
     * 
     * @param solution
     * @throws InfrastructureException
     */
    public void updateSolution(ISolution solution) throws InfrastructureException;

    /**
     * Retrives the solution in the given id.
     * 
     * @param solutionId
     * @return solution for the given id
     * @throws InfrastructureException
     */
    public ISolution selectSolutionById(long solutionId) throws InfrastructureException;

    /**
     * Retrives a list of all the solutions which have been saved. Returns a list of ISolution objects
     * 
     * @return list of solutions
     * @throws InfrastructureException
     */
    public List<ISolution> selectAllSolutions() throws InfrastructureException;

    /**
     * Retrives a list of all the solutions which are related to the given project.
     * 
     * @param project
     *            for which to fetch solutions
     * @return list of solutions
     * @throws InfrastructureException
     */
    public List<ISolution> selectSolutions(IProject project) throws InfrastructureException;

    /**
     * Retrives a list of all the solutions which are related to the given cause.
     * 
     * @param cause
     *            for which to fetch solutions
     * @return list of solutions
     * @throws InfrastructureException
     */
    public List<ISolution> selectSolutions(ICause cause) throws InfrastructureException;

    /**
     * Retrives a list of all the solutions which are related to the given effect.
     * 
     * @param effect
     *            for which to fetch solutions
     * @return list of solutions
     * @throws InfrastructureException
     */
    public List<ISolution> selectSolutions(IEffect effect) throws InfrastructureException;

    /**
     * Retrives a list of all the solutions which are related to the given action.
     * 
     * @param action
     *            for which to fetch solutions
     * @return list of solutions
     * @throws InfrastructureException
     */
    public List<ISolution> selectSolutions(IAction action) throws InfrastructureException;

    /**
     * Retrives a list of all the solutions which are related to the given risk.
     * 
     * @param risk
     *            for which to fetch solutions
     * @return list of solutions
     * @throws InfrastructureException
     */
    public List<ISolution> selectSolutions(IRisk risk) throws InfrastructureException;

    /**
     * Deletes the solution with the given id.
     * 
     * @param solutionId
     *            id of the solution to delete
     * @throws InfrastructureException
     */
    public void deleteSolutionById(long solutionId) throws InfrastructureException;

    /**
     * Deletes the solution.
     * 
     * @param solution
     *            to delete
     * @throws InfrastructureException
     */
    public void deleteSolution(ISolution solution) throws InfrastructureException;

    /**
     * Retrives a list of ResponseListTransformer objects, which can be iterated through to generate the Response List
     * report.
     * 
     * @param project
     *            for which to fetch solutions
     * @return list of response list report rows
     * @throws InfrastructureException
     */
    List<ResponseListTransformer> getReportResponseList(IProject project) throws InfrastructureException;

}
