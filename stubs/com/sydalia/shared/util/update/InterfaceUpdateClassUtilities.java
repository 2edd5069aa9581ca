// Stand-in for the installer's services handed to an update step.
package com.sydalia.shared.util.update;

import com.sydalia.shared.util.exception.PssInternalException;
import com.sydalia.shared.util.ui.UiMessage;

public interface InterfaceUpdateClassUtilities {

	ServerDetails getServerDetailsCurrent();

	String getCurrentServerName();

	String getPwType();

	boolean isFocalInstalledInCurrentNode(String product);

	String getFocalServerName(String product);

	void packageExtractOnCurrentServer(String packageName, boolean flag) throws PssInternalException;

	void queryPwFree(String sql) throws PssInternalException;

	void schemaPwUpdate(String packageName, boolean flag, String product) throws PssInternalException;

	void agentStopOnAnotherServer(boolean flag1, boolean flag2, String server, String product, String component)
			throws PssInternalException;

	void actionItemCreateForCurrentServer(String owner, String component, UiMessage message) throws PssInternalException;

}
