/*
 * Stores, updates, loads, lists and deletes template records through the Hibernate session that
 * HibernateUtil holds. Constructing the DAO begins a transaction that the instance methods share,
 * and the caller commits or rolls it back. The static save helper runs the whole cycle itself,
 * committing on success and rolling back on InfrastructureException. Hibernate errors are rethrown
 * as InfrastructureException and are logged only on the save and update paths.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ITemplate;
import com.synolin.model.Template;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class TemplateDAO implements ITemplateDAO 
{
	private static final Logger LOGGER = Logger.getLogger(TemplateDAO.class);
	
	public TemplateDAO() throws InfrastructureException 
	{
		// Each new instance opens a transaction, so the caller must end it through HibernateUtil.
		HibernateUtil.beginTransaction();
	}

	public long saveTemplate(ITemplate template) throws InfrastructureException
	{
		try
		{
			Serializable id = HibernateUtil.getSession().save(template);
			// The cast expects the template mapping to generate Long identifiers.
			return ((Long) id).longValue();
		}
		catch (HibernateException ex)
		{
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}
	
	public void updateTemplate(ITemplate template) throws InfrastructureException
	{
		try
		{
			HibernateUtil.getSession().update(template);
		}
		catch (HibernateException ex)
		{
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}

	/**
	 * This works in the current session without beginning or committing a transaction.
	 */
	public static void update(ITemplate template) throws InfrastructureException
	{
		try
		{
			HibernateUtil.getSession().update(template);
		}
		catch (HibernateException ex)
		{
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}		
	}

	/**
	 * Saves the given template and commits the transaction.
	 * @param template
	 */
	public static void save(ITemplate template) throws InfrastructureException
	{
		TemplateDAO templateDAO = new TemplateDAO();
		try
		{
			templateDAO.saveTemplate(template);
			HibernateUtil.commitTransaction();
		}
		catch (InfrastructureException ife)
		{
			LOGGER.error(ife);
			// The original exception is logged but not attached to the new one, which holds only a
			// message.
			HibernateUtil.rollbackTransaction();
			throw new InfrastructureException("Failed to save template");
		}
	}	
	
	public ITemplate selectTemplateById(long templateId) throws InfrastructureException
	{
		Session session = HibernateUtil.getSession();
		Template template = null;
		try
		{
			// load may hand back a proxy, so a nonexistent id fails later, on first access, rather
			// than here.
			template = (Template) session.load(Template.class, new Long(templateId));
		}
		catch (HibernateException ex)
		{
			throw new InfrastructureException(ex);
		}
		return template;
	}

	public List<ITemplate> selectAllTemplates() throws InfrastructureException
	{
		try
		{
			return HibernateUtil.getSession().createCriteria(Template.class).list();
		}
		catch (HibernateException ex)
		{
			throw new InfrastructureException(ex);
		}
	}

	public void deleteTemplateById(long templateId) throws InfrastructureException
	{
		// A zero id is rejected with IllegalArgumentException rather than InfrastructureException.
		if (templateId == 0)
			throw new IllegalArgumentException("templateId is 0");
		// The template is loaded by id first, because the session's delete needs an entity.
		ITemplate template = selectTemplateById(templateId);
		deleteTemplate(template);
	}

	public void deleteTemplate(ITemplate template) throws InfrastructureException
	{
		try
		{
			HibernateUtil.getSession().delete(template);
		}
		catch (HibernateException ex)
		{
			throw new InfrastructureException(ex);
		}
	}
	

}
