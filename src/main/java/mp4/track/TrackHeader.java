/*
 * Mutable track metadata: id, timescale, modification time, language, display size, transform
 * matrix, layer and volume.
 */
package mp4.track;

import com.googlecode.mp4parser.util.Matrix;

import java.util.Date;

public class TrackHeader implements Cloneable {
    public long trackId;
    public long timescale;

    public Date modificationTime = new Date();
    public String language = "eng";
    public double width;
    public double height;
    public Matrix matrix = Matrix.ROTATE_0;
    public int layer;
    public float volume;

    public TrackHeader() {
        new Date();
        // The timescale starts at 1 rather than 0 until a caller sets it.
        this.timescale = 1;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares its Date and Matrix objects
            // with the original.
            Object clone = super.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
