/*
 * Holds shared singletons and constants: three instances, an int option, a volatile ToastUtils
 * holder, view attribute ids and a NO_DECISION symbol. It also has two int helpers. As an
 * initializer provider it builds a new pair of initializers on each call. As a release callback it
 * casts its argument to Releasable, so any other type throws ClassCastException.
 */
package app.support;

import com.zendenex.mp3musicplayer.R;

import adscore.IndexedInitializer;
import adscore.Initializer;
import adscore.InitializerProvider;
import adscore.IntOption;
import adscore.PrimaryInitializer;
import adscore.Releasable;
import adscore.ReleaseCallback;
import adscore.StaticConfig;

import kotlinx.coroutines.internal.Symbol;

import util.marker.Marker;

public class CapacityUtils implements InitializerProvider, ReleaseCallback, Marker {
    public static final CapacityUtils defaultInstance = new CapacityUtils();
    public static final CapacityUtils alternateInstance = new CapacityUtils();
    public static final IntOption sharedConstant = new IntOption(1);
    public static volatile ToastUtils sharedHolder = new ToastUtils();
    public static final Marker sharedInstance = new CapacityUtils();
    public static final int[] attributeIds = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
    public static final Object noDecision = new Symbol("NO_DECISION");

    @Override
    public Initializer[] getInitializers() {
        int i = StaticConfig.value;
        return new Initializer[]{new PrimaryInitializer(), new IndexedInitializer(0)};
    }

    @Override
    public void release(Object obj) {
        ((Releasable) obj).release();
    }

    /**
     * Maps 0, 1 and 2 to 1, 2 and 3; any other input, negatives included, gives 0.
     */
    public static int mapValueCode(int i) {
        if (i != 0) {
            if (i != 1) {
                return i != 2 ? 0 : 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Returns a capacity that holds i entries under a 0.75 fill ratio. Below 3 it returns i + 1,
     * negatives included. For example, 12 gives 12 / 0.75 + 1 = 17, and from 2^30 upward the
     * result saturates at Integer.MAX_VALUE.
     */
    public static int growCapacity(int i) {
        if (i < 3) {
            return i + 1;
        }
        return i < 1073741824 ? (int) ((i / 0.75f) + 1.0f) : Integer.MAX_VALUE;
    }
}
