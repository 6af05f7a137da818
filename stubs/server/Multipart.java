// Stand-in for the app's REST server (stubs/server), for the tests and the start command:
// reads the one file part of a multipart/form-data upload (what FileTrackerActivity sends to
// data/upload/{fileType}: a part named "file" with a file name).
package server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class Multipart {

    final String fieldName;
    final String fileName;
    final String contentType;
    final byte[] data;

    private Multipart(String fieldName, String fileName, String contentType, byte[] data) {
        this.fieldName = fieldName;
        this.fileName = fileName;
        this.contentType = contentType;
        this.data = data;
    }

    /**
     * The part named "file", else the first part that has a file name, else null.
     *
     * @param contentTypeHeader the request's Content-Type, which carries the boundary
     */
    static Multipart firstFile(String contentTypeHeader, byte[] body) {
        String boundary = boundaryOf(contentTypeHeader);
        if (boundary == null || body == null) return null;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Multipart firstNamed = null;
        int pos = indexOf(body, delimiter, 0);
        // Each round consumes at least one delimiter, so this ends within body.length rounds.
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            Multipart part = parsePart(Arrays.copyOfRange(body, start, next));
            if (part != null && part.fileName != null) {
                if ("file".equals(part.fieldName)) return part;
                if (firstNamed == null) firstNamed = part;
            }
            pos = next;
        }
        return firstNamed;
    }

    /** One part: CRLF, header lines, empty line, data, CRLF. */
    private static Multipart parsePart(byte[] raw) {
        int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (headerEnd < 0) return null;
        String headers = new String(raw, 0, headerEnd, StandardCharsets.UTF_8);
        int dataStart = headerEnd + 4;
        int dataEnd = raw.length;
        if (dataEnd - 2 >= dataStart && raw[dataEnd - 2] == '\r' && raw[dataEnd - 1] == '\n') dataEnd -= 2;
        String name = null;
        String fileName = null;
        String type = null;
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = param(line, "name");
                fileName = param(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        return new Multipart(name, fileName, type, Arrays.copyOfRange(raw, dataStart, dataEnd));
    }

    /** The value of key="value" (or key=value) in a header line. */
    private static String param(String line, String key) {
        for (String piece : line.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static String boundaryOf(String contentType) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) return null;
        return param(contentType, "boundary");
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
