/*
 * Contract for persisting IEffectMagnitudeType values through save, update, fetch by long id, full
 * listing and deletion by id or instance. All six operations declare InfrastructureException, so
 * callers must catch or propagate it.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IEffectMagnitudeType;

import java.util.List;

public interface IEffectMagnitudeTypeDAO {

    long saveEffectMagnitudeType(IEffectMagnitudeType effectMagnitudeType) throws InfrastructureException;

    void updateEffectMagnitudeType(IEffectMagnitudeType effectMagnitudeType) throws InfrastructureException;

    IEffectMagnitudeType selectEffectMagnitudeTypeById(long effectMagnitudeTypeId) throws InfrastructureException;

    List<IEffectMagnitudeType> selectAllEffectMagnitudeTypes() throws InfrastructureException;

    void deleteEffectMagnitudeTypeById(long effectMagnitudeTypeId) throws InfrastructureException;

    void deleteEffectMagnitudeType(IEffectMagnitudeType effectMagnitudeType) throws InfrastructureException;

}
