/*
 * Contract for persisting IChanceType values through save, update, fetch by long id, full listing
 * and deletion by id or instance. Each method may throw InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IChanceType;

import java.util.List;

public interface IChanceTypeDAO {

    long saveChanceType(IChanceType chanceType) throws InfrastructureException;

    void updateChanceType(IChanceType chanceType) throws InfrastructureException;

    IChanceType selectChanceTypeById(long chanceTypeId) throws InfrastructureException;

    List<IChanceType> selectAllChanceTypes() throws InfrastructureException;

    void deleteChanceTypeById(long chanceTypeId) throws InfrastructureException;

    void deleteChanceType(IChanceType chanceType) throws InfrastructureException;

}
