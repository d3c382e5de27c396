package com.ixritra.exceptions;

/**
 * Thrown by the model classes when a value breaks a business rule.
 */
public class BusinessException extends Exception {

	private static final long serialVersionUID = 1L;
}
