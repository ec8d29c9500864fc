/*
 * Routes log entries to a replaceable LogSink and passes file settings to TokenService. The
 * default LogcatSink writes each entry to the Android log and, except for verbose, appends it with
 * a level prefix through TokenService.appendLog. Loading the class starts one background
 * HandlerThread and gives its Handler to TokenService. Log directory and file name are read and
 * written directly on TokenService's static fields, so every caller sees the same values.
 */
package dc.framework.logging;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class LogDispatcher {
	private static LogSink sink = new LogcatSink();
	private final static Handler handler; 
	
	// Static initializer
	static {
		// Runs once at class load, so one thread serves the whole process.
		HandlerThread thread = new HandlerThread("GlobalStartupThread");
		thread.start();
	
		handler = new Handler(thread.getLooper());
		// setThreadPriority changes the calling thread, so it is posted to run on the new thread
		// itself.
		handler.post(new Runnable() {
			@Override
			public void run() {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			}
		});
		TokenService.handler = handler;
	}
	
	public static void logIfFalse(boolean value, String message) {
		if (! value) {
			report(message + getDefaultLogFileNameAlt());
		}
	}
	
	public static void resetSink(boolean simple) {
		sink = new LogcatSink();
	}
	
	public static void setLogDirectory(File path) {
		TokenService.logDirectory = path;
	}
	
	public static void setLogFileName(String fileName) {
		TokenService.logPath = fileName;
	}	
	
	public static void report(String message) {
	}
	
	public static File getLogDirectory() {
		return TokenService.logDirectory;
	}
	
	public static void flush() {
		TokenService.flushAll();
	}
	
	public static String getLogFileName() {
		return TokenService.logPath;
	}
	
	/**
	 * Uncaught-exception and crash file names are the same file.
	 */
	public static String getUncaughtFileName() {
		return "uncaught_exception.txt";
	}
	
	public static String getCrashFileName() {
		return "uncaught_exception.txt";
	}
	
	public static String getDefaultLogFileName() {
		return "logs.txt";
	}
	
	public static String getDefaultLogFileNameAlt() {
		return "logs.txt";
	}
	
	public static void flushLogs() {
		TokenService.flushAll();
	}
	
    static void dispatch(int prority, String message, String tag, String fileName ) {
    	// A null sink drops the entry silently.
    	if ( sink != null ) {
    		sink.write(prority, message, tag, fileName);	
    	}
    }
    
    static void appendToFile(String message, String tag, String fileName) throws IOException {
		// Tag and message are joined with no separator: tag "ark" and message "\nstack" give
		// "ark\nstack".
		TokenService.writeLog(TokenService.logPath, fileName, tag + message);
    }
    
    static interface LogSink {
	    void write(int prority, String message, String tag, String fileName);
    }

    static class DispatchSink implements LogSink {
		@Override
		public void write(int prority, String message, String tag, String fileName) {
			LogDispatcher.dispatch(prority, message, tag, fileName);
		}
    }    
    
    static class LogcatSink implements LogSink {

		@Override
		public void write(int prority, String message, String tag, String filename) {
			String out = "";
			// Any priority other than these five skips the Android log and leaves out empty, which
			// is still passed to appendLog.
			switch ( prority ) {
				case Log.ERROR             : 
					Log.e(tag, message);
					out = "ERROR: " + message;
					break;
				case Log.INFO              : 
					Log.i(tag, message);
					out = "INFO: " + message;
					break;
				case Log.WARN              : 	
					Log.w(tag, message);
					out = "WARN: " + message;
					break;
				case Log.VERBOSE           : 	
					Log.v(tag, message);	
					return;	// verbose messages are not written to the log file
				case Log.DEBUG :
					Log.d(tag, message);
					out = "DEBUG: " + message;
					break;
			}
			
			// For example Log.WARN with "disk full" appends "WARN: disk full" to logs.txt under
			// TokenService.logPath.
			TokenService.appendLog(TokenService.logPath, "logs.txt", out);
		}     
    }
    
}
