/*
 * Persistence operations for ICondition objects: save, update, fetch by long id, list all, and
 * delete by id or by instance. All of them declare InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ICondition;

import java.util.List;

public interface IConditionDAO {

    long saveCondition(ICondition condition) throws InfrastructureException;

    void updateCondition(ICondition condition) throws InfrastructureException;

    ICondition selectConditionById(long conditionId) throws InfrastructureException;

    List<ICondition> selectAllConditions() throws InfrastructureException;

    void deleteConditionById(long conditionId) throws InfrastructureException;

    void deleteCondition(ICondition condition) throws InfrastructureException;

}
