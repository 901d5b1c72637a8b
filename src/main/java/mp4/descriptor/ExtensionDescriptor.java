/*
 * Holds the raw payload of an MP4 descriptor with tag 0x13, as read from its buffer, and prints it
 * as hex.
 */
package mp4.descriptor;

import com.coremedia.iso.Hex;

import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BaseDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.Descriptor;

import java.nio.ByteBuffer;

@Descriptor(tags = {0x13})
public class ExtensionDescriptor extends BaseDescriptor {
    public byte[] bytes;

    public ExtensionDescriptor() { tag = 0x13; }

    public void parse(ByteBuffer buffer) {
        // Reads exactly sizeOfInstance bytes from the buffer's current position. For a size of
        // zero, bytes stays null and toString prints "null".
        if (getSizeOfInstance() > 0) {
            bytes = new byte[getSizeOfInstance()];
            buffer.get(bytes);
        }
    }

    public int getSize() {
        throw new RuntimeException("Not Implemented");
    }

    public String toString() {
        StringBuilder string = new StringBuilder();
        string.append("ExtensionDescriptor").append("{");
        string.append("bytes=").append(bytes == null ? "null" : Hex.encodeHex(bytes));
        string.append('}');
        return string.toString();
    }
}
