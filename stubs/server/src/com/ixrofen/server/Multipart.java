/*
 * Backend stand-in (the app's own server can't be had): reads a multipart/form-data body (the
 * app's avatar upload) into its parts: each with its field name, its file name and content type
 * when it is a file, and its bytes.
 */
package com.ixrofen.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Multipart {

	/** one part of the body */
	public static class Part {
		private final String name;
		private final String fileName;
		private final String contentType;
		private final byte[] data;

		Part(String name, String fileName, String contentType, byte[] data) {
			this.name = name;
			this.fileName = fileName;
			this.contentType = contentType;
			this.data = data;
		}

		public String getName() {
			return name;
		}

		/** the file name, or null for a plain field */
		public String getFileName() {
			return fileName;
		}

		public String getContentType() {
			return contentType;
		}

		public byte[] getData() {
			return data;
		}

		public String getText() {
			return new String(data, StandardCharsets.UTF_8);
		}
	}

	private Multipart() {
	}

	/** the boundary named by a Content-Type header, or null when it names none */
	static String boundary(String contentType) {
		if (contentType == null) {
			return null;
		}
		for (String item : contentType.split(";")) {
			item = item.trim();
			if (item.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
				String value = item.substring("boundary=".length());
				if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
					value = value.substring(1, value.length() - 1);
				}
				return value;
			}
		}
		return null;
	}

	/** the parts of body, whose parts are separated by "--" + boundary */
	static List<Part> parse(byte[] body, String boundary) {
		List<Part> parts = new ArrayList<Part>();
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int pos = start + delimiter.length;
			// "--" after a delimiter closes the body
			if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
				break;
			}
			pos = skipLineEnd(body, pos);
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
			if (headerEnd < 0) {
				break;
			}
			String headers = new String(body, pos, headerEnd - pos, StandardCharsets.UTF_8);
			int dataStart = headerEnd + 4;
			int next = indexOf(body, delimiter, dataStart);
			if (next < 0) {
				break;
			}
			// the line end before the next delimiter belongs to the delimiter
			int dataEnd = next;
			if (dataEnd - 2 >= dataStart && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') {
				dataEnd -= 2;
			}
			byte[] data = new byte[dataEnd - dataStart];
			System.arraycopy(body, dataStart, data, 0, data.length);
			String name = null;
			String fileName = null;
			String contentType = null;
			for (String line : headers.split("\r\n")) {
				int colon = line.indexOf(':');
				if (colon < 0) {
					continue;
				}
				String header = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
				String value = line.substring(colon + 1).trim();
				if (header.equals("content-disposition")) {
					name = attribute(value, "name");
					fileName = attribute(value, "filename");
				} else if (header.equals("content-type")) {
					contentType = value;
				}
			}
			if (name != null) {
				parts.add(new Part(name, fileName, contentType, data));
			}
			start = next;
		}
		return parts;
	}

	/** a name="value" attribute of a header value */
	private static String attribute(String headerValue, String attribute) {
		for (String item : headerValue.split(";")) {
			item = item.trim();
			int eq = item.indexOf('=');
			if (eq > 0 && item.substring(0, eq).trim().equalsIgnoreCase(attribute)) {
				String value = item.substring(eq + 1).trim();
				if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
					value = value.substring(1, value.length() - 1);
				}
				return value;
			}
		}
		return null;
	}

	private static int skipLineEnd(byte[] body, int pos) {
		if (pos < body.length && body[pos] == '\r') {
			pos++;
		}
		if (pos < body.length && body[pos] == '\n') {
			pos++;
		}
		return pos;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
