/*
 * Appends the tapped key's text to the PIN being entered on PasswordActivity. While
 * enterConfirmPassword is set it writes to confirmPassword, otherwise to password. Each new value
 * goes to onPinChanged, and onPinComplete fires when the length becomes exactly four.
 */
package selmezo.ui;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.PasswordActivity;

/**
 * 点击密码区域中的数字键盘监听类
 */
public final class PinDigitClickListener implements View.OnClickListener {
    public final PasswordActivity.PasswordListAdapter adapter;
    public final PasswordActivity.PasswordListAdapter.ViewHolder holder;

    public PinDigitClickListener(PasswordActivity.PasswordListAdapter adapter,
                                 PasswordActivity.PasswordListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        String pin;
        if (this.adapter.passwordActivity.enterConfirmPassword) {
            // Once four characters are entered, further taps change nothing and fire no callbacks.
            if (this.adapter.passwordActivity.confirmPassword.length() < 4) {
                PasswordActivity activity = this.adapter.passwordActivity;
                // e.g. confirmPassword "12" plus key "3" gives "123", which is reported through
                // onPinChanged but is not yet complete.
                activity.confirmPassword = adapter.passwordActivity.confirmPassword + this.holder.tv_num_click.getText().toString();
                this.adapter.pinLockListener.onPinChanged(adapter.passwordActivity.confirmPassword);
                pin = this.adapter.passwordActivity.confirmPassword;
                if (pin.length() == 4) {
                    this.adapter.pinLockListener.onPinComplete(this.adapter.passwordActivity.confirmPassword);
                    return;
                }
                return;
            }
            return;
        }
        // The first PIN follows the same steps: append, report, and complete at length four.
        if (this.adapter.passwordActivity.password.length() < 4) {
            PasswordActivity activity2 = this.adapter.passwordActivity;
            activity2.password = adapter.passwordActivity.password + this.holder.tv_num_click.getText().toString();
            this.adapter.pinLockListener.onPinChanged(adapter.passwordActivity.password);
            String pin2 = this.adapter.passwordActivity.password;
            if (pin2.length() == 4) {
                this.adapter.pinLockListener.onPinComplete(this.adapter.passwordActivity.password);
            }
        }
    }
}
