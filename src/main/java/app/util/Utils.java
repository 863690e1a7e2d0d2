/*
 * Independent static helpers that share no state with one another. The two LogConfig fields are
 * only declared here: one is a fixed default built at class load, and the other is a mutable
 * override that starts null.
 */
package app.util;

import android.content.ComponentName;
import android.content.Intent;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.support.permission.PermissionActivity;

import app.errors.Exceptions;
import app.json.JsonNode;
import app.json.adapters.Adapters;
import app.json.stream.JsonOutput;
import app.logging.LogConfig;
import app.state.ResultFailure;

import java.io.Closeable;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Utils
{
    public static final LogConfig logger = new LogConfig(null, null, 5, null);
    public static LogConfig loggerOverride;

    /**
     * Failures are caught and logged as a warning rather than thrown. This includes the case where
     * the package manager finds no launch intent for the package.
     */
    public static void launchApp(PermissionActivity context, String packageProcess)
    {
        try
        {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageProcess));
        }
        catch (Exception e)
        {
            ZLogger.w(e.toString());
        }
    }

    /**
     * Unlike launchApp, errors reach the caller, for example ActivityNotFoundException when the
     * named component does not exist. The NEW_TASK flag starts the activity in a new task.
     */
    public static void startComponent(PermissionActivity context, String packageProcess, String className)
    {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageProcess, className));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void writeRecord(JsonNode element, JsonOutput writer) throws IOException
    {
        Adapters.ELEMENT.write(writer, element);
    }

    /**
     * With no primary throwable, a close failure propagates. With one, a close failure is attached
     * to it as suppressed and swallowed, so the caller still rethrows the primary. A null
     * closeable does nothing.
     */
    public static final void closeWithSuppressed(Closeable closeable, Throwable th2)
    {
        try
        {
            if (closeable != null)
            {
                if (th2 == null)
                {
                    closeable.close();
                }
                else
                {
                    try
                    {
                        closeable.close();
                    }
                    catch (Throwable th3)
                    {
                        Exceptions.addSuppressed(th2, th3);
                    }
                }
            }
        }
        catch (Throwable thrown)
        {
            // Any failure, including a checked IOException from close, leaves here unchanged
            // without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * First replaces each argument in the caller's array with its text, so the array passed in is
     * modified. Null becomes "null". A toString that throws is logged as a warning and becomes
     * "<ClassName@hexhash threw ExceptionClassName>".
     */
    public static String lenientFormat(String template, Object... args)
    {
        String string;
        for (int i = 0; i < args.length; ++i)
        {
            Object obj = args[i];
            if (obj == null)
            {
                string = "null";
            }
            else
            {
                try
                {
                    string = obj.toString();
                }
                catch (Exception exception)
                {
                    String className = obj.getClass().getName();
                    String hashHex = Integer.toHexString(System.identityHashCode(obj));
                    String hashText = String.valueOf(hashHex);

                    int nameLength = className.length();
                    StringBuilder sb = new StringBuilder(1 + nameLength + hashText.length());
                    sb.append(className).append('@').append(hashHex);
                    String objectToString = sb.toString();

                    Logger stringsLogger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String description = String.valueOf(objectToString);
                    stringsLogger.log(
                            level,
                            (description.length() != 0 ? "Exception during lenientFormat for ".concat(description) : new String("Exception during lenientFormat for ")),
                            exception
                    );

                    String name = exception.getClass().getName();
                    StringBuilder sb2 = new StringBuilder(9 + String.valueOf(objectToString).length() + name.length());
                    sb2.append("<").append(objectToString).append(" threw ").append(name).append(">");
                    string = sb2.toString();
                }
            }
            args[i] = string;
        }

        // Fills each %s left to right with the next argument. Leftover arguments are appended in
        // square brackets, and leftover placeholders stay literal. For example, "a%sb%s" with 1,
        // 2, 3 gives "a1b2 [3]", and "x%s%s" with 7 gives "x7%s".
        int templateLength = template.length();
        StringBuilder stringBuilder = new StringBuilder(templateLength + 16 * args.length);
        int j = 0;

        int k = 0;
        for (; k < args.length; k++)
        {
            int templateSearchResultIndex = template.indexOf("%s", j);
            if (templateSearchResultIndex == -1)
            {
                break;
            }

            stringBuilder.append(template, j, templateSearchResultIndex);
            stringBuilder.append(args[k]);
            j = templateSearchResultIndex + 2;
        }

        // Appends whatever follows the last filled placeholder, or the whole template when there
        // are no arguments.
        stringBuilder.append(template, j, template.length());

        if (k < args.length)
        {
            stringBuilder.append(" [");
            stringBuilder.append(args[k++]);

            for (; k < args.length; k++)
            {
                stringBuilder.append(", ");
                stringBuilder.append(args[k]);
            }

            stringBuilder.append(']');
        }

        return stringBuilder.toString();
    }

    /**
     * A ResultFailure is replaced by what EqGainCalculator.fromException makes of its exception;
     * any other value, including null, is returned as is.
     */
    public static final Object unwrapValue(Object value)
    {
        return (value instanceof ResultFailure) ? EqGainCalculator.fromException(((ResultFailure) value).exception) : value;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the original throwable, checked or not, is
        // thrown unchanged. The RuntimeException return type lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
