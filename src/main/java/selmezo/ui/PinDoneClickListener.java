package selmezo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.PasswordActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.QuestionActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.SelmeZoListActivity;

import app.media.VideoActions;

/**
 * Done key of the PIN pad. With a PIN already set, the entered PIN must match it: a match opens
 * the vault (or hands the pending videos to the vault, or just closes when the screen only guards
 * a resumed vault screen), a mismatch shakes the pad and clears the entry. Without a PIN (first use,
 * or after the security answer cleared it) the first four digits are asked again to confirm; a
 * confirmed new PIN goes on to the security question, or, after a forgotten PIN, is saved with the
 * question kept and the vault opens. Fewer than four digits do nothing.
 */
public final class PinDoneClickListener implements View.OnClickListener {
    public final PasswordActivity.PasswordListAdapter adapter;

    public PinDoneClickListener(PasswordActivity.PasswordListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PasswordActivity activity = adapter.passwordActivity;
        if (activity.oldPassword.length() == 4) {
            if (activity.password.length() < 4) {
                return;
            }
            if (activity.password.equals(activity.oldPassword)) {
                unlock(activity);
            } else {
                PasswordActivity.vibrateAndShake(activity);
                activity.password = "";
                adapter.pinLockListener.onPinReset();
            }
            return;
        }

        if (!activity.enterConfirmPassword) {
            if (activity.password.length() < 4) {
                return;
            }
            activity.enterConfirmPassword = true;
            activity.confirmPassword = "";
            activity.tv_password_header.setText("Confirm Password");
            adapter.pinLockListener.onPinReset();
            return;
        }

        if (activity.confirmPassword.length() < 4) {
            return;
        }
        if (!activity.confirmPassword.equals(activity.password)) {
            PasswordActivity.vibrateAndShake(activity);
            activity.confirmPassword = "";
            adapter.pinLockListener.onPinReset();
            return;
        }
        Intent intent = activity.getIntent();
        if (intent.getBooleanExtra("forgetPassword", false)) {
            ConstantsPassword.setPassword(activity, activity.password);
            ConstantsPassword.setQuestionNumber(activity, intent.getIntExtra("queNumber", 0));
            ConstantsPassword.setQuestionAnswer(activity, intent.getStringExtra("queAnswer"));
            unlock(activity);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("addSelmeZoList", activity.addSelmeZoList);
            activity.startActivity(new Intent(activity, QuestionActivity.class)
                    .putExtra("password", activity.password)
                    .putExtra("DoNotStart", activity.DoNotStart)
                    .putExtra("BUNDLE", bundle));
            activity.finish();
        }
    }

    private static void unlock(PasswordActivity activity) {
        if (!activity.DoNotStart) {
            if (activity.addSelmeZoList == null || activity.addSelmeZoList.size() == 0) {
                ConstantsPassword.activityStarted = true;
                activity.startActivity(new Intent(activity, SelmeZoListActivity.class));
            } else if (VideoActions.playlistFolderListActivity != null && !VideoActions.playlistFolderListActivity.isDestroyed()) {
                VideoActions.playlistFolderListActivity.copyToVault(activity.addSelmeZoList);
            } else if (VideoActions.mainActivity != null && !VideoActions.mainActivity.isDestroyed()) {
                VideoActions.mainActivity.copyVideosToVault(activity.addSelmeZoList);
            }
        }
        activity.finish();
    }
}
