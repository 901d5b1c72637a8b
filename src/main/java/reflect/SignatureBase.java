/*
 * Common base for signatures. It holds modifiers, name and declaring type and turns them into text
 * through the subclass's formatSignature, with the three Signature string methods mapped to the
 * SHORT, DEFAULT and LONG presets. format keeps each mode's text in a softly referenced three-slot
 * array, so repeated printing reuses the string until the garbage collector clears the array.
 */
package reflect;

import java.lang.ref.SoftReference;

import org.aspectj.lang.Signature;

public abstract class SignatureBase implements Signature {
    /**
     * Shared by all signatures; once a cache cannot be created, caching is turned off for every
     * instance.
     */
    public static boolean cacheEnabled = true;
    public Cache cache;
    public Class declaringType;
    /**
     * -1 marks the modifiers as unset; MethodSignatureImpl refuses to format in that state.
     */
    public int modifiers = -1;
    public String name;
    public ClassLoader loader = null;
    public String simpleName;


    public static final class SoftCache implements Cache {
        public SoftReference ref;

        public SoftCache() {
            this.ref = new SoftReference(new String[3]);
        }

    }

    public interface Cache {
    }

    public SignatureBase(int modifiers2, String name2, Class declaringType2) {
        modifiers = modifiers2;
        name = name2;
        declaringType = declaringType2;
    }

    public abstract String formatSignature(PrintFlags printFlags);

    // Formats the signature, caching the text per print mode
    public String format(PrintFlags flags) {
        String text = null;
        if (cacheEnabled) {
            Cache cache2 = cache;
            // The first call only creates the cache, whose slots are all empty, and falls through
            // to formatting.
            if (cache2 == null) {
                try {
                    cache = new SoftCache();
                } catch (Throwable e) {
                    cacheEnabled = false;
                }
            } else {
                int mode = flags.mode;
                String[] strings = (String[]) ((SoftCache) cache2).ref.get();
                if (strings != null) {
                    text = strings[mode];
                }
            }
        }
        if (text == null) {
            text = formatSignature(flags);
        }
        if (cacheEnabled) {
            Cache cache32 = cache;
            int mode2 = flags.mode;
            SoftCache softCache = (SoftCache) cache32;
            String[] strings2 = (String[]) softCache.ref.get();
            // The soft reference may have been cleared since the read, so a fresh array replaces
            // it before the text is stored; the cast relies on cache being a SoftCache.
            if (strings2 == null) {
                strings2 = new String[3];
                softCache.ref = new SoftReference(strings2);
            }
            strings2[mode2] = text;
        }
        return text;
    }

    @Override
    public final String toString() {
        return format(PrintFlags.DEFAULT);
    }

    @Override
    public String toShortString() {
        return format(PrintFlags.SHORT);
    }

    @Override
    public String toLongString() {
        return format(PrintFlags.LONG);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getModifiers() {
        return modifiers;
    }

    @Override
    public Class getDeclaringType() {
        return declaringType;
    }

    @Override
    public String getDeclaringTypeName() {
        return declaringType.getName();
    }
}
