/*
 * Declares storage operations for IEffectMagnitude records: save with a long result, update,
 * lookup by long id, list all, and delete by id or by instance. Each may fail with
 * InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IEffectMagnitude;

import java.util.List;

public interface IEffectMagnitudeDAO {

    long saveEffectMagnitude(IEffectMagnitude effectMagnitude) throws InfrastructureException;

    void updateEffectMagnitude(IEffectMagnitude effectMagnitude) throws InfrastructureException;

    IEffectMagnitude selectEffectMagnitudeById(long effectMagnitudeId) throws InfrastructureException;

    List<IEffectMagnitude> selectAllEffectMagnitudes() throws InfrastructureException;

    void deleteEffectMagnitudeById(long effectMagnitudeId) throws InfrastructureException;

    void deleteEffectMagnitude(IEffectMagnitude effectMagnitude) throws InfrastructureException;

}
