/*
 * Abstract protocol buffer encoder: subclasses implement the write methods, and the static helpers
 * compute a field's encoded byte count in advance, using 7 payload bits per varint byte.
 */
package app.cast2;

import app.support.ConstructorToken;

import com.google.android.gms.internal.cast.zzpr;

import java.util.logging.Logger;

public abstract class ProtoOutputStream extends com.googlecode.mp4parser.authoring.builder.a_2 {
    public static final Logger LOG = Logger.getLogger(ProtoOutputStream.class.getName());
    public static final boolean unsafeEnabled = UnsafeUtil.SUPPORTED;
    public ProtoWriter output;

    public ProtoOutputStream() {
    }

    public ProtoOutputStream(ConstructorToken token) {
    }

    public static int computeMessageSize(zzpr value) {
        int size = value.h();
        // Length-delimited: the varint of the byte count plus the bytes themselves, so a 200-byte
        // body takes 2 + 200 = 202.
        return computeVarintSize(size) + size;
    }

    @Deprecated
    public static int computeGroupSize(int fieldNo, MessageSchema defaultInstance, SchemaRegistry extensionRegistry) {
        int tagSize = computeTagSize(fieldNo);
        // A group has matching start and end tags, so the tag size counts twice.
        return ((AbstractMessage) defaultInstance).getSerializedSize(extensionRegistry) + (tagSize + tagSize);
    }

    public static int computeStringSize(String value) {
        int encodedLength;
        try {
            encodedLength = Utf8Encoder.encodedLength(value);
        } catch (EncodingException2 unused) {
            // Fallback when the UTF-8 length cannot be computed: count the bytes of the string
            // encoded with Charsets.CHARSET.
            encodedLength = value.getBytes(Charsets.CHARSET).length;
        }
        return computeVarintSize(encodedLength) + encodedLength;
    }

    public static int computeInt32SizeNoTag(int value) {
        // Negatives are sign-extended to 64 bits and so take the full 10 bytes.
        if (value >= 0) {
            return computeVarintSize(value);
        }
        // Must sign-extend.
        return 10;
    }

    public static int computeTagSize(int fieldNo) {
        // The low 3 bits hold the wire type, so field 16 becomes 128 and needs 2 bytes.
        return computeVarintSize(fieldNo << 3);
    }

    public static int computeVarintSize(int value) {
        // Each test checks for bits above the lowest 7, 14, 21 or 28; 300 fails only the first,
        // giving 2, and any negative gives 5.
        if ((value & (0xffffffff << 7)) == 0) {
            return 1;
        }
        if ((value & (0xffffffff << 14)) == 0) {
            return 2;
        }
        if ((value & (0xffffffff << 21)) == 0) {
            return 3;
        }
        if ((value & (0xffffffff << 28)) == 0) {
            return 4;
        }
        return 5;
    }

    public static int computeVarint64Size(long value) {
        if ((value & (0xffffffffffffffffL << 7)) == 0L) {
            return 1;
        }
        // Negative longs have the top bit set and always take 10 bytes.
        if (value < 0L) {
            return 10;
        }
        // Beyond one byte, each check adds bytes and shifts counted bits away; 2^40 adds 4, shifts
        // to 2^12, and ends at 6.
        int size = 2;
        if ((value & (0xffffffffffffffffL << 35)) != 0L) {
            size += 4;
            value >>>= 28;
        }
        if ((value & (0xffffffffffffffffL << 21)) != 0L) {
            size += 2;
            value >>>= 14;
        }
        if ((value & (0xffffffffffffffffL << 14)) != 0L) {
            size += 1;
        }
        return size;
    }

    public abstract void writeTag(int tag);

    public abstract void writeSFixed64Field(int tag, long value);

    public abstract void writeUInt64NoTag(long value);

    public abstract void writeInt32Field(int tag, int value);

    public abstract void writeInt32NoTag(int value);

    public abstract void writeStringField(int tag, String value);

    public abstract void writeUInt32Field(int tag, int value);

    public abstract void writeFixed32Field(int tag, int value);

    public abstract void writeFixed32NoTag(int value);

    public abstract void writeFixed64Field(int tag, long value);

    public abstract void writeFixed64NoTag(long value);

    public abstract void writeByteNoTag(byte value);

    public abstract void writeBoolField(int tag, boolean value);

    public abstract void writeBytesField(int tag, zzpr value);
    public abstract void writeEnumField(int tag, int value);
}
