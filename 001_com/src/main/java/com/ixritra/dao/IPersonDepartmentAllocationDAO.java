/*
 * Persistence contract for IPersonDepartmentAllocation records. It covers saving with a long
 * result, updating, fetching by a long id, listing all, and deleting either by id or by passing
 * the record. All six operations declare InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IPersonDepartmentAllocation;

import java.util.List;

public interface IPersonDepartmentAllocationDAO {
    
    long savePersonDepartmentAllocation(IPersonDepartmentAllocation personDepartmentAllocation) throws InfrastructureException;

    void updatePersonDepartmentAllocation(IPersonDepartmentAllocation personDepartmentAllocation) throws InfrastructureException;

    IPersonDepartmentAllocation selectPersonDepartmentAllocationById(long eventId) throws InfrastructureException;

    List<IPersonDepartmentAllocation> selectAllPersonDepartmentAllocations() throws InfrastructureException;

    void deletePersonDepartmentAllocationById(long eventId) throws InfrastructureException;

    void deletePersonDepartmentAllocation(IPersonDepartmentAllocation personDepartmentAllocation) throws InfrastructureException;

}
