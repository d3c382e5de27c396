/*
 * Persistence contract for IEffect objects. Alongside save, update, fetch by long id, full listing
 * and deletion by id or instance, it lists effects filtered by one related IProject, ICause,
 * ISolution, IAction or IRisk. Every method may throw InfrastructureException.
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

public interface IEffectDAO {
    
    long saveEffect(IEffect effect) throws InfrastructureException;

    void updateEffect(IEffect effect) throws InfrastructureException;

    IEffect selectEffectById(long effectId) throws InfrastructureException;

    List<IEffect> selectAllEffects() throws InfrastructureException;
    
    /**
     * These overloads share one name, so the argument's compile-time type decides which filter
     * runs, and a bare null literal will not compile.
     */
    List<IEffect> selectEffects(IProject project) throws InfrastructureException;

    List<IEffect> selectEffects(ICause cause) throws InfrastructureException;

    List<IEffect> selectEffects(ISolution solution) throws InfrastructureException;

    List<IEffect> selectEffects(IAction action) throws InfrastructureException;
    
    List<IEffect> selectEffects(IRisk risk) throws InfrastructureException;

    void deleteEffectById(long effectId) throws InfrastructureException;

    void deleteEffect(IEffect effect) throws InfrastructureException;
}
