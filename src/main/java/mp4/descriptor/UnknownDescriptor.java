/*
 * Descriptor whose payload parse keeps as a slice of the remaining bytes. toString reports the
 * tag, the instance size and that buffer.
 */
package mp4.descriptor;

import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BaseDescriptor;

import java.nio.ByteBuffer;
import java.util.logging.Logger;

public class UnknownDescriptor extends BaseDescriptor {

    private static Logger Logger = java.util.logging.Logger.getLogger(UnknownDescriptor.class.getName());

    public ByteBuffer data;

    public int getSize() { throw new RuntimeException("sdjlhfl"); }

    /**
     * The slice starts at the buffer's current position and shares content with the source buffer.
     */
    public void parse(ByteBuffer bb) { data = bb.slice(); }

    public String toString() {
        return "UnknownDescriptor" +
                "{" +
                "tag=" +
                tag +
                ", sizeOfInstance=" +
                sizeOfInstance +
                ", data=" +
                data +
                '}';
    }
}
