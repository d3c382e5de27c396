/*
 * Persistence contract for IProject objects. Beyond save, update, fetch by long id, list all and
 * delete, it finds a project by its name string or from a single related IEffect, ICause,
 * ISolution or IAction. Every method may throw InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.ISolution;

import java.util.List;

public interface IProjectDAO {

    long saveProject(IProject project) throws InfrastructureException;

    void updateProject(IProject project) throws InfrastructureException;

    IProject selectProjectById(long projectId) throws InfrastructureException;
    
    IProject selectProjectByName(String projectName) throws InfrastructureException;

    List<IProject> selectAllProjects() throws InfrastructureException;

    /**
     * Each selectProject overload yields one IProject rather than a list, and the argument's
     * static type decides which overload runs.
     */
    IProject selectProject(IEffect effect) throws InfrastructureException;

    IProject selectProject(ICause cause) throws InfrastructureException;

    IProject selectProject(ISolution solution) throws InfrastructureException;

    IProject selectProject(IAction action) throws InfrastructureException;

    void deleteProjectById(long projectId) throws InfrastructureException;

    void deleteProject(IProject project) throws InfrastructureException;
}
