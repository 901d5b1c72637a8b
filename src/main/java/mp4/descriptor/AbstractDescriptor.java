/*
 * Abstract base for MP4 object descriptors, registered for tag 0 through the Descriptor
 * annotation.
 */
package mp4.descriptor;

import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BaseDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.Descriptor;

@Descriptor(tags = {0})
public abstract class AbstractDescriptor extends BaseDescriptor {
}
