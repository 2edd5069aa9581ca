package com.sydalia.sqlserver.shared;

/**
 * Unchecked failure of the SQL Server product.
 */
public class IndepthSqlServerException extends RuntimeException {

	public IndepthSqlServerException(String message) {
		super(message);
	}

}
