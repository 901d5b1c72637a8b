package app.cast2;

/** Marker for listeners that take no action (HttpStreamOpener's shared default instances). */
public interface NoopListener {
}
