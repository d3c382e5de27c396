package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.Department;
import com.synolin.model.IDepartment;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * DAO class which provides persistence for departments.
 */
public class DepartmentDAO implements IDepartmentDAO {

	private static final Logger LOGGER = Logger.getLogger(DepartmentDAO.class);

	/**
	 * Constructor which begins the transaction associated with the DepartmentDAO.
	 *
	 * @exception InfrastructureException.
	 */
	public DepartmentDAO( ) throws InfrastructureException {
		// Constructing the DAO begins the transaction. Callers pair it with
		// HibernateUtil.commitTransaction(), as save() and the tests do.
		HibernateUtil.beginTransaction();  
	}

	/**
	 * Saves a department.
	 * 
	 * @param department the department to save
	 * @return long the id of the new department
	 * @exception InfrastructureException
	 */
	public long saveDepartment( IDepartment department) throws InfrastructureException {

		
		try {

			 Serializable id = HibernateUtil.getSession().save(department);
			 // The cast assumes a Long id. Another id type throws ClassCastException, which this
			 // catch does not wrap.
			 return ( (Long) id).longValue();

		} catch (HibernateException ex) {

			LOGGER.error(ex);
			 throw new InfrastructureException(ex);

		}		
	}

	/**
	 * Updates a department.
	 *
	 * @param department the object to be updated
	 * @exception InfrastructureException
	 */
	public void updateDepartment( IDepartment department) throws InfrastructureException {


	try {

			HibernateUtil.getSession().update(department);

	}  catch (HibernateException ex) {

			LOGGER.error(ex);
			throw new InfrastructureException(ex);
			}

	}

	/**
	 * Updates a department in the current session without instantiating the DAO.
	 *
	 * @param department the object to be updated
	 * @exception InfrastructureException
	 */
	public static void update( IDepartment department) throws InfrastructureException {


	try {

			// No DAO is constructed, so no transaction is begun. The update joins what the current
			// session has open.
			HibernateUtil.getSession().update(department);

	}  catch (HibernateException ex) {

			LOGGER.error(ex);
			throw new InfrastructureException(ex);
			}

	}	

	/**
	 * Saves a department in a new transaction and commits it.
	 *
	 * @param department the object to be saved
	 * @exception InfrastructureException
	 */	
	public static  void save( IDepartment department) throws InfrastructureException {


		DepartmentDAO departmentDAO = new DepartmentDAO();
		
		try {

			departmentDAO.saveDepartment(department);
			HibernateUtil.commitTransaction();

		} catch (InfrastructureException ife) {

			LOGGER.error(ife);
			// The cause is only logged. The rethrown exception carries just this message.
			throw new InfrastructureException("Failed to save department");
		}

	}
	
	/**
	 * Get a department given the department id ( the unique identifier ).
	 * 
	 * @param departmentId the id of the department to retrieve
	 * @return IDepartment the department.
	 * @exception InfrastructureException
	 */
	public IDepartment selectDepartmentById( long departmentId )  throws InfrastructureException{


	 Session session = HibernateUtil.getSession();
	 Department department = null; 

		try {
			
			// load() may return an unread proxy, so a missing id can fail later, on first access,
			// outside this catch.
			department = (Department) session.load( Department.class, departmentId );


	}   catch (HibernateException ex) {

			throw new InfrastructureException(ex);
		}
	  
		return department;
	}


	/** 
	 * Get all the departments stored in the database
	 *
	 * @return List a list of all the departments
	 * @exception InfrastructureException
	 */
	 public List<IDepartment> selectAllDepartments() throws InfrastructureException {


		List<IDepartment> departmentList = null;

		try {

	
			 // No restrictions or ordering are added. Rows come back in no set order, and an empty
			 // table gives an empty list.
			 departmentList = (List<IDepartment>) HibernateUtil.getSession().createCriteria(Department.class).list();

		}  catch (HibernateException ex) {

			throw new InfrastructureException(ex);

		}

		return departmentList;
	 }

	/**
	 * Delete a department with the given department id ( the unique identifier ).
	 * 
	 * @param departmentId the department to delete
	 * @exception InfrastructureException
	 */
	public void deleteDepartmentById( long departmentId) throws InfrastructureException {

		// Zero is rejected before the session is touched.
		if ( departmentId == 0) throw new IllegalArgumentException("departmentId is 0");

		IDepartment department = selectDepartmentById(departmentId);

		deleteDepartment(department);
		
	}
	 
 	/**
 	 * Delete a department
 	 * 
 	 * @param department the department to delete.
 	 * @exception InfrastructureException
	 */
 	public void deleteDepartment( IDepartment department) throws InfrastructureException {
 		
     
		try {

			HibernateUtil.getSession().delete(department);

		}   catch (HibernateException ex) {

			throw new InfrastructureException(ex);
		}

		
	}


}
