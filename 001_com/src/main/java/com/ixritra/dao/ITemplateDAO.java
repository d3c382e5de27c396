package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ITemplate;

import java.util.List;

/**
 * Interface for persistent management of templates.
 */
public interface ITemplateDAO {

    /**
     * Saves a new ITemplate. Returns the id for the new ITemplate.
     * 
     * @param template
     *            The template to save
     * @return id for the new ITemplate
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    public long saveTemplate(ITemplate template) throws InfrastructureException;

    /**
     * Updates a Template.
     * 
     * @param template
     *            The template to update
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    public void updateTemplate(ITemplate template) throws InfrastructureException;

    /**
     * Retrives the template in the given id.
     * 
     * @param id
     *            identifying this template
     * @return The ITemplate whose PK matches the supplied id
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    public ITemplate selectTemplateById(long id) throws InfrastructureException;

    /**
     * Retrives a list of all the Templates which have been saved.
     * 
     * @return List of all templates in data store. Empty if no templates are present.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    public List<ITemplate> selectAllTemplates() throws InfrastructureException;

    /**
     * Delete the Template with the given id.
     * 
     * @param id
     *            identifying this template
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    public void deleteTemplateById(long id) throws InfrastructureException;

    /**
     * Removes the given Template.
     * 
     * @param template
     *            The ITemplate object to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    public void deleteTemplate(ITemplate template) throws InfrastructureException;

}
