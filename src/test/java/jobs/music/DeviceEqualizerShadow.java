package jobs.music;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

/**
 * The device's equalizer engine as a phone reports it (Robolectric's own reports no presets and no
 * level range): 5 bands from 60 Hz to 14 kHz, levels -15..+15 dB (each band starting at +3 dB), and
 * the 10 standard presets.
 */
@Implements(Equalizer.class)
public class DeviceEqualizerShadow extends ShadowEqualizer {
    static final String[] PRESETS = {"Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop",
            "Jazz", "Pop", "Rock"};
    private static final int[] CENTER_MILLIHERTZ = {60000, 230000, 910000, 3600000, 14000000};
    /** Set by a test: the device refuses to set up a new effect, as for a session it no longer has. */
    static boolean refuse;

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
        ByteBuffer k = key.duplicate().order(ByteOrder.nativeOrder());
        int param = k.getInt();
        int arg = k.remaining() >= 4 ? k.getInt() : 0;
        switch (param) {
            case 0: // number of bands, the first thing a new Equalizer asks
                if (refuse) throw new UnsupportedOperationException("Effect library not loaded");
                return super.getDefaultParameter(key);
            case 1: // level range, millibels
                return Optional.of(shorts((short) -1500, (short) 1500));
            case 2: // a band's level
                return Optional.of(shorts((short) 300));
            case 3: // a band's centre frequency
                return Optional.of(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(0, CENTER_MILLIHERTZ[arg]));
            case 6: // current preset
                return Optional.of(shorts((short) 0));
            case 7: // number of presets
                return Optional.of(shorts((short) PRESETS.length));
            case 8: { // a preset's name, zero-terminated
                byte[] name = PRESETS[arg].getBytes(StandardCharsets.ISO_8859_1);
                return Optional.of(ByteBuffer.wrap(java.util.Arrays.copyOf(name, name.length + 1)));
            }
            default:
                return super.getDefaultParameter(key);
        }
    }

    private static ByteBuffer shorts(short... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 2).order(ByteOrder.nativeOrder());
        for (int i = 0; i < values.length; i++) b.putShort(i * 2, values[i]);
        return b;
    }
}
