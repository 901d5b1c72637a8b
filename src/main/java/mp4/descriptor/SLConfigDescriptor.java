/*
 * MP4 descriptor with tag 0x06 whose payload is one unsigned byte, stored as predefined. Equality
 * and the hash code depend only on that value.
 */
package mp4.descriptor;

import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BaseDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.Descriptor;

import java.nio.ByteBuffer;

@Descriptor(tags = {0x06})
public class SLConfigDescriptor extends BaseDescriptor {
    public int predefined;

    public SLConfigDescriptor() { tag = 0x06; }

    public void parse(ByteBuffer buffer) {
        predefined = buffer.get();
        // Adding 256 to a negative signed byte makes 0x80 read as 128, so predefined stays within
        // 0..255.
        if (predefined < 0) predefined += 256;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SLConfigDescriptor.class != o.getClass()) return false;
        SLConfigDescriptor that = (SLConfigDescriptor) o;
        return predefined == that.predefined;
    }

    @Override
    public int hashCode() { return predefined; }

    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SLConfigDescriptor");
        sb.append("{predefined=").append(predefined);
        sb.append('}');
        return sb.toString();
    }

    public int getSize() { return 1; }
}
