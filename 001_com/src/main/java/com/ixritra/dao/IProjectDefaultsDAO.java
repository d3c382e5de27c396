/*
 * Contract for persisting IProjectDefaults records through save, update, fetch by long id, full
 * listing, and deletion by id or instance. All six operations may fail with
 * InfrastructureException, which callers must catch or declare.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IProjectDefaults;

import java.util.List;

public interface IProjectDefaultsDAO {

    long saveProjectDefaults(IProjectDefaults projectDefaults) throws InfrastructureException;

    void updateProjectDefaults(IProjectDefaults projectDefaults) throws InfrastructureException;

    IProjectDefaults selectProjectDefaultsById(long projectDefaultsId) throws InfrastructureException;

    List<IProjectDefaults> selectAllProjectDefaultss() throws InfrastructureException;

    void deleteProjectDefaultsById(long projectDefaultsId) throws InfrastructureException;

    void deleteProjectDefaults(IProjectDefaults projectDefaults) throws InfrastructureException;

}
