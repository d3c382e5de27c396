package com.ixritra.application.core;

import com.ixritra.dao.HibernateUtil;
import com.ixritra.exceptions.InfrastructureException;

/**
 *  saving data to database supporting class.
 */
public class TransactionSupport { 
	
	
	/**
	 * Check if current transaction is already active
	 * @return true if transaction is already active
	 */
	public static boolean isExistingTransaction() {
		// Read this before beginning work, so that checkTransAction can tell whether the
		// transaction belongs to an outer caller.
		return HibernateUtil.isExistingTransaction();
	}
	
	/**
	 * Check if outside transaction exists.
	 * @param existingTransAction outside transaction exists
	 * @throws InfrastructureException 
	 * 
	 */
	public static void checkTransAction(boolean existingTransAction) throws InfrastructureException {
		// Commits only when no transaction was open beforehand; when one was, the outer caller
		// does the commit.
		if(!existingTransAction) {
			commitTransaction();
		}
	}
	
	/**
	 * Begin transaction.
	 * @throws InfrastructureException 
	 */
	public static void beginTransaction() throws InfrastructureException {
		HibernateUtil.beginTransaction();
	}
	
	/**
	 * Commit current transaction.
	 * @throws InfrastructureException 
	 */	
	public static void commitTransaction() throws InfrastructureException {
		HibernateUtil.commitTransaction();
	}
	
	/**
	 * rollback current transaction.
	 * @throws InfrastructureException 
	 */	
	public static void rollbackTransaction() throws InfrastructureException {
		HibernateUtil.rollbackTransaction();
	}

}
