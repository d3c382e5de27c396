/*
 * Persistence contract for ICause objects. Besides save, update, fetch by long id, full listing
 * and deletion by id or instance, it lists causes filtered by a single related IProject,
 * ISolution, IEffect, IAction or IRisk. Every method may throw InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.ISolution;

import java.util.List;

public interface ICauseDAO {
    
    long saveCause(ICause cause) throws InfrastructureException;

    void updateCause(ICause cause) throws InfrastructureException;

    ICause selectCauseById(long causeId) throws InfrastructureException;

    List<ICause> selectAllCauses() throws InfrastructureException;
    
    /**
     * Overload resolution on the argument's static type chooses the filter, so callers must pass a
     * typed reference rather than a bare null.
     */
    List<ICause> selectCauses(IProject project) throws InfrastructureException;

    List<ICause> selectCauses(ISolution solution) throws InfrastructureException;

    List<ICause> selectCauses(IEffect effect) throws InfrastructureException;

    List<ICause> selectCauses(IAction action) throws InfrastructureException;
    
    List<ICause> selectCauses(IRisk risk) throws InfrastructureException;

    void deleteCauseById(long causeId) throws InfrastructureException;

    void deleteCause(ICause cause) throws InfrastructureException;
}
