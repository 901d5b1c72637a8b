/*
 * Record of one marker event: a tag, two objects kept as first and second, and an argument array
 * (SignatureFactory.create passes a shared empty array). Its text form is the tag's text, which
 * TagImpl builds from the short name and the signature formatted with PrintFlags.DEFAULT.
 */
package reflect;

import org.aspectj.lang.Signature;

import util.marker.Marker;

public class MarkerImpl implements Marker {

    public Object[] args;
    public Object first;
    public Object second;
    public Tag tag;

    public static class TagImpl implements Tag {
        public Signature describable;
        public String name;

        public TagImpl(int id, String name2, Signature describable2, SignatureData signatureData) {
            this.name = null;
            this.describable = null;
            this.name = name2;
            this.describable = describable2;
        }

        @Override
        public final String toString() {
            // For example, a name of "x-call" becomes "call"; a name without '-' is kept whole,
            // and a null name throws NullPointerException.
            String shortName = this.name;
            // Keep only the part after the last '-'
            int dashIndex = shortName.lastIndexOf('-');
            if (dashIndex != -1) {
                shortName = shortName.substring(dashIndex + 1);
            }
            // describable must be a SignatureBase or the cast throws ClassCastException.
            return shortName + "(" + ((SignatureBase) this.describable).format(PrintFlags.DEFAULT) + ")";
        }
    }

    public MarkerImpl(Tag tag2, Object first2, Object second2, Object[] args2) {
        this.tag = null;
        this.first = null;
        this.second = null;
        this.args = null;
        this.tag = tag2;
        this.first = first2;
        this.second = second2;
        this.args = args2;
    }

    @Override
    public final String toString() {
        return this.tag.toString();
    }
}
