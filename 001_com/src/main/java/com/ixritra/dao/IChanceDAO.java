/*
 * Storage contract for IChance objects: save with a long result, update, fetch by id, list all and
 * delete. All operations may throw InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IChance;

import java.util.List;

public interface IChanceDAO {

    long saveChance(IChance chance) throws InfrastructureException;

    void updateChance(IChance chance) throws InfrastructureException;

    IChance selectChanceById(long chanceId) throws InfrastructureException;

    List<IChance> selectAllChances() throws InfrastructureException;

    void deleteChanceById(long chanceId) throws InfrastructureException;

    void deleteChance(IChance chance) throws InfrastructureException;

}
