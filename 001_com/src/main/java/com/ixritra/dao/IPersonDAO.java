/*
 * Declares save, update, fetch by long id, full listing and deletion operations for IPerson
 * records. Any of them may throw InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IPerson;

import java.util.List;

public interface IPersonDAO {

    long savePerson(IPerson person) throws InfrastructureException;

    void updatePerson(IPerson person) throws InfrastructureException;

    IPerson selectPersonById(long eventId) throws InfrastructureException;

    List<IPerson> selectAllPersons() throws InfrastructureException;

    void deletePersonById(long eventId) throws InfrastructureException;

    void deletePerson(IPerson person) throws InfrastructureException;

}
