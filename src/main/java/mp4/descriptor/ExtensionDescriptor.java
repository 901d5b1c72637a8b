package mp4.descriptor;

import app.runtime.support.StringDecryptor;

import java.nio.ByteBuffer;

@DescriptorTag(tags = {0x13})
public class ExtensionDescriptor extends BaseDescriptor {
    public byte[] bytes;

    public ExtensionDescriptor() { tag = 0x13; }

    // Reads exactly getSizeOfInstance() bytes; a size of zero leaves bytes null, which toString
    // prints as "null".
    public void parse(ByteBuffer buffer) {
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
        string.append("bytes=").append(bytes == null ? "null" : StringDecryptor.decrypt(bytes));
        string.append('}');
        return string.toString();
    }
}
