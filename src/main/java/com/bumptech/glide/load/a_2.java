/*
 * Asks a list of image header parsers, in order, for an image's orientation or type and returns
 * the first known answer. After each parser the stream is reset to its mark, or the buffer is
 * rewound, so the next parser reads from the start. A parser's exception still propagates once
 * that reset has run.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

public final class a_2 {

    /**
     * Returns the first orientation other than -1. It returns -1 for a null stream or when every
     * parser answers -1; for example, parsers answering -1 and then 6 give 6.
     */
    public static int a(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        // Streams without mark support are wrapped in a buffered stream that draws its arrays from
        // the pool, so that reset works.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // The mark limit is 5242880 bytes (5 × 1024 × 1024); a parser that reads past it may make
        // reset fail.
        is.mark(5242880);

        int size = parsers.size();

        for (int i = 0; i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);

            int orientation;
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            } finally {
                is.reset();
            }

            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    /**
     * Follows the same scheme as a, but stops at the first type other than UNKNOWN, which is also
     * the result for a null stream.
     */
    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, byteArrayPool);
            }

            is.mark(5242880);

            int size = parsers.size();

            for (int i = 0; i < size; ++i) {
                ImageHeaderParser parser = parsers.get(i);

                ImageHeaderParser.ImageType type;
                try {
                    type = parser.getType(is);
                } finally {
                    is.reset();
                }

                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    /**
     * ByteBufferUtil.rewind runs after every parser, even on exception.
     */
    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        // A null buffer returns UNKNOWN without asking any parser.
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            int size = parsers.size();

            for(int i = 0; i < size; ++i) {
                ImageHeaderParser parser = parsers.get(i);

                ImageHeaderParser.ImageType type;
                try {
                    type = parser.getType(buffer);
                } finally {
                    ByteBufferUtil.rewind(buffer);
                }

                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }
}
