/*
 * Contract for storing IPersonRoleAllocation records: save returning a long, update, lookup by
 * long id, list all, and delete by id or by instance. Every method may fail with
 * InfrastructureException, which callers must handle.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IPersonRoleAllocation;

import java.util.List;

public interface IPersonRoleAllocationDAO {

    long savePersonRoleAllocation(IPersonRoleAllocation personRoleAllocation) throws InfrastructureException;

    void updatePersonRoleAllocation(IPersonRoleAllocation personRoleAllocation) throws InfrastructureException;

    IPersonRoleAllocation selectPersonRoleAllocationById(long personRoleAllocationId) throws InfrastructureException;

    List<IPersonRoleAllocation> selectAllPersonRoleAllocations() throws InfrastructureException;

    void deletePersonRoleAllocationById(long personRoleAllocationId) throws InfrastructureException;

    void deletePersonRoleAllocation(IPersonRoleAllocation personRoleAllocation) throws InfrastructureException;

}
