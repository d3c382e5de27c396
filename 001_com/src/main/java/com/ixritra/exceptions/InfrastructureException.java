package com.ixritra.exceptions;

/**
 * Thrown by the DAOs and HibernateUtil when the database or Hibernate fails.
 */
public class InfrastructureException extends Exception {

	private static final long serialVersionUID = 1L;

	public InfrastructureException(String message) {
		super(message);
	}

	public InfrastructureException(Throwable cause) {
		super(cause);
	}
}
