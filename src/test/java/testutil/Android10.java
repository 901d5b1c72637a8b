package testutil;

import android.os.Build;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Lets a test take the app's below-API-30 branches, as on an Android 10 device: {@link #on()} sets
 * Build.VERSION.SDK_INT to 29 for that test, and it is back at the run's level (35) after it.
 * The framework stays Robolectric's SDK 35, whose native runtime has x86_64 and Arm builds.
 */
public class Android10 extends ExternalResource {

    public void on() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
    }

    @Override
    protected void after() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
    }
}
