/*
 * Persistence contract for IRiskAction records, which reference both an IRisk and an IAction. It
 * adds to the usual save, update, fetch, list and delete operations a per-project listing and a
 * single lookup by that risk and action pair.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IAction;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskAction;

import java.util.List;

public interface IRiskActionDAO {

    long saveRiskAction(IRiskAction riskAction) throws InfrastructureException;

    void updateRiskAction(IRiskAction riskAction) throws InfrastructureException;

    IRiskAction selectRiskActionById(long riskActionId) throws InfrastructureException;

    List<IRiskAction> selectRiskActionsByProject(IProject project) throws InfrastructureException;

    /**
     * Returns one IRiskAction for the pair, not a list, so a caller gets a single match for a
     * given risk and action.
     */
    IRiskAction selectRiskActionByReferences(IRisk risk, IAction action) throws InfrastructureException;

    List<IRiskAction> selectAllRiskActions() throws InfrastructureException;

    void deleteRiskActionById(long riskActionId) throws InfrastructureException;

    void deleteRiskAction(IRiskAction riskAction) throws InfrastructureException;

}
