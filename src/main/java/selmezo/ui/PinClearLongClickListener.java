/*
 * On long press, empties whichever PIN is being entered on the PasswordActivity and tells the
 * adapter's pin listener to reset.
 */
package selmezo.ui;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.PasswordActivity;

/**
 * 清除密码长按监听类
 */
public final class PinClearLongClickListener implements View.OnLongClickListener {
    public final PasswordActivity.PasswordListAdapter adapter;

    public PinClearLongClickListener(PasswordActivity.PasswordListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        // While enterConfirmPassword is set, only the confirmation entry is cleared and the first
        // PIN is kept.
        if (this.adapter.passwordActivity.enterConfirmPassword) {
            this.adapter.passwordActivity.confirmPassword = "";
        } else {
            this.adapter.passwordActivity.password = "";
        }
        this.adapter.pinLockListener.onPinReset();
        // Returning false reports the long click as not consumed.
        return false;
    }
}
