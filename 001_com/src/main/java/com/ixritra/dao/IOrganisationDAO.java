/*
 * Storage contract for IOrganisation objects: save with a long result, update, fetch by long id,
 * list all, and delete by id or instance. Each operation may fail with InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IOrganisation;

import java.util.List;

public interface IOrganisationDAO {
    
    long saveOrganisation(IOrganisation organisation)
        throws InfrastructureException;

    void updateOrganisation(IOrganisation organisation)
        throws InfrastructureException;

    IOrganisation selectOrganisationById(long organisationId)
        throws InfrastructureException;

    List<IOrganisation> selectAllOrganisations() throws InfrastructureException;
    
    void deleteOrganisationById(long orgId) throws InfrastructureException;
    
    void deleteOrganisation(IOrganisation organisation) throws InfrastructureException;

}
