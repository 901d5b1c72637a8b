/*
 * start() parses its options, binds a listening socket and records it, together with a cached pool
 * of daemon worker threads, in static fields under lock, then accepts connections in a loop and
 * hands each to a worker that runs serve() and closes the socket afterwards. stop() clears those
 * fields, closes the listening socket to end the accept loop, shuts the pool down and closes every
 * connection still held in clients. serve() reads one request, maps its path through resolve(),
 * and answers with writeHead followed by the file bytes (all of them or one range) or a short
 * error from sendError. The fields are static, so only one server is tracked at a time.
 */
package app.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

/**
 * Local HTTP file server through which a cast receiver fetches the video being cast: it serves the
 * files under the root directory at their path relative to it (GET and HEAD, with byte ranges so
 * the receiver can seek), and nothing outside the root.
 *
 * Options of {@link #start(String[])}: "-h" host address to bind (every address when absent),
 * "-p" port (8080 when absent), "-d" root directory (the working directory when absent). start()
 * blocks while serving and returns once {@link #stop()} is called, so a service can run it from its
 * worker thread.
 */
public final class FileServer {
    public static final int DEFAULT_PORT = 8080;

    /**
     * Guards serverSocket and workers, which start() writes and stop() reads and clears from
     * another thread.
     */
    private static final Object lock = new Object();
    private static ServerSocket serverSocket;
    private static ExecutorService workers;
    /**
     * Holds each accepted connection that is still open; a worker removes its own socket when
     * done, and stop() closes whatever remains so running transfers end.
     */
    private static final Set<Socket> clients = Collections.synchronizedSet(new HashSet<Socket>());

    private FileServer() {
    }

