package app.listeners;

import android.view.View;

/**
 * مستمع نقر لا يفعل شيئاً (يستخدم كفارغ).
 */
public final class NoOpClickListener2 implements View.OnClickListener {

    /**
     * Stateless, so this single shared instance can serve every view.
     */
    public static final NoOpClickListener2 instance = new NoOpClickListener2();

    @Override
    public final void onClick(View view) {
    }
}
