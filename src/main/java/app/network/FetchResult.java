/*
 * Wraps an HttpURLConnection so a caller can read the status code and body stream and then release
 * it with close(), which disconnects; both readers delegate and pass on the connection's
 * IOException.
 */
package app.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** An opened HTTP connection handed back by HttpStreamOpener.openConnection; the caller closes it. */
public final class FetchResult {
    public final HttpURLConnection connection;

    public FetchResult(HttpURLConnection connection) {
        this.connection = connection;
    }

    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    public void close() {
        connection.disconnect();
    }
}
