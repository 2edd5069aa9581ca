package com.sydalia.sqlserver.focal;

import com.sydalia.db.shared.GlobalParamsMgr;
import com.sydalia.shared.util.time.PsDateFormat;
import com.sydalia.sqlserver.shared.Constants;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom.Element;

/**
 * Holds the known SQL Server instances, taken from the SQ global parameters.
 */
public final class InstanceRoutingHolder {

	private static InstanceRoutingHolder instance;

	// <instance name=".." host=".." port=".."/> elements
	private final List<Element> instances = new ArrayList<Element>();

	@SuppressWarnings("unchecked")
	private InstanceRoutingHolder() {
		Element params = GlobalParamsMgr.getGlobalParams(Constants.SQLSERVER_PRODUCT_CODE);
		// No parameters loaded means no instances
		if (params != null) {
			instances.addAll(params.getChildren("instance"));
		}
	}

	public static synchronized InstanceRoutingHolder getInstance() {
		if (instance == null) {
			instance = new InstanceRoutingHolder();
		}
		return instance;
	}

	/**
	 * Opens a connection to each known instance in turn, and prints whether it connected.
	 */
	public void tryToConnectFromFocalToAllInstances() {
		for (Element inst : instances) {
			String result;
			try (Socket socket = new Socket()) {
				socket.connect(new InetSocketAddress(inst.getAttributeValue("host"),
						Integer.parseInt(inst.getAttributeValue("port"))), 5000);
				result = "connected";
			} catch (Exception e) {
				result = "can not connect: " + e;
			}
			System.out.println("[" + Thread.currentThread().getName()+"]"+ " " + PsDateFormat.format(new Date()) + " > " + "InstanceRoutingHolder:tryToConnectFromFocalToAllInstances - instance " + inst.getAttributeValue("name") + " " + result);
		}
	}

}
