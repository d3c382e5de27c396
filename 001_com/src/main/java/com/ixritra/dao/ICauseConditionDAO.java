/*
 * Persistence contract for ICauseCondition objects covering save, update, fetch by long id, full
 * listing and deletion by id or instance. All six operations declare InfrastructureException as
 * their failure signal.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ICauseCondition;

import java.util.List;

public interface ICauseConditionDAO {

    long saveCauseCondition(ICauseCondition causeCondition) throws InfrastructureException;

    void updateCauseCondition(ICauseCondition causeCondition) throws InfrastructureException;

    ICauseCondition selectCauseConditionById(long causeConditionId) throws InfrastructureException;

    List<ICauseCondition> selectAllCauseConditions() throws InfrastructureException;

    void deleteCauseConditionById(long causeConditionId) throws InfrastructureException;

    void deleteCauseCondition(ICauseCondition causeCondition) throws InfrastructureException;

}
