/*
 * Update step whose install extracts three archives on the current server, in the fixed order
 * shown and each with the same true flag. Every other interface method is empty, and disk space is
 * reported as zero.
 */
package com.sydalia.sqlserver.v95updates;

import com.sydalia.shared.util.exception.PssInternalException;
import com.sydalia.shared.util.update.InterfaceUpdateClass;
import com.sydalia.shared.util.update.InterfaceUpdateClassUtilities;

import org.jdom.Element;

public class SqlIn implements InterfaceUpdateClass {

	public SqlIn(){}

	public void createPreActionItems(InterfaceUpdateClassUtilities utilities)
			throws PssInternalException {
	}

	public long getDiskSpaceRequirements(
			InterfaceUpdateClassUtilities util) throws PssInternalException {
		// Returns zero without consulting the utilities.
		return 0;
	}

	public void initialize(Element parameter)
			throws PssInternalException {
	}

	public void rollback(Throwable e, InterfaceUpdateClassUtilities util)
			throws PssInternalException {
	}

	public void install(InterfaceUpdateClassUtilities util)
			throws PssInternalException {
		// A PssInternalException from any extraction propagates out of install, and the archives
		// listed after the failing one are not extracted.
		extractPackage(util);
	}
	
	/**
	 * Extracts the packages on the current server
	 * @param util
	 * @throws PssInternalException
	 */
	private void extractPackage(InterfaceUpdateClassUtilities util)
	throws PssInternalException {
		util.packageExtractOnCurrentServer("pssq_i3fp_ALL.zip", true);
		util.packageExtractOnCurrentServer("pssq_ini_ALL.zip", true);
		util.packageExtractOnCurrentServer("psst_i3fp_ALL.zip", true);
	}

}
