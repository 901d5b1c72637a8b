/*
 * Opens HTTP GET connections and wraps them in FetchResult. It is also a cast-state listener that
 * ignores every state change. The class holds shared static objects: two separate instances typed
 * as NoopListener, an empty iterator and an empty iterable. Nothing in this class assigns
 * instance.
 */
package app.handlers;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import com.google.android.gms.cast.framework.CastStateListener;
import app.cast2.EmptyIterable;
import app.cast2.EmptyIterator;
import app.cast2.NoopListener;
import app.network.FetchResult;

public class HttpStreamOpener implements CastStateListener, NoopListener {
    public static HttpStreamOpener instance;
    public static final NoopListener fallbackOpener = new HttpStreamOpener();
    public static final NoopListener defaultOpener = new HttpStreamOpener();
    public static final Iterator emptyIterator = new EmptyIterator();
    public static final Iterable emptyIterable = new EmptyIterable();

    public HttpStreamOpener() {
    }

    /**
     * A malformed url or a failed connect throws IOException to the caller. The connection is
     * handed to FetchResult still open.
     */
    public FetchResult openConnection(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("GET");
        conn.connect();
        return new FetchResult(conn);
    }

    public HttpStreamOpener(VideoPlayerActivity activity) {
    }

    @Override
    public void onCastStateChanged(int networkState) {
    }
}
