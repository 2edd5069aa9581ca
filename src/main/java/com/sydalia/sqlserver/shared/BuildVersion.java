package com.sydalia.sqlserver.shared;

/**
 * Contains essential build information about product.
 */

public final class BuildVersion {
	
	/** Build date */
	public final static String BUILD_DATE = "01-12-2016";
	/** Build version */
	public final static String BUILD_VERSION = "9.7.0";
	/** Build user name */
	public final static String BUILD_USER = "mssqluser";
	/** Build build no */
	public final static String BUILD_NUMBER = "000473";
	
}
