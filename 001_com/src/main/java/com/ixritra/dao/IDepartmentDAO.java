/*
 * Contract for storing, updating, fetching by long id, listing and deleting IDepartment records.
 * Each of the six operations may fail with InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IDepartment;

import java.util.List;

public interface IDepartmentDAO {

    long saveDepartment(IDepartment department) throws InfrastructureException;

    void updateDepartment(IDepartment department) throws InfrastructureException;

    IDepartment selectDepartmentById(long departmentId) throws InfrastructureException;

    List<IDepartment> selectAllDepartments() throws InfrastructureException;

    void deleteDepartmentById(long departmentId) throws InfrastructureException;

    void deleteDepartment(IDepartment department) throws InfrastructureException;

}
