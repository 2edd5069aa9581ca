// Stand-in for the platform's date formatting.
package com.sydalia.shared.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class PsDateFormat {

	public static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date);
	}

}
