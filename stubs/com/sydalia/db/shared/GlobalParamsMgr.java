// Stand-in for the platform's global parameters: the root of each product's XML file.
package com.sydalia.db.shared;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public final class GlobalParamsMgr {

	private static final Map<String, Element> params = new HashMap<String, Element>();

	public static synchronized void init(String path, String product) throws JDOMException, IOException {
		params.put(product, new SAXBuilder().build(new File(path)).getRootElement());
	}

	public static synchronized Element getGlobalParams(String product) {
		return params.get(product);
	}

}
