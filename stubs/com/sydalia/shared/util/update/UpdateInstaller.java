// Stand-in for the installer: runs update steps on the current server, with its services set by update.* system properties.
package com.sydalia.shared.util.update;

import com.sydalia.shared.util.exception.PssInternalException;
import com.sydalia.shared.util.ui.UiMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.jdom.Element;

public class UpdateInstaller implements InterfaceUpdateClassUtilities {

	/**
	 * Runs each update class named in args, in order; rolls back and fails when its install throws.
	 */
	public static void main(String[] args) throws Exception {
		UpdateInstaller util = new UpdateInstaller();
		for (String name : args) {
			InterfaceUpdateClass update = (InterfaceUpdateClass) Class.forName(name).newInstance();
			update.initialize(new Element("parameter"));
			update.createPreActionItems(util);
			System.out.println(name + " needs " + update.getDiskSpaceRequirements(util) + " bytes");
			try {
				update.install(util);
			} catch (Exception e) {
				update.rollback(e, util);
				throw e;
			}
		}
	}

	public ServerDetails getServerDetailsCurrent() {
		return new ServerDetails(System.getProperty("update.osFlavor"));
	}

	public String getCurrentServerName() {
		return System.getProperty("update.server");
	}

	public String getPwType() {
		return System.getProperty("update.pwType");
	}

	public boolean isFocalInstalledInCurrentNode(String product) {
		return Arrays.asList(System.getProperty("update.focals", "").split(",")).contains(product);
	}

	public String getFocalServerName(String product) {
		return System.getProperty("update.focalServer." + product);
	}

	// Opens the named package zip; throws when it is missing.
	private ZipInputStream openPackage(String packageName) throws PssInternalException {
		try {
			return new ZipInputStream(new FileInputStream(new File(System.getProperty("update.packages"), packageName)));
		} catch (IOException e) {
			throw new PssInternalException("Missing package " + packageName + ": " + e.getMessage());
		}
	}

	public void packageExtractOnCurrentServer(String packageName, boolean flag) throws PssInternalException {
		try (ZipInputStream zip = openPackage(packageName)) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				File file = new File(System.getProperty("update.target"), entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					file.getParentFile().mkdirs();
					Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		} catch (IOException e) {
			throw new PssInternalException("Can not extract " + packageName + ": " + e.getMessage());
		}
	}

	public void queryPwFree(String sql) throws PssInternalException {
		try (Connection pw = DriverManager.getConnection(System.getProperty("update.pwUrl"))) {
			pw.createStatement().execute(sql);
		} catch (SQLException e) {
			throw new PssInternalException("PW statement failed: " + e.getMessage());
		}
	}

	// Executes each .sql entry of the package on the PW, in order.
	public void schemaPwUpdate(String packageName, boolean flag, String product) throws PssInternalException {
		try (ZipInputStream zip = openPackage(packageName)) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				if (entry.getName().endsWith(".sql")) {
					queryPwFree(new Scanner(zip, "UTF-8").useDelimiter("\\A").next());
				}
			}
		} catch (IOException e) {
			throw new PssInternalException("Can not read " + packageName + ": " + e.getMessage());
		}
	}

	public void agentStopOnAnotherServer(boolean flag1, boolean flag2, String server, String product, String component) {
		System.out.println("Would stop agent " + product + " " + component + " on " + server + " (" + flag1 + ", " + flag2 + ")");
	}

	public void actionItemCreateForCurrentServer(String owner, String component, UiMessage message) {
		System.out.println("Would create action item " + owner + " " + component + ": " + message);
	}

}
