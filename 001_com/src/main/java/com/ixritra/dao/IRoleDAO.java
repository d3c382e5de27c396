package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IRole;

import java.util.List;

/**
 * Interface for persistent management of roles.
 */
public interface IRoleDAO {

    /**
     * Save a new Role.
     * 
     * @param role
     *            The IRole object to save
     * @return id identifying this IRole row.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    long saveRole(IRole role) throws InfrastructureException;

    /**
     * Update an existing Role.
     * 
     * @param role
     *            The IRole object to update
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void updateRole(IRole role) throws InfrastructureException;

    /**
     * Select a role by id.
     * 
     * @param roleId
     *            The id of the Role
     * @return IRole whose id matches the supplied id. null if no Role matches the supplied id.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    IRole selectRoleById(long roleId) throws InfrastructureException;

    /**
     * Select all roles.
     * 
     * @return List of all roles in data store. Empty if no roles are present.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRole> selectAllRoles() throws InfrastructureException;

    /**
     * Delete the role with the given id.
     * 
     * @param roleId
     *            The id for the Role
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRoleById(long roleId) throws InfrastructureException;

    /**
     * Delete the role.
     * 
     * @param role
     *            The IRole to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRole(IRole role) throws InfrastructureException;

}
