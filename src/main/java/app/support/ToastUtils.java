/*
 * Builds the toast with LENGTH_SHORT and shows it at once, so callers pass only a context and
 * text.
 */
package app.support;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast message.
 */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
