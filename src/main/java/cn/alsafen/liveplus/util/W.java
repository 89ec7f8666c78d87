/*
 * Wraps android.util.Log behind a global enabled switch. The one-argument methods use the caller's
 * file name as the tag, and every short form appends " @(File.java:line)" taken from the call
 * stack; json pretty-prints JSON and logs long text in pieces. Each of these catches and discards
 * any Exception, while output and sysout skip both that guard and the switch.
 */
package cn.alsafen.liveplus.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class W {

	/**
	 * Public and mutable; turning it off silences every method that checks it, which excludes
	 * output and sysout.
	 */
	public static boolean enabled = true;
	
	public static final String DEFAULT_TAG = "WWW";

	public static final String LEVEL_VERBOSE = "v";
	public static final String LEVEL_DEBUG = "d";
	public static final String LEVEL_INFO = "i";
	public static final String LEVEL_WARN = "w";
	public static final String LEVEL_ERROR = "e";

	// 返回调用者的文件名以及 " @(文件名:行号)" 后缀
	private static String[] getCallerInfo() {
		// Index 4 relies on a fixed number of frames between the stack walk and the caller, so
		// wrapping a W method in another method shifts which frame is reported.
		StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
		if (stacks != null && stacks.length >= 5) {
			String className = stacks[4].getFileName();
			return new String[] {
					"" + className + "",
					" @(" + className + ":" + stacks[4].getLineNumber() + ")" };
		}
		// When the stack is too short, the tag is "LLog" and the suffix is empty.
		return new String[] { "LLog", "" };
	}

	public static void v(String msg) {
		try {
			if (!enabled)
				return;
			String[] callerInfo = getCallerInfo();
			Log.v(callerInfo[0], msg + callerInfo[1]);
		} catch (Exception e) {
		}
	}

	public static void d(String msg) {
        try {
			if (!enabled)
				return;
			String[] callerInfo = getCallerInfo();
			Log.d(callerInfo[0], msg + callerInfo[1]);
		} catch (Exception e) {
		}
	}

	public static void i(String msg) {
        try {
			if (!enabled)
				return;
			String[] callerInfo = getCallerInfo();
			Log.i(callerInfo[0], msg + callerInfo[1]);
		} catch (Exception e) {
		}
	}

	public static void w(String msg) {
        try {
			if (!enabled)
				return;
			String[] callerInfo = getCallerInfo();
			Log.w(callerInfo[0], msg + callerInfo[1]);
		} catch (Exception e) {
		}
	}

	public static void e(String msg) {
        try {
			if (!enabled)
				return;
			String[] callerInfo = getCallerInfo();
			Log.e(callerInfo[0], msg + callerInfo[1]);
		} catch (Exception e) {
		}
	}

	public static void v(String tag, String msg) {
        try {
			if (!enabled)
				return;
			// The two-argument forms keep the caller's tag and add only the location suffix.
			Log.v(tag, msg + getCallerInfo()[1]);
		} catch (Exception e) {
		}
	}

	public static void d(String tag, String msg) {
        try {
			if (!enabled)
				return;
			Log.d(tag, msg + getCallerInfo()[1]);
		} catch (Exception e) {
		}
	}

	public static void i(String tag, String msg) {
        try {
			if (!enabled)
				return;
			Log.i(tag, msg + getCallerInfo()[1]);
		} catch (Exception e) {
		}
	}

	public static void w(String tag, String msg) {
        try {
			if (!enabled)
				return;
			Log.w(tag, msg + getCallerInfo()[1]);
		} catch (Exception e) {
		}
	}

	public static void e(String tag, String msg) {
        try {
			if (!enabled)
				return;
			Log.e(tag, msg + getCallerInfo()[1]);
		} catch (Exception e) {
		}
	}

	public static void json(Object object) {
        try {
			if (!enabled)
				return;
			String ret;
			if (object instanceof JSONObject) {
				ret = ((JSONObject) object).toString(4);
			} else if (object instanceof JSONArray) {
				ret = ((JSONArray) object).toString(4);
			} else {
				if (object == null) {
					ret = "";
				} else {
					ret = object.toString();
				}
				// Plain strings that look like JSON are parsed and re-indented; a parse failure is
				// caught below and drops the whole log call.
				if (ret.startsWith("{")) {
					ret = new JSONObject(ret).toString(4);
				} else if (ret.startsWith("[")) {
					ret = new JSONArray(ret).toString(4);
				}
			}

			// 分段输出，每段最多3000个字符
			String[] callerInfo = getCallerInfo();
			// Logs in 3000-character pieces, and only the last piece gets the location suffix: a
			// 7000-character text logs 3000, 3000, then 1000 plus the suffix. A null object or
			// empty text logs nothing.
			while (ret != null && ret.length() > 0) {
				if (ret.length() > (3 * 1000)) {
					Log.i(callerInfo[0],
							ret.substring(0, (3 * 1000)));
					ret = ret.substring((3 * 1000));
				} else {
					Log.i(callerInfo[0], ret + callerInfo[1]);
					ret = null;
				}
			}
		} catch (Exception e) {
		}
	}

	public static void output(String strClassName, String strMessage,
			String sLevel) {
		// An unknown or null level falls back to verbose.
		if (LEVEL_VERBOSE.equals(sLevel)) {
			Log.v(strClassName, strMessage);
		} else if (LEVEL_DEBUG.equals(sLevel)) {
			Log.d(strClassName, strMessage);
		} else if (LEVEL_INFO.equals(sLevel)) {
			Log.i(strClassName, strMessage);
		} else if (LEVEL_WARN.equals(sLevel)) {
			Log.w(strClassName, strMessage);
		} else if (LEVEL_ERROR.equals(sLevel)) {
			Log.e(strClassName, strMessage);
		} else {
			Log.v(strClassName, strMessage);
		}
	}

	public static void sysout(String tag, String strMessage,
			boolean DebugMode, String sLevel) {
		if (!DebugMode)
			return;
		Throwable ex = new Throwable();
		StackTraceElement[] stackElements = ex.getStackTrace();
		// Element 1 of a Throwable created here is the frame that called sysout, so the prefix
		// names that caller's simple class name, method and line.
		int strLineNumber = stackElements[1].getLineNumber();
		String strClsName = stackElements[1].getClassName();
		int lastIndex = strClsName.lastIndexOf(".");
		String strSimpleName = strClsName.substring(lastIndex + 1,
				strClsName.length());
		String strMethodName = stackElements[1].getMethodName();
		strMessage = "[" + strSimpleName + "." + strMethodName + " line:"
				+ strLineNumber + "] >> " + strMessage;
		W.output(tag, strMessage, sLevel);
	}
}
