/*
 * Persistence contract for IEffectProjectAspect records covering save with a long result, update,
 * lookup by long id, full listing, and deletion by id or by instance. Every method may throw
 * InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IEffectProjectAspect;

import java.util.List;

public interface IEffectProjectAspectDAO {

    long saveEffectProjectAspect(IEffectProjectAspect effectProjectAspect) throws InfrastructureException;

    void updateEffectProjectAspect(IEffectProjectAspect effectProjectAspect) throws InfrastructureException;

    IEffectProjectAspect selectEffectProjectAspectById(long effectProjectAspectId) throws InfrastructureException;

    List<IEffectProjectAspect> selectAllEffectProjectAspects() throws InfrastructureException;

    void deleteEffectProjectAspectById(long effectProjectAspectId) throws InfrastructureException;

    void deleteEffectProjectAspect(IEffectProjectAspect effectProjectAspect) throws InfrastructureException;

}
