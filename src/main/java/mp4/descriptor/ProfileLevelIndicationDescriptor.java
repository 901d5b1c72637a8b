/*
 * MP4 descriptor with tag 0x14 that carries one unsigned byte, the profile-level indication index.
 * Equality, hashing and the hex toString all depend on that single field.
 */
package mp4.descriptor;

import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BaseDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.Descriptor;

import java.nio.ByteBuffer;

@Descriptor(tags = {0x14})
public class ProfileLevelIndicationDescriptor extends BaseDescriptor {
    public int profileLevelIndicationIndex;

    public ProfileLevelIndicationDescriptor() { tag = 0x14; }

    public void parse(ByteBuffer buffer) {
        profileLevelIndicationIndex = buffer.get();
        // Java bytes are signed, so adding 256 maps a read of -1 (0xFF) back to 255. The stored
        // index therefore always lies in 0..255.
        if (profileLevelIndicationIndex < 0) profileLevelIndicationIndex += 256;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ProfileLevelIndicationDescriptor.class != o.getClass()) return false;
        ProfileLevelIndicationDescriptor that = (ProfileLevelIndicationDescriptor) o;
        return profileLevelIndicationIndex == that.profileLevelIndicationIndex;
    }

    @Override
    public int hashCode() { return profileLevelIndicationIndex; }

    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ProfileLevelIndicationDescriptor");
        sb.append("{profileLevelIndicationIndex=").append(Integer.toHexString(profileLevelIndicationIndex));
        sb.append('}');
        return sb.toString();
    }

    // The payload size matches the single byte that parse consumes.
    public int getSize() { return 1; }
}
