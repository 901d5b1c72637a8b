/*
 * Stand-in for libVLC's event base class (org.videolan.libvlc.VLCEvent). The native libVLC engine
 * cannot load on the JVM, so the players run on this plain Java stand-in. Written from the app's
 * callers: an event carries its numeric type, and a listener receives events of one kind.
 */
package org.videolan.libvlc;

public abstract class VLCEvent {

    /** Numeric event type; the app compares it with literal values (260 playing, 265 end...). */
    public final int type;

    protected VLCEvent(int type) {
        this.type = type;
    }

    /** Receives the events of one event kind. */
    public interface Listener<T extends VLCEvent> {
        void onEvent(T event);
    }
}
