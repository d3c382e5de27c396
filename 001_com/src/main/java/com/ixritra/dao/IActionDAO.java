/*
 * Contract for keeping IAction objects in storage. It offers save, update, fetch, list and delete
 * operations, listing filtered by one related model object, and a report-oriented task list per
 * project. Every method may throw InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.ixritra.rcp.reports.transformer.TaskListTransformer;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.ISolution;

import java.util.List;

public interface IActionDAO {

    long saveAction(IAction action) throws InfrastructureException;

    void updateAction(IAction action) throws InfrastructureException;

    IAction selectActionById(long actionId) throws InfrastructureException;

    List<IAction> selectAllActions() throws InfrastructureException;

    /**
     * The five selectActions overloads differ only in parameter type, so the argument's
     * compile-time type picks the filter; a bare null literal would be ambiguous.
     */
    List<IAction> selectActions(IProject project) throws InfrastructureException;

    List<IAction> selectActions(ICause cause) throws InfrastructureException;

    List<IAction> selectActions(ISolution solution) throws InfrastructureException;

    List<IAction> selectActions(IEffect effect) throws InfrastructureException;

    List<IAction> selectActions(IRisk risk) throws InfrastructureException;

    void deleteActionById(long actionId) throws InfrastructureException;

    void deleteAction(IAction action) throws InfrastructureException;
    
    /**
     * Get organised task list for display in reports
     */
    public List<TaskListTransformer> getReportTaskList (IProject project) throws InfrastructureException;
}
