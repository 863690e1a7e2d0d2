/*
 * Gates, formats and prints debug log lines through android.util.Log. logInternal checks the
 * shared enabled flag, builds the text with buildLogMessage, cuts it into pieces of at most 4000
 * characters and hands each piece to printLog, which picks the Log method from the level.
 * buildLogMessage renders each argument according to its type and prefixes the caller's file, line
 * and method, taken from the current stack trace. The trailing static helpers join strings or send
 * them to ZLogger without checking the flag.
 */
package app.log;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.realsil.sdk.core.logger.ZLogger;

public abstract class LogUtil {
    /**
     * Shared across threads and off by default, so nothing prints through logInternal or printLog
     * until some caller sets it to true.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    public static void error(String tag, Object... objects) {
        // Level 4 maps to Log.e in printLog.
        logInternal(4, tag, objects);
    }

    public static String buildLogMessage(Object... objects) {
        StringBuilder args = new StringBuilder();
        int i = 0;
        // Braces wrap the output only for two or more arguments; a single argument renders as just
        // params【0】 = value.
        if (objects.length > 1) {
            args.append(" {  ");
        }
        for (Object obj : objects) {
            args.append("params【");
            args.append(i);
            args.append("】 = ");
            String arg;
            if (obj instanceof String) {
                arg = (String) obj;
            } else if (obj instanceof Throwable) {
                Throwable ex = (Throwable) obj;
                StringWriter writer = new StringWriter();
                PrintWriter printer = new PrintWriter(writer);
                // Each cause's trace is written after the full trace of ex by calling
                // printStackTrace on that cause.
                ex.printStackTrace(printer);
                Throwable cause = ex.getCause();
                while (cause != null) {
                    cause.printStackTrace(printer);
                    cause = cause.getCause();
                }
                arg = writer.toString();
                printer.close();
            } else if (obj instanceof List) {
                arg = String.valueOf((List<?>) obj);
            } else if (obj instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) obj;
                if (map == null) {
                    arg = "map is null";
                } else if (map.isEmpty()) {
                    arg = "map is empty";
                } else {
                    // Each entry becomes a tab-indented key : value line between braces; e.g. a
                    // map holding a=1 renders as a newline, {, a newline, two tabs, a : 1, a
                    // newline, then }.
                    StringBuilder logstr = new StringBuilder("\n{\n\t");
                    for (Map.Entry<?, ?> stringObjectEntry : map.entrySet()) {
                        logstr.append(String.format("\t%1$s : %2$s", String.valueOf(stringObjectEntry.getKey()), String.valueOf(stringObjectEntry.getValue())));
                        logstr.append("\n");
                    }
                    logstr.append("}");
                    arg = logstr.toString();
                }
            } else if (obj instanceof MotionEvent) {
                MotionEvent ev = (MotionEvent) obj;
                int action = ev.getAction();
                // Plain action codes are matched first; any other value is split into a pointer
                // index and a masked action, so pointer down and up events name their pointer;
                // e.g. 0x105 gives index 1 and masked action 5, which prints
                // ACTION_POINTER_DOWN(1).
                switch (action) {
                    case 0:
                        arg = "ACTION_DOWN";
                        break;
                    case 1:
                        arg = "ACTION_UP";
                        break;
                    case 2:
                        arg = "ACTION_MOVE";
                        break;
                    case 3:
                        arg = "ACTION_CANCEL";
                        break;
                    case 4:
                        arg = "ACTION_OUTSIDE";
                        break;
                    case 7:
                        arg = "ACTION_HOVER_MOVE";
                        break;
                    case 8:
                        arg = "ACTION_SCROLL";
                        break;
                    case 9:
                        arg = "ACTION_HOVER_ENTER";
                        break;
                    case 10:
                        arg = "ACTION_HOVER_EXIT";
                        break;
                    case 11:
                        arg = "ACTION_BUTTON_PRESS";
                        break;
                    case 12:
                        arg = "ACTION_BUTTON_RELEASE";
                        break;
                    default: {
                        int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        switch (action & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_POINTER_DOWN:
                                arg = "ACTION_POINTER_DOWN(" + index + ")";
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                arg = "ACTION_POINTER_UP(" + index + ")";
                                break;
                            default:
                                // Unrecognized codes fall back to the raw integer.
                                arg = Integer.toString(action);
                        }
                    }
                }
            } else {
                arg = String.valueOf(obj);
            }
            args.append(arg);
            // The separator goes between arguments only, never after the last one.
            if (i < objects.length - 1) {
                args.append(" , ");
            }
            i++;
        }
        if (objects.length > 1) {
            args.append("  }");
        }
        String msg = args.toString();
        // Frames of this class are searched first, and the Logger and Log lookups run only when no
        // LogUtil frame is found.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        StackTraceElement targetElement;
        int index = findCallerIndex(trace, app.log.LogUtil.class);
        if (index == -1) {
            index = findCallerIndex(trace, Logger.class);
        }
        if (index == -1) {
            index = findCallerIndex(trace, Log.class);
        }

        if (index != -1) {
            targetElement = trace[index];
        } else {
            targetElement = null;
        }
        // Without a matching frame the prefix reads (unknown:-1) #unknown.
        String fileName = "unknown";
        String methodName = "unknown";
        int lineNumber = -1;
        if (targetElement != null) {
            fileName = targetElement.getFileName();
            methodName = targetElement.getMethodName();
            lineNumber = targetElement.getLineNumber();
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("  (");
        if (TextUtils.isEmpty(msg)) {
            // With no arguments the built text is empty, and a fixed placeholder message is used
            // instead.
            msg = "json为空";
        } else {
            try {
                if (msg.startsWith("{")) {
                    JSONObject jsonObject = new JSONObject(msg);
                    msg = "\n" + "================" + "JSON" + "================" + "\n"
                            + jsonObject.toString(2)
                            + "\n" + "================" + "JSON" + "================" + "\n";
                } else if (msg.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(msg);
                    msg = "\n" + "================" + "JSONARRAY" + "================" + "\n"
                            + jsonArray.toString(4)
                            + "\n" + "================" + "JSONARRAY" + "================" + "\n";
                }
            } catch (JSONException e) {
                // not valid JSON: the message is kept as it is
            }
        }
        // Final shape is two spaces, then (File.java:42) #method followed by a full-width colon, a
        // newline, and the message.
        stringBuilder.append(fileName).append(":").append(lineNumber).append(")").append(" #").append(methodName).append("：\n").append(msg);
        return stringBuilder.toString();
    }

    /**
     * Returns the index of the frame just after the first contiguous run of logCls frames, clamped
     * to the last frame, or -1 when logCls never appears; e.g. [Thread, LogUtil, LogUtil, LogUtil,
     * Caller] ends the run at 3 and returns 4, the caller.
     */
    public static int findCallerIndex(StackTraceElement[] trace, Class<?> logCls) {
        int k = -1;
        for (int i = 0; i < trace.length; i++) {
            if (TextUtils.equals(trace[i].getClassName(), logCls.getName())) {
                k = i;
            } else if (k > -1) {
                // Stops at the first non-matching frame after a run, so later frames of the same
                // class deeper in the stack are ignored.
                break;
            }
        }
        // the caller is the frame right after the last frame of the class
        if (k != -1) {
            k += 1;
            // When the class's frames end the trace, there is no following frame and the last
            // frame is used.
            if (k >= trace.length) {
                k = trace.length - 1;
            }
        }
        return k;
    }

