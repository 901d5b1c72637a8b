package mp4.descriptor;

/**
 * Registered under tag 0; it declares no fields or parsing of its own.
 */
@DescriptorTag(tags = {0})
public abstract class AbstractDescriptor extends BaseDescriptor {
}
