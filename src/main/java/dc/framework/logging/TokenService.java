package dc.framework.logging;

import android.os.Handler;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 日志文件写入：日志先按文件缓存在内存里，攒够一批或 flushAll 时在 handler 的后台线程追加写入
 * logDirectory 下的文件。logDirectory 未设置时不写文件。
 */
final class TokenService {

    /**
     * Background thread of LogDispatcher; appendLog writes there.
     */
    static Handler handler;

    static File logDirectory;

    /**
     * Name of the ordinary log file; LogDispatcher.setLogFileName changes it.
     */
    static String logPath = "logs.txt";

    /**
     * Lines kept per file before they are written out together.
     */
    private static final int FLUSH_THRESHOLD = 15;

    private static final Map<String, StringBuilder> buffers = new LinkedHashMap<>();
    private static final Map<String, Integer> counts = new LinkedHashMap<>();

    private TokenService() {
    }

    /**
     * Writes text to fileName at once, after anything buffered for that file.
     */
    static void writeLog(String logPath, String fileName, String text) throws IOException {
        String target = target(logPath, fileName);
        String pending;
        synchronized (buffers) {
            pending = take(target);
        }
        write(target, pending + text + '\n');
    }

    /**
     * Buffers text for fileName; every FLUSH_THRESHOLD lines the buffer is written on the
     * handler's thread. Write errors are dropped: logging never fails its caller.
     */
    static void appendLog(String logPath, String fileName, String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        final String target = target(logPath, fileName);
        boolean full;
        synchronized (buffers) {
            StringBuilder buffer = buffers.get(target);
            if (buffer == null) {
                buffer = new StringBuilder();
                buffers.put(target, buffer);
            }
            buffer.append(text).append('\n');
            int count = (counts.containsKey(target) ? counts.get(target) : 0) + 1;
            counts.put(target, count);
            full = count >= FLUSH_THRESHOLD;
        }
        if (full) {
            Runnable flush = new Runnable() {
                @Override
                public void run() {
                    flush(target);
                }
            };
            if (handler != null) {
                handler.post(flush);
            } else {
                flush.run();
            }
        }
    }

    /**
     * 把所有缓存的日志写入文件
     */
    static void flushAll() {
        String[] targets;
        synchronized (buffers) {
            targets = buffers.keySet().toArray(new String[0]);
        }
        for (String target : targets) {
            flush(target);
        }
    }

    private static void flush(String target) {
        String pending;
        synchronized (buffers) {
            pending = take(target);
        }
        if (pending.isEmpty()) {
            return;
        }
        try {
            write(target, pending);
        } catch (IOException e) {
            // The lines are lost; there is nowhere left to report a logging failure.
        }
    }

    /**
     * The ordinary log (no file name, or the default "logs.txt") goes to logPath; any other
     * file, such as the crash file, keeps its own name.
     */
    private static String target(String logPath, String fileName) {
        if (fileName == null || fileName.equals(LogDispatcher.getDefaultLogFileName())) {
            return logPath != null ? logPath : LogDispatcher.getDefaultLogFileName();
        }
        return fileName;
    }

    private static String take(String target) {
        StringBuilder buffer = buffers.get(target);
        counts.put(target, 0);
        if (buffer == null || buffer.length() == 0) {
            return "";
        }
        String text = buffer.toString();
        buffer.setLength(0);
        return text;
    }

    private static void write(String fileName, String text) throws IOException {
        File directory = logDirectory;
        if (directory == null || text.isEmpty()) {
            return;
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create log directory " + directory);
        }
        synchronized (TokenService.class) {
            FileWriter writer = new FileWriter(new File(directory, fileName), true);
            try {
                writer.write(text);
            } finally {
                writer.close();
            }
        }
    }
}
