/*
 * Static front end for logging: callers pick a level method (v, d, i, w, e and aliases), which
 * checks the global level and enabled flag, then builds one text line and hands it to
 * LogDispatcher with the current tag. Each line gets the process id, thread id, a caller name and
 * the source file and line of the calling frame, read from the current stack. Settings are public
 * static fields shared by the whole process. logUncaught writes a throwable's stack trace to the
 * crash file and flushes.
 */
package dc.framework.logging;

import android.os.Environment;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {

    /**
     * Compared against Android Log constants (VERBOSE 2 up to ERROR 6); entries below this are
     * dropped.
     */
    public static int level = Log.INFO;

    public static String tag = "ark";

    /**
     * Evaluated once at class load from the external storage state; only logUncaught reads it.
     */
    public static boolean fileLogging = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);

    public static boolean enabled = true;

    public static void setFileLogging(boolean enable) {
        fileLogging = enable;
    }

    public static void setTag(String tagName) {
        tag = tagName;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void setLevel(int logLevel) {
        level = logLevel;
    }

    public static int getLevel() {
        return level;
    }

    /**
     * A message passes only if its priority is at least level and logging is enabled: with level
     * INFO (4), DEBUG (3) fails because 4 > 3, while WARN (5) passes.
     */
    public static boolean isLoggable(int logLevel) {
        boolean isLoggable = true;
        if (level > logLevel)
            isLoggable = false;
        if (!isEnabled())
            isLoggable = false;

        return isLoggable;
    }

    /** verbose **/
    public static void v(String message) {
        if (isLoggable(Log.VERBOSE))
            logWithCaller(Log.VERBOSE, null, message, null, true);
    }

    public static void v(Object caller, String message) {
        if (isLoggable(Log.VERBOSE))
            logWithCaller(Log.VERBOSE, caller, message, null, true);
    }

    /**
     * String.format runs only after the level check passes, so filtered messages cost no
     * formatting.
     */
    public static void v(Object caller, String format, Object... args) {
        if (isLoggable(Log.VERBOSE))
            logWithCaller(Log.VERBOSE, caller, String.format(format, args), null, true);
    }

    public static void v(Object caller, String message, Throwable ex) {
        if (isLoggable(Log.VERBOSE))
            logWithCaller(Log.VERBOSE, caller, message, ex, true);
    }

    /**
     * The message becomes "Exception occurs at", and the throwable's stack trace is appended after
     * a newline.
     */
    public static void v(Object caller, Throwable ex) {
        if (isLoggable(Log.VERBOSE))
            logWithCaller(Log.VERBOSE, caller, "Exception occurs at", ex, true);
    }

    /** debug **/
    public static void d(String message) {
        if (isLoggable(Log.DEBUG))
            logWithCaller(Log.DEBUG, null, message, null, true);
    }

    public static void d(Object caller, String message) {
        if (isLoggable(Log.DEBUG))
            logWithCaller(Log.DEBUG, caller, message, null, true);
    }

    public static void d(Object caller, String format, Object... args) {
        if (isLoggable(Log.DEBUG))
            logWithCaller(Log.DEBUG, caller, String.format(format, args), null, true);
    }

    public static void d(Object caller, String message, Throwable ex) {
        if (isLoggable(Log.DEBUG))
            logWithCaller(Log.DEBUG, caller, message, ex, true);
    }

    public static void d(Object caller, Throwable ex) {
        if (isLoggable(Log.DEBUG))
            logWithCaller(Log.DEBUG, caller, "Exception occurs at", ex, true);
    }

    /** information **/
    public static void i(String message) {
        if (isLoggable(Log.INFO))
            logWithCaller(Log.INFO, null, message, null, true);
    }

    public static void i(Object caller, String message) {
        if (isLoggable(Log.INFO))
            logWithCaller(Log.INFO, caller, message, null, true);
    }

    public static void i(Object caller, String format, Object... args) {
        if (isLoggable(Log.INFO))
            logWithCaller(Log.INFO, caller, String.format(format, args), null, true);
    }

    public static void i(Object caller, String message, Throwable ex) {
        if (isLoggable(Log.INFO))
            logWithCaller(Log.INFO, caller, message, ex, true);
    }

    public static void i(Object caller, Throwable ex) {
        if (isLoggable(Log.INFO))
            logWithCaller(Log.INFO, caller, "Exception occurs at", ex, true);
    }

    /** warning **/
    public static void w(String message) {
        if (isLoggable(Log.WARN))
            logWithCaller(Log.WARN, null, message, null, true);
    }

    public static void w(Object caller, String message) {
        if (isLoggable(Log.WARN))
            logWithCaller(Log.WARN, caller, message, null, true);
    }

    public static void w(Object caller, String format, Object... args) {
        if (isLoggable(Log.WARN))
            logWithCaller(Log.WARN, caller, String.format(format, args), null, true);
    }

    public static void w(Object caller, String message, Throwable ex) {
        if (isLoggable(Log.WARN))
            logWithCaller(Log.WARN, caller, message, ex, true);
    }

    public static void w(Object caller, Throwable ex) {
        if (isLoggable(Log.WARN))
            logWithCaller(Log.WARN, caller, "Exception occurs at", ex, true);
    }

    /** error **/
    public static void e(String message) {
        if (isLoggable(Log.ERROR))
            logWithCaller(Log.ERROR, null, message, null, true);
    }

    public static void e(Object caller, String message) {
        if (isLoggable(Log.ERROR))
            logWithCaller(Log.ERROR, caller, message, null, true);
    }

    public static void e(Object caller, String format, Object... args) {
        if (isLoggable(Log.ERROR))
            logWithCaller(Log.ERROR, caller, String.format(format, args), null, true);
    }

    public static void e(Object caller, String message, Throwable ex) {
        if (isLoggable(Log.ERROR))
            logWithCaller(Log.ERROR, caller, message, ex, true);
    }

    public static void e(Object caller, Throwable ex) {
        if (isLoggable(Log.ERROR))
            logWithCaller(Log.ERROR, caller, "Exception occurs at", ex, true);
    }

    /**
     * e2 and error log exactly like e(String).
     */
    public static void e2(String message) {
        if (isLoggable(Log.ERROR))
            logWithCaller(Log.ERROR, null, message, null, true);
    }

    public static void error(String message) {
        if (isLoggable(Log.ERROR))
            logWithCaller(Log.ERROR, null, message, null, true);
    }

    /** info-level message **/
    public static void log(String message) {
        if (isLoggable(Log.INFO))
            logWithCaller(Log.INFO, null, message, null, true);
    }



    /**
     * Also calls logWithCaller directly, so the stack depth matches the level methods and the
     * caller frame index still holds.
     */
    public static void log(int prority, Object caller, String format, Throwable ex,
            boolean includeCaller) {
        if (isLoggable(prority))
            logWithCaller(prority, caller, format, ex, includeCaller);
    }

    private static void logWithCaller(int prority, Object caller, String format, Throwable stack,
            boolean includeCaller) {
        String classname = "";
        int lineno = 0;
        if (includeCaller) {
            // The frames before the caller are the stack walk itself, logWithCaller and the public
            // method; any extra wrapper between the caller and logWithCaller would shift the index
            // and report the wrong location.
            StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
            StackTraceElement target = null;

            // index 4 is the frame of the code that called the public logging method
            if (stacks != null && stacks.length > 4)
                target = stacks[4];
            if (target != null) {
                // Takes the source file name, such as Foo.java, not the class name; when frame 4
                // is missing, "" and 0 are used.
                classname = target.getFileName();
                lineno = target.getLineNumber();
            }
        }

        dispatch(prority,
                buildMessage(caller, classname, lineno, format, stack, includeCaller));
    }


    private static void dispatch(int prority, String format) {
        // Every entry names the default logs.txt file and the current tag.
        LogDispatcher.dispatch(prority, format, tag, LogDispatcher.getDefaultLogFileNameAlt());
    }

    private static String buildMessage(Object caller, String classname, int lineno, String msg,
            Throwable stack, boolean includeCaller) {
        StringBuilder builder = new StringBuilder();

        builder.append(msg);
        // With message "hi", caller this in class Foo, pid 123, thread 1 and frame Foo.java:10,
        // the line is "hi(P:123)(T:1)(C:Foo)at (Foo.java:10)".
        if (includeCaller) {
            String callerName = describe(caller);
            builder.append("(P:").append(android.os.Process.myPid()).append(")");
            builder.append("(T:").append(Thread.currentThread().getId()).append(")");
            builder.append("(C:").append(callerName).append(")");
            builder.append("at (").append(classname).append(":").append(lineno).append(")");
        }
        if (stack != null) {
            builder.append('\n').append(android.util.Log.getStackTraceString(stack));
        }

        return builder.toString();
    }

    /**
     * Null gives "Global", a String is used as is, Tags uses its bracketed toString, a Class uses
     * its simple name, and any other object uses the simple name of its class.
     */
    private static String describe(Object caller) {
        String callerName = "Global";
        if (caller == null)
            callerName = "Global";
        else if (caller instanceof String)
            callerName = (String) caller;
        else if (caller instanceof Tags)
            callerName = caller.toString();
        else if (caller instanceof Class<?>)
            callerName = ((Class<?>) caller).getSimpleName();
        else
            callerName = caller.getClass().getSimpleName();
        return callerName;
    }

    /** Runtime helper **/
    public static void logUncaught(Throwable ex) {
        // Does nothing when fileLogging is false, including when external storage was unmounted at
        // class load.
        if (fileLogging) {
            StringWriter stackTrace = new StringWriter();
            stackTrace.write("\n");
            ex.printStackTrace(new PrintWriter(stackTrace));
            // Any failure while writing or flushing is printed instead of thrown, so the code
            // handling the crash can continue.
            try {
                LogDispatcher.appendToFile(stackTrace.toString(), tag,
                        LogDispatcher.getCrashFileName());
                // Flushes at once so the trace reaches the file before the process may end.
                LogDispatcher.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