    public static void logInternal(int level, String tag, Object... objects) {
        if (!enabled.get()) {
            return;
        }
        try {
            String logContent = buildLogMessage(objects);
            // Longer text is printed in order as 4000-character pieces; e.g. 9500 characters print
            // as 4000, 4000, then 1500.
            if (logContent.length() <= 4000) {
                printLog(level, tag, logContent);
            } else {
                while (logContent.length() > 4000) {
                    String subStr = logContent.substring(0, 4000);
                    printLog(level, tag, subStr);
                    logContent = logContent.substring(4000);
                }
                printLog(level, tag, logContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void printLog(int level, String tag, String logContent) {
        if (!enabled.get()) {
            return;
        }
        // levels start at 1: info, debug, warn, error, verbose
        if (level == 0) {
            throw null;
        }
        switch (level) {
            case 1:
                Log.i(tag, logContent);
                break;
            case 2:
                Log.d(tag, logContent);
                break;
            case 3:
                Log.w(tag, logContent);
                break;
            case 4:
                Log.e(tag, logContent);
                break;
            case 5:
                Log.v(tag, logContent);
                break;
            // Unknown levels, including negative values and values above 5, log at info.
            default:
                Log.i(tag, logContent);
        }
    }

    // Outlined concatenation helpers of the app's callers: each joins its parts in order.
    public static void v(String prefix, int value) {
        // Joins the text and the number; e.g. ("count=", 3) logs count=3 through ZLogger.
        ZLogger.v(prefix + value);
    }

    public static String buildPath(StringBuilder builder, String name, String suffix) {
        // Appends to the passed builder, which keeps the appended text for the caller, and returns
        // its whole contents.
        return builder.append(name).append(suffix).toString();
    }

    public static String withPrefix(String prefix, String text) {
        return prefix + text;
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static void log(Object value) {
        // String.valueOf turns null into the text null, so a null argument still logs.
        ZLogger.v(String.valueOf(value));
    }

}
