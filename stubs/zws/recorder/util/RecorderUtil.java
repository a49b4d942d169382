// Stand-in for the zws.recorder framework, which can't be had: activities are printed.
package zws.recorder.util;

import zws.qx.QxContext;

public class RecorderUtil {

	public static void logActivity(QxContext ctx, String activity, String detail)
	{
		System.out.println("Recorder: " + activity + " (" + detail + ")");
	}
}
