/*
 * Update step whose only work happens at install. install hands the utilities to extractPackage,
 * which extracts two Windows-only archives when the current server's OS flavor is WIN, and then
 * two archives on every server. The other interface methods do nothing, and disk space is reported
 * as zero.
 */
package com.sydalia.sqlserver.v95updates;

import com.sydalia.shared.util.exception.PssInternalException;
import com.sydalia.shared.util.update.InterfaceUpdateClass;
import com.sydalia.shared.util.update.InterfaceUpdateClassUtilities;

import org.jdom.Element;

public class SqBa implements InterfaceUpdateClass {

	public SqBa(){}

	// no pre-action items are created
	public void createPreActionItems(InterfaceUpdateClassUtilities utilities)
			throws PssInternalException {
	}

	// not implemented
	public long getDiskSpaceRequirements(
			InterfaceUpdateClassUtilities util) throws PssInternalException {
		return 0;
	}

	// no initialization needed
	public void initialize(Element parameter)
			throws PssInternalException {
	}

	// nothing to roll back
	public void rollback(Throwable e, InterfaceUpdateClassUtilities util)
			throws PssInternalException {
	}

	// the install running.
	public void install(InterfaceUpdateClassUtilities util)
			throws PssInternalException {
		extractPackage(util);
	}
	
	private void extractPackage(InterfaceUpdateClassUtilities util)
	throws PssInternalException {
		// The literal is compared first, so a null OS flavor counts as not Windows instead of
		// throwing.
		if("WIN".equals(util.getServerDetailsCurrent().getOsFlavor()))	{
			util.packageExtractOnCurrentServer("pssq_ba_WIN.zip", true);		
			util.packageExtractOnCurrentServer("psst_ba_WIN.zip", true);
		}
		util.packageExtractOnCurrentServer("pssq_ba_ALL.zip", true);
		util.packageExtractOnCurrentServer("psst_ba_ALL.zip", true);
	}

}
