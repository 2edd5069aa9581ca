package com.sydalia.sqlserver.shared;

/**
 * Constants shared by the SQL Server product.
 */
public final class Constants {

	/** Product code of SQL Server */
	public static final String SQLSERVER_PRODUCT_CODE = "SQ";

}
