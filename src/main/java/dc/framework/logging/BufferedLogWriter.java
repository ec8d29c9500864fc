/*
 * Collects text per target file in a static map shared by every instance, so writers built with
 * the same name fill one Buffer. Each non-empty append counts once, and when the count reaches
 * flushThreshold the whole buffer is appended to that file and cleared. The constructor registers
 * the buffer, so append or flush for a name that was never constructed throws
 * NullPointerException. flushAll writes out every registered buffer.
 */
package dc.framework.logging;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * used for buffered write ops.
 */
@Deprecated
class BufferedLogWriter {
	/**
	 * Keyed by file name; entries are added by the constructor and never removed.
	 */
	private static Map<String, Buffer> buffers = new HashMap<String, Buffer>();
	/**
	 * Counts appends, not characters: with 15, the fifteenth non-empty append triggers a write.
	 */
	protected static int flushThreshold = 15;
	private String fileName;

	public BufferedLogWriter(String fileName) {
		if (fileName == null)
			throw new NullPointerException("file may not be null");

		this.fileName = fileName;

		// A second writer for an existing name reuses that Buffer, so their counts and text are
		// combined.
		if (!buffers.containsKey(fileName)) {
			final Buffer buffer = new Buffer();
			buffers.put(fileName, buffer);
		}
	}

	public void append(StringBuffer strFileBuffer) throws IOException {
		if (strFileBuffer == null || strFileBuffer.length() == 0)
			return;

		final Buffer buffer = buffers.get(fileName);
		if (buffer == null) throw new NullPointerException("Buffer may not be null !");
		buffer.buffer.append(strFileBuffer);
		buffer.count++;

		if (buffer.count >= flushThreshold)
			this.flush();

	}

	public void append(String line) throws IOException {
		if (line == null || line.isEmpty())
			return;

		final Buffer buffer = buffers.get(fileName);
		if (buffer == null) throw new NullPointerException("Buffer may not be null !");
		buffer.buffer.append(line);
		buffer.count++;

		if (buffer.count >= flushThreshold)
			this.flush();
	}

	public void flush() throws IOException {
		writeBuffer(fileName);
	}

	private static void writeBuffer(String target) throws IOException {

		final Buffer buffer = buffers.get(target);
		if (buffer == null) throw new NullPointerException("Buffer may not be null !");

		// Nothing buffered means the file is not opened at all.
		if (buffer.count == 0 || buffer.buffer.length() == 0)
			return;

		synchronized (buffer) {
			// The true flag opens the file in append mode, so earlier contents are kept.
			final FileWriter fwOut = new FileWriter(new File(target), true);
			try {
				fwOut.write(buffer.buffer.toString());
				fwOut.flush();
			} finally {
				fwOut.close();
			}
			// The reset runs only after a successful write, so if opening or writing throws, the
			// text stays buffered for the next flush.
			buffer.count = 0;
			buffer.buffer.delete(0, buffer.buffer.length());
		}
	}

	public static void flushAll() throws IOException {

		for (String key : buffers.keySet()) {
			writeBuffer(key);
		}
	}

	private static class Buffer {
		public int count = 0;
		public final StringBuilder buffer;

		Buffer() {
			count = 0;
			buffer = new StringBuilder();
		}
	}
}
