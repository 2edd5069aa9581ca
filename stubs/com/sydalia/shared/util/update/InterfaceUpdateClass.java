// Stand-in for the installer's contract of an update step, loaded by class name.
package com.sydalia.shared.util.update;

import com.sydalia.shared.util.exception.PssInternalException;

import org.jdom.Element;

public interface InterfaceUpdateClass {

	void initialize(Element parameter) throws PssInternalException;

	void createPreActionItems(InterfaceUpdateClassUtilities utilities) throws PssInternalException;

	long getDiskSpaceRequirements(InterfaceUpdateClassUtilities util) throws PssInternalException;

	void install(InterfaceUpdateClassUtilities util) throws PssInternalException;

	void rollback(Throwable e, InterfaceUpdateClassUtilities util) throws PssInternalException;

}
