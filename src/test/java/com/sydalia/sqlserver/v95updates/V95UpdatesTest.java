/*
 * Runs the update classes SqBa, SqlIn and SqlPW through UpdateInstaller.main, with system
 * properties standing in for the installer's services. Package zips are built in a temporary
 * folder, and each test checks which packages were extracted into a target folder or what rows an
 * in-memory PW database holds.
 */
package com.sydalia.sqlserver.v95updates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sydalia.shared.util.exception.PssInternalException;
import com.sydalia.shared.util.update.UpdateInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class V95UpdatesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File target;

	@Before
	public void setUp() throws IOException {
		target = tmp.newFolder("target");
		// The installer looks for package zips in the temporary root, which also holds the target
		// folder; the target gets each zip's entries.
		System.setProperty("update.packages", tmp.getRoot().getPath());
		System.setProperty("update.target", target.getPath());
	}

	/**
	 * The package is a zip with a single entry whose content is text as UTF-8.
	 */
	private void makePackage(String name, String entry, String text) throws IOException {
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(tmp.getRoot(), name)))) {
			zip.putNextEntry(new ZipEntry(entry));
			zip.write(text.getBytes("UTF-8"));
		}
	}

	// Each package holds one file named after it
	private void makePackages(String... names) throws IOException {
		for (String name : names) {
			// For example, "pssq_ba_WIN.zip" gets the entry "dir/pssq_ba_WIN.zip.txt", which is
			// the file that extracted looks for.
			makePackage(name, "dir/" + name + ".txt", name);
		}
	}

	private boolean extracted(String name) {
		return new File(target, "dir/" + name + ".txt").isFile();
	}

	@Test
	public void sqBaExtractsWinPackagesOnlyOnWin() throws Exception {
		makePackages("pssq_ba_WIN.zip", "psst_ba_WIN.zip", "pssq_ba_ALL.zip", "psst_ba_ALL.zip");
		System.setProperty("update.osFlavor", "LINUX");
		UpdateInstaller.main(new String[] {SqBa.class.getName()});
		// Neither WIN package may be extracted on LINUX, while both ALL packages must be.
		assertFalse(extracted("pssq_ba_WIN.zip") || extracted("psst_ba_WIN.zip"));
		assertTrue(extracted("pssq_ba_ALL.zip") && extracted("psst_ba_ALL.zip"));
		System.setProperty("update.osFlavor", "WIN");
		// The second run extracts into the same target, so the ALL files are replaced and the WIN
		// ones are added.
		UpdateInstaller.main(new String[] {SqBa.class.getName()});
		assertTrue(extracted("pssq_ba_WIN.zip") && extracted("psst_ba_WIN.zip"));
	}

	@Test
	public void sqlInExtractsItsPackagesAndFailsWhenOneIsMissing() throws Exception {
		try {
			// No zip exists yet, so the install fails: UpdateInstaller.main rolls back and
			// rethrows the PssInternalException raised for a missing package.
			UpdateInstaller.main(new String[] {SqlIn.class.getName()});
			fail("no package to extract");
		} catch (PssInternalException expected) {
		}
		makePackages("pssq_i3fp_ALL.zip", "pssq_ini_ALL.zip", "psst_i3fp_ALL.zip");
		UpdateInstaller.main(new String[] {SqlIn.class.getName()});
		assertTrue(extracted("pssq_i3fp_ALL.zip") && extracted("pssq_ini_ALL.zip") && extracted("psst_i3fp_ALL.zip"));
	}

	// Each loader with the counters' till version
	private static String pwRows(Statement st) throws Exception {
		String rows = "";
		// The cross join yields one row per loader and counter pair, so with one counter row each
		// loader shows once, e.g. "1 0;".
		ResultSet rs = st.executeQuery("select ID, SQPC_TILL_VERSION from PW_STUL_UNIT_LOADERS, PW_SQPC_PERFORMANCE_COUNTERS");
		while (rs.next()) {
			rows += rs.getInt(1) + " " + rs.getInt(2) + ";";
		}
		return rows;
	}

	@Test
	public void sqlPwUpdatesOnlyAnMssqlPw() throws Exception {
		makePackage("pssq_ddmls_ALL.zip", "loaders.sql", "insert into PW_STUL_UNIT_LOADERS values (2)");
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections. This lets the
		// installer, which opens a fresh connection for each statement, see the tables created
		// here.
		String url = "jdbc:h2:mem:pw;MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
		System.setProperty("update.pwUrl", url);
		System.setProperty("update.focals", "SQ");
		System.setProperty("update.server", "node1");
		// The current server node1 differs from node2, the server named for the SQ focal.
		System.setProperty("update.focalServer.SQ", "node2");
		try (Connection pw = DriverManager.getConnection(url)) {
			Statement st = pw.createStatement();
			// A single execute runs all four statements, giving one loader with ID 1 and one
			// counter with till version 0.
			st.execute("create table PW_STUL_UNIT_LOADERS (ID int); insert into PW_STUL_UNIT_LOADERS values (1);"
					+ "create table PW_SQPC_PERFORMANCE_COUNTERS (SQPC_TILL_VERSION int); insert into PW_SQPC_PERFORMANCE_COUNTERS values (0)");
			System.setProperty("update.pwType", "oracle");
			UpdateInstaller.main(new String[] {SqlPW.class.getName()});
			// With an oracle PW nothing changes, neither the loader nor the till version.
			assertEquals("1 0;", pwRows(st));
			System.setProperty("update.pwType", "mssql");
			UpdateInstaller.main(new String[] {SqlPW.class.getName()});
			// With an mssql PW only loader 2 is left, and the counter's till version is 11999999.
			assertEquals("2 11999999;", pwRows(st));
		}
	}

}
