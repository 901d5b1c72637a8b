/*
 * Shows a four-digit PIN keypad: a 3-column grid of twelve keys updates four pairs of empty and
 * filled dot views to show how many digits have been entered. The adapter binds each key cell and
 * attaches separate click-listener objects to it, each built with the adapter, which exposes the
 * PinLockListener created in onCreate. onCreate reads any stored PIN from the "passwordData"
 * preferences to choose the header and whether the forgot-PIN link shows, and registers this
 * instance in ConstantsPassword until onDestroy. Back press can write PIN data from intent extras
 * back through ConstantsPassword and finishes other tracked activities first.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.PasswordView;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;

import app.ads.InterstitialAdManager;
import app.listeners.ActionClickListener6;
import app.media.VideoActions;
import selmezo.ui.PinClearLongClickListener;
import selmezo.ui.PinDigitClickListener;
import selmezo.ui.PinDoneClickListener;
import selmezo.ui.ForgotPinCallback;

import java.util.ArrayList;

public class PasswordActivity extends AppCompatActivity {
    /**
     * Zero serves both as View.VISIBLE in setVisibility calls and as Context.MODE_PRIVATE when
     * opening preferences; the literal 8 used throughout is View.GONE.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Read from the "DoNotStart" extra; when true, the forgot-PIN link is hidden.
     */
    public boolean DoNotStart;
    /**
     * Each slot N has an empty view chN and a filled view chN_selected; the PinLockListener
     * callbacks show one of each pair and hide the other.
     */
    public View ch1;
    public View ch1_selected;
    public View ch2;
    public View ch2_selected;
    public View ch3;
    public View ch3_selected;
    public View ch4;
    public View ch4_selected;
    public boolean enterConfirmPassword;
    public GridLayoutManager gridLayoutManager;
    public ImageView iv_pass_back;
    public PasswordListAdapter passwordListAdapter;
    public RecyclerView rv_password;
    public TextView tv_forgetPassword;
    public TextView tv_password_header;
    /**
     * The PIN stored in preferences, or "" when none is saved.
     */
    public String oldPassword = "";
    public String password = "";
    public String confirmPassword = "";
    /**
     * Replaced in onCreate by the list carried in the "BUNDLE" extra.
     */
    public ArrayList<String> addSelmeZoList = new ArrayList<>();

    static {
        DEFAULT_VALUE = 0;
    }

    // Vibrates the device and shakes the keypad horizontally.
    public static void vibrateAndShake(PasswordActivity passwordActivity) {
        Vibrator vibrator = (Vibrator) passwordActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26, so older devices use the plain duration
        // overload; both paths vibrate for 500 ms, and amplitude 1 is the lowest nonzero level of
        // the 1–255 range.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(500L, 1));
        } else {
            vibrator.vibrate(500L);
        }
        new ObjectAnimator();
        // The translationX keyframes swing ±25 px, then ±15, then ±6, and end at 0, so after 1000
        // ms the keypad is back at its resting offset.
        ObjectAnimator.ofFloat(passwordActivity.rv_password, "translationX", 0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f).setDuration(1000L).start();
    }

    @Override
    public void onBackPressed() {
        // Only in the forgot-PIN flow, the PIN, question number (0 if absent) and answer passed as
        // extras are handed back to ConstantsPassword.
        if (getIntent().getBooleanExtra("forgetPassword", false)) {
            ConstantsPassword.setPassword(this, getIntent().getStringExtra("password"));
            ConstantsPassword.setQuestionNumber(this, getIntent().getIntExtra("queNumber", 0));
            ConstantsPassword.setQuestionAnswer(this, getIntent().getStringExtra("queAnswer"));
        }
        // Each tracked activity is finished only while its reference is set and not destroyed;
        // super.onBackPressed runs last to close this screen.
        Activity activity2 = ConstantsPassword.selmeZoListActivity;
        if (activity2 != null && !activity2.isDestroyed()) {
            ConstantsPassword.selmeZoListActivity.finish();
        }
        Activity activity3 = VideoActions.videoPlayerActivity;
        if (activity3 != null && !activity3.isDestroyed()) {
            VideoActions.videoPlayerActivity.finish();
        }
        Activity activity4 = ConstantsPassword.addSelmeZoListActivity;
        if (activity4 != null && !activity4.isDestroyed()) {
            ConstantsPassword.addSelmeZoListActivity.finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_password);
        ConstantsPassword.passwordActivity = this;
        this.tv_password_header = (TextView) findViewById(R.id.tv_password_header);
        this.tv_forgetPassword = (TextView) findViewById(R.id.tv_forgetPassword);
        this.ch1_selected = findViewById(R.id.ch1_selected);
        this.ch1 = findViewById(R.id.ch1);
        this.ch2_selected = findViewById(R.id.ch2_selected);
        this.ch2 = findViewById(R.id.ch2);
        this.ch3_selected = findViewById(R.id.ch3_selected);
        this.ch3 = findViewById(R.id.ch3);
        this.ch4_selected = findViewById(R.id.ch4_selected);
        this.ch4 = findViewById(R.id.ch4);
        this.rv_password = (RecyclerView) findViewById(R.id.rv_password);
        this.iv_pass_back = (ImageView) findViewById(R.id.iv_pass_back);
        // A missing key yields "", so only a saved value of exactly four characters switches the
        // header and shows the link; otherwise both keep their layout state.
        String str = getSharedPreferences("passwordData", DEFAULT_VALUE).getString("password", "");
        this.oldPassword = str;
        if (str.length() == 4) {
            this.tv_password_header.setText("Enter Password");
            this.tv_forgetPassword.setVisibility(DEFAULT_VALUE);
        }
        boolean booleanExtra = getIntent().getBooleanExtra("DoNotStart", false);
        this.DoNotStart = booleanExtra;
        // Runs after the stored-PIN check, so the link stays hidden here even when a PIN exists.
        if (booleanExtra) {
            this.tv_forgetPassword.setVisibility(8);
        }
        // The launching intent must carry a Bundle under "BUNDLE"; getBundleExtra returns null
        // otherwise and this line throws a NullPointerException.
        this.addSelmeZoList = (ArrayList) getIntent().getBundleExtra("BUNDLE").getSerializable("addSelmeZoList");
        // Three columns over twelve items give four rows, like a phone keypad.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        this.gridLayoutManager = gridLayoutManager;
        this.rv_password.setLayoutManager(gridLayoutManager);
        PasswordListAdapter passwordListAdapter = new PasswordListAdapter(this, new PinLockListener() {
            @Override
            public void onPinComplete(String str2) {
                // Four digits entered: all filled dots show and all empty ones hide.
                PasswordActivity.this.ch1_selected.setVisibility(PasswordActivity.DEFAULT_VALUE);
                PasswordActivity.this.ch2_selected.setVisibility(PasswordActivity.DEFAULT_VALUE);
                PasswordActivity.this.ch3_selected.setVisibility(PasswordActivity.DEFAULT_VALUE);
                PasswordActivity.this.ch4_selected.setVisibility(PasswordActivity.DEFAULT_VALUE);
                PasswordActivity.this.ch1.setVisibility(8);
                PasswordActivity.this.ch2.setVisibility(8);
                PasswordActivity.this.ch3.setVisibility(8);
                PasswordActivity.this.ch4.setVisibility(8);
            }

            @Override
            public void onPinChanged(String str2) {
                // Lengths 1 to 3 fill that many slots from the left; for "27", ch1_selected and
                // ch2_selected show alongside ch3 and ch4. Length 0 or above 3 changes nothing
                // here.
                if (str2.length() == 1) {
                    PasswordActivity.this.ch1_selected.setVisibility(PasswordActivity.DEFAULT_VALUE);
                    PasswordActivity.this.ch2_selected.setVisibility(8);
                    PasswordActivity.this.ch3_selected.setVisibility(8);
                    PasswordActivity.this.ch4_selected.setVisibility(8);
                    PasswordActivity.this.ch1.setVisibility(8);
                    PasswordActivity.this.ch2.setVisibility(PasswordActivity.DEFAULT_VALUE);
                    PasswordActivity.this.ch3.setVisibility(PasswordActivity.DEFAULT_VALUE);
                    PasswordActivity.this.ch4.setVisibility(PasswordActivity.DEFAULT_VALUE);
                    return;
                }
                if (str2.length() == 2) {
                    PasswordActivity.this.ch1_selected.setVisibility(PasswordActivity.DEFAULT_VALUE);
                    PasswordActivity.this.ch2_selected.setVisibility(PasswordActivity.DEFAULT_VALUE);
                    PasswordActivity.this.ch3_selected.setVisibility(8);
                    PasswordActivity.this.ch4_selected.setVisibility(8);
                    PasswordActivity.this.ch1.setVisibility(8);
                    PasswordActivity.this.ch2.setVisibility(8);
                    PasswordActivity.this.ch3.setVisibility(PasswordActivity.DEFAULT_VALUE);
                    PasswordActivity.this.ch4.setVisibility(PasswordActivity.DEFAULT_VALUE);
                    return;
                }
                if (str2.length() == 3) {
                    PasswordActivity.this.ch1_selected.setVisibility(PasswordActivity.DEFAULT_VALUE);
                    PasswordActivity.this.ch2_selected.setVisibility(PasswordActivity.DEFAULT_VALUE);
                    PasswordActivity.this.ch3_selected.setVisibility(PasswordActivity.DEFAULT_VALUE);
                    PasswordActivity.this.ch4_selected.setVisibility(8);
                    PasswordActivity.this.ch1.setVisibility(8);
                    PasswordActivity.this.ch2.setVisibility(8);
                    PasswordActivity.this.ch3.setVisibility(8);
                    PasswordActivity.this.ch4.setVisibility(PasswordActivity.DEFAULT_VALUE);
                }
            }

            @Override
            public void onPinReset() {
                // Clearing the entry shows all four empty dots again.
                PasswordActivity.this.ch1.setVisibility(PasswordActivity.DEFAULT_VALUE);
                PasswordActivity.this.ch2.setVisibility(PasswordActivity.DEFAULT_VALUE);
                PasswordActivity.this.ch3.setVisibility(PasswordActivity.DEFAULT_VALUE);
                PasswordActivity.this.ch4.setVisibility(PasswordActivity.DEFAULT_VALUE);
                PasswordActivity.this.ch1_selected.setVisibility(8);
                PasswordActivity.this.ch2_selected.setVisibility(8);
                PasswordActivity.this.ch3_selected.setVisibility(8);
                PasswordActivity.this.ch4_selected.setVisibility(8);
            }
        });
        this.passwordListAdapter = passwordListAdapter;
        this.rv_password.setAdapter(passwordListAdapter);
        this.tv_forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click first goes to InterstitialAdManager, which receives a
                // ForgotPinCallback built with this activity.
                InterstitialAdManager.getInstance().showAd(PasswordActivity.this, new ForgotPinCallback(PasswordActivity.this));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so ConstantsPassword no longer points at a destroyed
        // activity.
        ConstantsPassword.passwordActivity = null;
    }

    public class PasswordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The activity passed to the constructor, always the enclosing PasswordActivity in the
         * code shown.
         */
        public Activity context;
        /**
         * The dot-updating callback from onCreate; it is public, so any code holding the adapter,
         * such as the click listeners attached in onBindViewHolder, can reach it.
         */
        public PinLockListener pinLockListener;
        /**
         * Captures the enclosing activity instance when the adapter is created.
         */
        public final PasswordActivity passwordActivity = PasswordActivity.this;

        public PasswordListAdapter(Activity activity, PinLockListener pinLockListener) {
            this.context = activity;
            this.pinLockListener = pinLockListener;
        }

        // Positions 9 and 11 hold the back and done keys, position 10 the zero key.
        @Override
        @SuppressLint({"RecyclerView"})
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            // The cast holds because onCreateViewHolder always returns this ViewHolder type.
            final ViewHolder viewHolder2 = (ViewHolder) viewHolder;
            // Visibility is reset first because a recycled holder may still show the back or done
            // icon from another position.
            viewHolder2.tv_num_click.setVisibility(PasswordActivity.DEFAULT_VALUE);
            viewHolder2.iv_pass_back.setVisibility(8);
            viewHolder2.iv_pass_done.setVisibility(8);
            if (i == 9) {
                viewHolder2.iv_pass_back.setVisibility(PasswordActivity.DEFAULT_VALUE);
                viewHolder2.tv_num_click.setVisibility(8);
            } else if (i == 11) {
                viewHolder2.iv_pass_done.setVisibility(PasswordActivity.DEFAULT_VALUE);
                viewHolder2.tv_num_click.setVisibility(8);
            } else {
                // Position 0 shows "1" and position 8 shows "9"; position 10 would read "11", so
                // it is overwritten with "0" below.
                viewHolder2.tv_num_click.setText("" + (i + 1));
                if (i == 10) {
                    viewHolder2.tv_num_click.setText("0");
                }
            }
            // Listeners go onto all three views on every bind, hidden ones included; a GONE view
            // receives no clicks, so only the visible key reacts.
            viewHolder2.tv_num_click.setOnClickListener(new PinDigitClickListener(this, viewHolder2));
            viewHolder2.iv_pass_back.setOnClickListener(new ActionClickListener6(this, 5));
            // The back key takes a separate long-press listener, distinct from its click action.
            viewHolder2.iv_pass_back.setOnLongClickListener(new PinClearLongClickListener(this));
            viewHolder2.iv_pass_done.setOnClickListener(new PinDoneClickListener(this));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the cell itself.
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.password_list, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            // Fixed at twelve keys: nine digits, then back, zero and done.
            return 12;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_pass_back;
            public ImageView iv_pass_done;
            public TextView tv_num_click;

            public ViewHolder(View view) {
                super(view);
                // Every cell layout holds all three views; onBindViewHolder decides which one
                // shows.
                this.iv_pass_done = (ImageView) view.findViewById(R.id.iv_pass_done);
                this.iv_pass_back = (ImageView) view.findViewById(R.id.iv_pass_back);
                this.tv_num_click = (TextView) view.findViewById(R.id.tv_num_click);
            }
        }
    }
}
