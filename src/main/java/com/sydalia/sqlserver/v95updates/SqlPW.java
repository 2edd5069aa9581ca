/*
 * Update step that changes the performance warehouse only when its type is mssql and the SQ focal
 * point is on this node. It truncates a loader table, sets a version column on every counter row,
 * applies a schema package, and then stops the SQ FP agent if that agent runs on another server.
 * It then raises an action item.
 */
package com.sydalia.sqlserver.v95updates;

import com.sydalia.shared.util.exception.PssInternalException;
import com.sydalia.shared.util.ui.UiMessage;
import com.sydalia.shared.util.update.InterfaceUpdateClass;
import com.sydalia.shared.util.update.InterfaceUpdateClassUtilities;

import org.jdom.Element;

public class SqlPW implements InterfaceUpdateClass {

	public SqlPW(){}

	public void createPreActionItems(InterfaceUpdateClassUtilities utilities)
			throws PssInternalException {
	}

	public long getDiskSpaceRequirements(
			InterfaceUpdateClassUtilities util) throws PssInternalException {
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

		if (util.getPwType().equals("mssql") && util.isFocalInstalledInCurrentNode("SQ")){
			util.queryPwFree("truncate table PW_STUL_UNIT_LOADERS");
			util.queryPwFree("update PW_SQPC_PERFORMANCE_COUNTERS set SQPC_TILL_VERSION = 11999999");
			util.schemaPwUpdate("pssq_ddmls_ALL.zip", true, "SQ");

			String SqlFocalServer = util.getFocalServerName("SQ");
			// The stop is called only when the focal server's name differs from the current
			// server's name; on the same server no stop call is made.
			if(!SqlFocalServer.equals(util.getCurrentServerName())){
				util.agentStopOnAnotherServer(true, true, SqlFocalServer, "SQ", "FP");
			}
		}

		if (util.isFocalInstalledInCurrentNode("SQ")) {
			createMigrationActionItem(util);
		}
	}
	
	private void createMigrationActionItem(InterfaceUpdateClassUtilities utilities)
	throws PssInternalException {
		// The mssql check is repeated here, so a non-mssql warehouse gets no action item even when
		// the focal point is on this node.
		if (utilities.getPwType().equals("mssql")) {
			UiMessage message = new UiMessage();
			message.setCode(8559);
			message.setParameter("product", "SQ");
			utilities.actionItemCreateForCurrentServer("PW",
					"FP", message);
		}
	}

}
