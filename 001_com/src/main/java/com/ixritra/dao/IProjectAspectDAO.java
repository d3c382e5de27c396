/*
 * Declares persistence operations for IProjectAspect values: save with a long result, update,
 * fetch by long id, full listing, and deletion by id or instance. Each may throw
 * InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IProjectAspect;

import java.util.List;

public interface IProjectAspectDAO {

    long saveProjectAspect(IProjectAspect projectAspect) throws InfrastructureException;

    void updateProjectAspect(IProjectAspect projectAspect) throws InfrastructureException;

    IProjectAspect selectProjectAspectById(long projectAspectId) throws InfrastructureException;

    List<IProjectAspect> selectAllProjectAspects() throws InfrastructureException;

    void deleteProjectAspectById(long projectAspectId) throws InfrastructureException;

    void deleteProjectAspect(IProjectAspect projectAspect) throws InfrastructureException;

}
