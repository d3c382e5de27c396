package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ISolutionStateType;

import java.util.List;

/**
 * Interface for persistent management of solutionstatetypes.
 * 
 */
public interface ISolutionStateTypeDAO {
    /**
     * Save a new SolutionStateType.
     * 
     * @param solutionStateType
     *            The ISolutionStateType object to save.
     * @return id identifying this ISolutionStateType row.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    long saveSolutionStateType(ISolutionStateType solutionStateType) throws InfrastructureException;

    /**
     * Update an existing SolutionStateType.
     * 
     * @param solutionStateType
     *            The ISolutionStateType object to update.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void updateSolutionStateType(ISolutionStateType solutionStateType) throws InfrastructureException;

    /**
     * Select a solutionStateType by id.
     * 
     * @param id
     *            The id of the ISolutionStateType.
     * @return ISolutionStateType whose id matches the supplied id or null if no match.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    ISolutionStateType selectSolutionStateTypeById(long id) throws InfrastructureException;

    /**
     * Select all our solutionstatetypes.
     * 
     * @return List containing all solutionstatetypes stored in data store. Empty if no solutionstatetypes are present.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<ISolutionStateType> selectAllSolutionStateTypes() throws InfrastructureException;

    /**
     * Delete the solutionstatetype with the given id.
     * 
     * @param solutionstateTypeId
     *            The id of the solution state type to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteSolutionStateTypeById(long solutionstateTypeId) throws InfrastructureException;

    /**
     * Delete the solutionstatetype.
     * 
     * @param solutionStateType
     *            The ISolutionStateType object to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteSolutionStateType(ISolutionStateType solutionStateType) throws InfrastructureException;
}
