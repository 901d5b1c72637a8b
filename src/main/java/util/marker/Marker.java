package util.marker;

/**
 * Marker interface
 */
public interface Marker {
    /**
     * Empty nested interface with no members; it declares nothing to implement.
     */
    interface Tag {}
}