    public static void start(String[] args) throws IOException {
        String host = null;
        int port = DEFAULT_PORT;
        String dir = System.getProperty("user.dir");
        // Options are read in pairs; a flag at the end with no value and any unknown argument are
        // skipped, and a non-numeric "-p" value throws NumberFormatException before anything
        // binds.
        for (int i = 0; args != null && i < args.length; i++) {
            String a = args[i];
            boolean hasValue = i + 1 < args.length;
            if ("-h".equals(a) && hasValue) {
                host = args[++i];
            } else if ("-p".equals(a) && hasValue) {
                port = Integer.parseInt(args[++i].trim());
            } else if ("-d".equals(a) && hasValue) {
                dir = args[++i];
            }
        }
        // The canonical form resolves links and "..", so resolve() can test request paths against
        // it by prefix.
        final File root = new File(dir).getCanonicalFile();

        ServerSocket socket = new ServerSocket();
        // Address reuse must be set before bind to take effect; it lets a restarted server take
        // the port while old connections linger in TIME_WAIT.
        socket.setReuseAddress(true);
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "file-server-connection");
                // Daemon threads do not keep the JVM running when a transfer is still going after
                // everything else has ended.
                t.setDaemon(true);
                return t;
            }
        });
        // A failed bind (port in use, unknown host) closes the socket and the pool before
        // rethrowing, so the shared fields are never set for it.
        try {
            socket.bind(host == null ? new InetSocketAddress(port) : new InetSocketAddress(InetAddress.getByName(host), port));
        } catch (IOException e) {
            socket.close();
            pool.shutdown();
            throw e;
        }
        // Published only after a successful bind; a stop() before this point finds null fields and
        // does nothing.
        synchronized (lock) {
            serverSocket = socket;
            workers = pool;
        }
        try {
            while (true) {
                final Socket client;
                try {
                    client = socket.accept();
                } catch (SocketException closed) {
                    break; // stop() closed the socket
                }
                // Registered before the hand-off so stop() can close the connection even while it
                // waits for a worker.
                clients.add(client);
                try {
                    pool.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                serve(client, root);
                            } catch (IOException ignored) {
                                // the receiver went away
                            } finally {
                                // Runs on every outcome, a normal reply included, since each
                                // response carries Connection: close.
                                clients.remove(client);
                                closeQuietly(client);
                            }
                        }
                    });
                } catch (RejectedExecutionException stopping) {
                    // stop() came between accept and serving: this connection is not served either
                    clients.remove(client);
                    closeQuietly(client);
                    break;
                }
            }
        } finally {
            synchronized (lock) {
                // Clears the fields only while they still name this run; stop() may have nulled
                // them already, and the check leaves a newer start() untouched.
                if (serverSocket == socket) {
                    serverSocket = null;
                    workers = null;
                }
            }
            // Closing again does no harm when stop() has already closed the socket.
            closeQuietly(socket);
            pool.shutdown();
        }
    }

    /** Stops the server: start() returns and open transfers are cut. Does nothing when none runs. */
    public static void stop() {
        ServerSocket socket;
        ExecutorService pool;
        // The fields are taken and cleared together under the lock, so a second stop() finds nulls
        // and does nothing.
        synchronized (lock) {
            socket = serverSocket;
            pool = workers;
            serverSocket = null;
            workers = null;
        }
        if (socket != null) {
            // Closing the listening socket makes the blocked accept() in start() throw
            // SocketException, which ends its loop.
            closeQuietly(socket);
        }
        if (pool != null) {
            // shutdown lets running tasks finish but rejects new ones, which start() catches as
            // RejectedExecutionException.
            pool.shutdown();
        }
        List<Socket> open;
        // Iterating a synchronized set requires holding its monitor; the copy lets the sockets be
        // closed outside it while workers remove themselves.
        synchronized (clients) {
            open = new ArrayList<>(clients);
        }
        for (Socket s : open) {
            // A closed client socket makes its worker's blocked read or write fail with
            // IOException, which run() ignores.
            closeQuietly(s);
        }
    }

    private static void serve(Socket client, File root) throws IOException {
        // A 30-second read timeout drops a client that connects but never sends a whole request.
        client.setSoTimeout(30000);
        InputStream in = new BufferedInputStream(client.getInputStream());
        OutputStream out = new BufferedOutputStream(client.getOutputStream());

        String requestLine = readLine(in);
        if (requestLine == null || requestLine.isEmpty()) {
            return;
        }
        String range = null;
        String header;
        // Headers are read up to the blank line; only Range is kept, and when it repeats the last
        // one wins.
        while ((header = readLine(in)) != null && !header.isEmpty()) {
            int colon = header.indexOf(':');
            if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Range")) {
                range = header.substring(colon + 1).trim();
            }
        }

        // "METHOD path HTTP/x.y"; the path may hold raw spaces, so it is all between the two ends.
        int first = requestLine.indexOf(' ');
        int last = requestLine.lastIndexOf(' ');
        // Two distinct spaces are needed: "GET /a.mp4 HTTP/1.1" gives method GET and target
        // /a.mp4, while a line with a single space gets 400.
        if (first < 0 || last <= first) {
            sendError(out, 400, "Bad Request", true);
            return;
        }
        String method = requestLine.substring(0, first).toUpperCase(Locale.ROOT);
        String target = requestLine.substring(first + 1, last).trim();

        // OPTIONS answers a cross-origin preflight with the CORS headers and an empty body.
        if (method.equals("OPTIONS")) {
            writeHead(out, 200, "OK", 0, null, null);
            out.flush();
            return;
        }
        boolean head = method.equals("HEAD");
        if (!head && !method.equals("GET")) {
            sendError(out, 405, "Method Not Allowed", true);
            return;
        }

        File file = resolve(root, target);
        if (file == null) {
            // HEAD responses carry headers only, so the error text is left out for them.
            sendError(out, 403, "Forbidden", !head);
            return;
        }
        // Directories, missing files and unreadable files all get 404.
        if (!file.isFile() || !file.canRead()) {
            sendError(out, 404, "Not Found", !head);
            return;
        }

        // With no usable Range the whole file goes out: start 0, end length-1; for an empty file
        // end is -1 and count 0.
        long length = file.length();
        long start = 0;
        long end = length - 1;
        boolean partial = false;
        // Multi-range requests (with a comma) and units other than bytes are ignored and get the
        // full 200 response.
        if (range != null && range.startsWith("bytes=") && range.indexOf(',') < 0) {
            String spec = range.substring("bytes=".length()).trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) { // last N bytes
                    // Example: bytes=-500 on a 2000-byte file gives start 1500 with end 1999;
                    // asking for more bytes than the file has gives the whole file.
                    long n = Long.parseLong(spec.substring(1).trim());
                    start = Math.max(0, length - n);
                } else if (dash > 0) {
                    // Example: bytes=100- runs from 100 to the end; bytes=100-199 sends bytes 100
                    // to 199; an end past the file is clipped to length-1.
                    start = Long.parseLong(spec.substring(0, dash).trim());
                    String e = spec.substring(dash + 1).trim();
                    if (!e.isEmpty()) {
                        end = Math.min(Long.parseLong(e), length - 1);
                    }
                }
                // A spec with no dash is not a range, so partial stays false and the full file is
                // sent.
                partial = dash >= 0;
            } catch (NumberFormatException ignored) {
                // Numbers that do not parse fall back to the full file instead of an error.
                partial = false;
                start = 0;
                end = length - 1;
            }
            if (partial && (start >= length || start > end)) {
                writeHead(out, 416, "Range Not Satisfiable", 0, null, "bytes */" + length);
                out.flush();
                return;
            }
        }

        // The range is inclusive: 100-199 gives count 100, the same number the copy loop below
        // writes.
        long count = end - start + 1;
        if (partial) {
            writeHead(out, 206, "Partial Content", count, contentType(file), "bytes " + start + "-" + end + "/" + length);
        } else {
            writeHead(out, 200, "OK", length, contentType(file), null);
        }
        // HEAD stops after the headers, and a zero count skips opening the file.
        if (!head && count > 0) {
            // RandomAccessFile allows seeking straight to the range start without reading the
            // bytes before it.
            RandomAccessFile data = new RandomAccessFile(file, "r");
            try {
                data.seek(start);
                byte[] buffer = new byte[64 * 1024];
                long left = count;
                // Each read takes at most 64 KB or what is left, whichever is smaller, so no more
                // than count bytes are sent; an early end of file ends the loop.
                while (left > 0) {
                    int n = data.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (n < 0) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    left -= n;
                }
            } finally {
                data.close();
            }
        }
        out.flush();
    }

    /** The file under root that the request target names, or null when it leads outside root. */
    private static File resolve(File root, String target) throws IOException {
        // The query string is dropped before decoding so "?" never becomes part of the file name.
        int query = target.indexOf('?');
        if (query >= 0) {
            target = target.substring(0, query);
        }
        if (target.startsWith("http://") || target.startsWith("https://")) { // absolute form
            int slash = target.indexOf('/', target.indexOf("//") + 2);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        String path;
        try {
            // URLDecoder turns "+" into a space, so it is escaped first to stay a literal plus; a
            // malformed escape falls back to the raw target.
            path = URLDecoder.decode(target.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            path = target;
        }
        // The canonical file collapses ".." and links, so the prefix check below sees the real
        // location.
        File file = new File(root, path).getCanonicalFile();
        String rootPath = root.getPath();
        // Comparing against root plus a separator stops a sibling such as /data/root2 from passing
        // as inside /data/root; root itself passes here but then gets 404 from the isFile check.
        if (!file.getPath().equals(rootPath) && !file.getPath().startsWith(rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator)) {
            return null;
        }
        return file;
    }

    /**
     * The extension is matched case-insensitively; listed media types map directly, others go to
     * the platform's guess, and unknown or extensionless names get application/octet-stream.
     */
    private static String contentType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1);
        switch (ext) {
            case "mp4":
            case "m4v":
                return "video/mp4";
            case "mkv":
                return "video/x-matroska";
            case "webm":
                return "video/webm";
            case "3gp":
                return "video/3gpp";
            case "mov":
                return "video/quicktime";
            case "avi":
                return "video/x-msvideo";
            case "ts":
                return "video/mp2t";
            case "mp3":
                return "audio/mpeg";
            case "m4a":
                return "audio/mp4";
            case "vtt":
                return "text/vtt";
            case "srt":
                return "application/x-subrip";
            default:
                String guessed = URLConnection.guessContentTypeFromName(name);
                return guessed != null ? guessed : "application/octet-stream";
        }
    }

    /**
     * The header block is built in one piece and written in ISO-8859-1, the HTTP header charset;
     * every response closes the connection, so no keep-alive handling is needed.
     */
    private static void writeHead(OutputStream out, int code, String reason, long length, String type, String contentRange) throws IOException {
        StringBuilder h = new StringBuilder();
        h.append("HTTP/1.1 ").append(code).append(' ').append(reason).append("\r\n");
        if (type != null) {
            h.append("Content-Type: ").append(type).append("\r\n");
        }
        // Content-Length is sent even when HEAD leaves out the body, so the client still learns
        // the size.
        h.append("Content-Length: ").append(length).append("\r\n");
        if (contentRange != null) {
            h.append("Content-Range: ").append(contentRange).append("\r\n");
        }
        h.append("Accept-Ranges: bytes\r\n");
        // Receivers load media from a page of another origin.
        h.append("Access-Control-Allow-Origin: *\r\n");
        h.append("Access-Control-Allow-Methods: GET, HEAD, OPTIONS\r\n");
        h.append("Access-Control-Allow-Headers: Range, Content-Type\r\n");
        h.append("Access-Control-Expose-Headers: Content-Length, Content-Range, Accept-Ranges\r\n");
        if (code == 405) {
            h.append("Allow: GET, HEAD, OPTIONS\r\n");
        }
        h.append("Connection: close\r\n\r\n");
        out.write(h.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static void sendError(OutputStream out, int code, String reason, boolean body) throws IOException {
        // Content-Length counts the text's UTF-8 bytes even when body is false, as a HEAD response
        // expects.
        byte[] text = (code + " " + reason + "\n").getBytes(StandardCharsets.UTF_8);
        writeHead(out, code, reason, text.length, "text/plain; charset=utf-8", null);
        if (body) {
            out.write(text);
        }
        out.flush();
    }

    /** One header line (UTF-8) without its CRLF; null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        // Bytes are gathered and decoded once per line, so multi-byte UTF-8 characters are never
        // split.
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                byte[] bytes = line.toByteArray();
                int len = bytes.length;
                // Lines ending in a bare LF are accepted too; only a trailing CR is stripped.
                if (len > 0 && bytes[len - 1] == '\r') {
                    len--;
                }
                return new String(bytes, 0, len, StandardCharsets.UTF_8);
            }
            line.write(c);
            // A line over 16384 bytes aborts the request with IOException, which bounds memory per
            // connection.
            if (line.size() > 16384) {
                throw new IOException("header line too long");
            }
        }
        // A last line with no newline is still returned; null comes only when nothing at all was
        // read.
        return line.size() == 0 ? null : new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Close errors are dropped because the socket or stream is being discarded anyway.
     */
    private static void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
