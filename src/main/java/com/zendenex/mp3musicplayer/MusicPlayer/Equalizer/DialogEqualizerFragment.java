package com.zendenex.mp3musicplayer.MusicPlayer.Equalizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

import equalizer.Preset0ClickListener;
import equalizer.Preset1ClickListener;
import equalizer.Preset2ClickListener;
import equalizer.Preset3ClickListener;
import equalizer.Preset4ClickListener;
import equalizer.Preset5ClickListener;
import equalizer.Preset6ClickListener;
import equalizer.Preset7ClickListener;
import equalizer.Preset8ClickListener;
import equalizer.Preset9ClickListener;
import equalizer.PresetSpinnerListener;
import equalizer.ResetClickListener;

import app.playback.MusicDialogHelper;

/**
 * A dialog that opens an Equalizer on the given audio session and shows five band bars, a preset
 * spinner and eleven preset labels. Band levels, the preset index and the on/off flag live in
 * Settings and MusicDialogHelper, so they outlive a single dialog.
 */
public class DialogEqualizerFragment extends DialogFragment {

    /**
     * Index meaning Custom. It is position 0 in the spinner and case 0 in updatePresetViews, and
     * it is the Settings.presetIndex value under which the stored band levels are applied.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Session id 0 is the global output mix: an Equalizer on it affects all audio.
     */
    public static final int defaultSessionId = 0;

    public TextView tvCustom;

    public TextView tvNormal;

    public TextView tvClassic;

    public TextView tvDance;

    public TextView tvFlat;

    public TextView tvFolk;

    public TextView tvHeavyMetal;

    public TextView tvHipHop;

    public TextView tvJazz;

    public TextView tvPop;

    public TextView tvRock;

    public Context context;

    public int audioSessionId;

    public Spinner presetSpinner;

    public Typeface boldTypeface;

    public Typeface regularTypeface;

    /**
     * One bar per band, filled in band order by setupEqualizer. setControlsEnabled reads all five.
     */
    public final SeekBar[] seekBars = new SeekBar[5];

    public RelativeLayout rlMain;

    public LinearLayout llEqualizerLand;

    public LinearLayout llEqualizerTouch;

    public ImageView eqOnIcon;

    public ImageView eqOffIcon;

    /**
     * Attempts made to create the Equalizer during the current setup. It goes back to 0 after a
     * success.
     */
    public int retryCount = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return layoutInflater.inflate(com.zendenex.mp3musicplayer.R.layout.fragment_equalizer, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(View view, Bundle bundle) {
        // All setup happens here, including Equalizer creation, since it needs the inflated view.
        setupEqualizer(view);
    }

    public final void setupEqualizer(View view) {

        // Builder always writes this key. Without it, audioSessionId keeps its field default of 0.
        if (getArguments() != null && getArguments().containsKey("audio_session_id")) {
            this.audioSessionId = getArguments().getInt("audio_session_id");
        }
        // The model is created lazily so the bar listeners can write to
        // Settings.currentModel.bandLevels without a null check.
        if (Settings.currentModel == null) {
            Settings.currentModel = new EqualizerModel();
        }
        try {
            // Each successful setup releases the shared instance in MusicDialogHelper and replaces
            // it with a new Equalizer, and everything after this point uses it.
            if (MusicDialogHelper.equalizer != null) {
                MusicDialogHelper.equalizer.release();
            }
            MusicDialogHelper.equalizer = new Equalizer(0, this.audioSessionId);
            MusicDialogHelper.equalizer.setEnabled(MusicDialogHelper.equalizerEnabled);
            // Custom mode pushes the saved per-band levels onto the new Equalizer. Any other index p
            // is the spinner position of preset p - 1, which is handed to usePreset.
            // Settings.bandLevels needs an entry for every band the device reports. Before the first
            // pass has saved any (Settings.enabled false) the device's own levels stay.
            if (Settings.presetIndex == DEFAULT_INDEX) {
                for (short b = 0; Settings.enabled && b < MusicDialogHelper.equalizer.getNumberOfBands(); b = (short) (b + 1)) {
                    MusicDialogHelper.equalizer.setBandLevel(b, (short) Settings.bandLevels[b]);
                }
            } else {
                MusicDialogHelper.equalizer.usePreset((short) (Settings.presetIndex - 1));
            }
            // The counter resets only after a successful creation, so a later setup pass gets its
            // own five attempts.
            this.retryCount = 0;
        } catch (Exception e) {
            // Retry creating the equalizer up to five times, then give up on this setup pass
            if (this.retryCount < 5) {
                this.retryCount++;
                // If a nested attempt succeeds, it builds the whole dialog itself, and this call
                // only logs and returns.
                setupEqualizer(view);
            }
            e.printStackTrace();
            return;
        }

        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the dialog spans the screen
        // width and fits its content height.
        Window window = requireDialog().getWindow();
        window.setLayout(-1, -2);

        // Colour 0 is fully transparent, so only the layout's own backgrounds are drawn. The dim
        // behind the window is set separately below.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        final WindowManager.LayoutParams paramsWindow = window.getAttributes();
        paramsWindow.gravity = Gravity.CENTER;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // On the 0 to 1 dim scale, 0.82 leaves what lies behind the dialog mostly dark.
        window.setDimAmount(0.82f);
        window.setAttributes(paramsWindow);

        this.boldTypeface = ResourcesCompat.getFont(context, com.zendenex.mp3musicplayer.R.font.lato_bold);
        this.regularTypeface = ResourcesCompat.getFont(context, com.zendenex.mp3musicplayer.R.font.lato_regular);
        this.tvCustom = view.findViewById(com.zendenex.mp3musicplayer.R.id.tv_custom);
        this.tvNormal = view.findViewById(com.zendenex.mp3musicplayer.R.id.tv_normal);
        this.tvClassic = view.findViewById(com.zendenex.mp3musicplayer.R.id.tv_classic);
        this.tvDance = view.findViewById(com.zendenex.mp3musicplayer.R.id.tv_dance);
        this.tvFlat = view.findViewById(com.zendenex.mp3musicplayer.R.id.tv_flat);
        this.tvFolk = view.findViewById(com.zendenex.mp3musicplayer.R.id.tv_folk);
        this.tvHeavyMetal = view.findViewById(com.zendenex.mp3musicplayer.R.id.tv_heavy_metal);
        this.tvHipHop = view.findViewById(com.zendenex.mp3musicplayer.R.id.tv_hip_hop);
        this.tvJazz = view.findViewById(com.zendenex.mp3musicplayer.R.id.tv_jazz);
        this.tvPop = view.findViewById(com.zendenex.mp3musicplayer.R.id.tv_pop);
        this.tvRock = view.findViewById(com.zendenex.mp3musicplayer.R.id.tv_rock);
        this.eqOnIcon = view.findViewById(com.zendenex.mp3musicplayer.R.id.iv_eq_on);
        this.eqOffIcon = view.findViewById(com.zendenex.mp3musicplayer.R.id.iv_eq_off);
        this.rlMain = view.findViewById(com.zendenex.mp3musicplayer.R.id.rl_mian);
        this.llEqualizerLand = view.findViewById(com.zendenex.mp3musicplayer.R.id.ll_equalizer_land);
        this.llEqualizerTouch = view.findViewById(com.zendenex.mp3musicplayer.R.id.ll_equalizer_touch);
        this.llEqualizerLand.startAnimation(AnimationUtils.loadAnimation(requireContext(), com.zendenex.mp3musicplayer.R.anim.slide_up));
        this.rlMain.setOnClickListener(view1 -> dismiss());
        // The empty listener makes the panel clickable, so taps on it are consumed here and do not
        // reach the rlMain handler behind it.
        this.llEqualizerLand.setOnClickListener(view12 -> {

        });
        final SwitchCompat aSwitch = view.findViewById(com.zendenex.mp3musicplayer.R.id.equalizer_switch);
        // The switch shows the saved on/off state before its listener is attached, so this initial
        // state does not call setEnabled on the equalizer.
        aSwitch.setChecked(MusicDialogHelper.equalizerEnabled);
        // The switch changes only the equalizer's enabled state. It does not update equalizerEnabled,
        // the icons or the dimming of the controls.
        aSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> MusicDialogHelper.equalizer.setEnabled(isChecked));
        this.presetSpinner = view.findViewById(com.zendenex.mp3musicplayer.R.id.equalizer_preset_spinner);
        // -1 is opaque white as an ARGB int, and SRC_ATOP tints the spinner background with it.
        this.presetSpinner.getBackground().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        ViewGroup.LayoutParams layoutParams;
        // Both bounds are in millibels. They are read once and shared by every bar and listener
        // below.
        short lowerEqualizerBandLevel = MusicDialogHelper.equalizer.getBandLevelRange()[0];
        short upperEqualizerBandLevel = MusicDialogHelper.equalizer.getBandLevelRange()[1];
        // The layout holds exactly five bars, seekBar1 to seekBar5, so this loop is fixed at five
        // and fills seekBars in band order.
        for (short i = 0; i < 5; i = (short) (i + 1)) {
            TextView freqTextView = new TextView(this.context);
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            freqTextView.setLayoutParams(layoutParams);
            freqTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            freqTextView.setTextColor(Color.WHITE);
            // getCenterFreq returns milliHertz, so dividing by 1000 gives whole Hertz: 60000 shows
            // as "60Hz". Integer division drops any fraction.
            freqTextView.setText((MusicDialogHelper.equalizer.getCenterFreq(i) / 1000) + "Hz");

            LinearLayout row = new LinearLayout(this.context);
            row.setOrientation(LinearLayout.VERTICAL);

            TextView minDbTextView = new TextView(this.context);
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            minDbTextView.setLayoutParams(layoutParams);
            minDbTextView.setTextColor(Color.WHITE);
            // Band levels are in millibels, and dividing by 100 gives whole decibels truncated
            // toward zero. Both -1500 and -1550 show as "-15dB".
            minDbTextView.setText((lowerEqualizerBandLevel / 100) + "dB");

            TextView maxDbTextView = new TextView(this.context);
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            minDbTextView.setLayoutParams(layoutParams);
            maxDbTextView.setTextColor(Color.WHITE);
            maxDbTextView.setText((upperEqualizerBandLevel / 100) + "dB");

            LinearLayout.LayoutParams weightedParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            weightedParams.weight = 1.0f;

            SeekBar seekBar = new SeekBar(this.context);
            TextView textView = new TextView(this.context);

            final short bandIndex = i;
            switch (i) {
                case 0: {
                    seekBar = view.findViewById(com.zendenex.mp3musicplayer.R.id.seekBar1);
                    textView = view.findViewById(com.zendenex.mp3musicplayer.R.id.textView1);
                    break;
                }
                case 1: {
                    seekBar = view.findViewById(com.zendenex.mp3musicplayer.R.id.seekBar2);
                    textView = view.findViewById(com.zendenex.mp3musicplayer.R.id.textView2);
                    break;
                }
                case 2: {
                    seekBar = view.findViewById(com.zendenex.mp3musicplayer.R.id.seekBar3);
                    textView = view.findViewById(com.zendenex.mp3musicplayer.R.id.textView3);
                    break;
                }
                case 3: {
                    seekBar = view.findViewById(com.zendenex.mp3musicplayer.R.id.seekBar4);
                    textView = view.findViewById(com.zendenex.mp3musicplayer.R.id.textView4);
                    break;
                }
                case 4: {
                    seekBar = view.findViewById(com.zendenex.mp3musicplayer.R.id.seekBar5);
                    textView = view.findViewById(com.zendenex.mp3musicplayer.R.id.textView5);
                    break;
                }
            }

            this.seekBars[i] = seekBar;
            // The listener indexes Settings.bandLevels by getId(), so this replaces the layout id
            // with the band index 0 to 4. After this the bar no longer carries its layout id.
            seekBar.setId(i);

            // Bars run from 0 to the width of the band range, so progress is the level minus the
            // lower bound. With a range of -1500 to 1500 millibels, max is 3000 and a flat band at
            // 0 sits at progress 1500.
            seekBar.setMax((int) (upperEqualizerBandLevel - lowerEqualizerBandLevel));
            // The label copies the frequency text built above. freqTextView is only used as a text
            // source here and is not added to any layout.
            textView.setText(freqTextView.getText());
            textView.setTextColor(Color.WHITE);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            if (Settings.enabled) {
                // Progress is set before the listener is attached, so restoring the saved levels
                // does not write them back to the equalizer or Settings.
                seekBar.setProgress(Settings.bandLevels[i] - lowerEqualizerBandLevel);
            } else {
                seekBar.setProgress(MusicDialogHelper.equalizer.getBandLevel(i) - lowerEqualizerBandLevel);
                // On the first pass Settings.enabled is false. The bars take the levels the new
                // Equalizer reports, those levels are copied into Settings.bandLevels, and the
                // flag is set once the last bar is filled, so later passes restore from Settings.
                Settings.bandLevels[i] = (int) MusicDialogHelper.equalizer.getBandLevel(i);
                Settings.enabled = i == seekBars.length - 1;
            }
            // The fromUser flag is not checked, so this listener also runs for setProgress calls
            // made after it is attached. Any code that moves a bar writes that level to the
            // equalizer, Settings.bandLevels and Settings.currentModel.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Progress maps back to millibels by adding the lower bound: progress 2000
                    // with a lower bound of -1500 gives 500. bandIndex is the per-bar copy of the
                    // loop counter captured for this listener.
                    MusicDialogHelper.equalizer.setBandLevel(bandIndex, (short) (i + lowerEqualizerBandLevel));
                    Settings.bandLevels[seekBar.getId()] = i + lowerEqualizerBandLevel;
                    Settings.currentModel.bandLevels[seekBar.getId()] = i + lowerEqualizerBandLevel;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Dragging any bar moves the selection to Custom, because the levels no longer
                    // match a platform preset. The labels are then repainted to match.
                    DialogEqualizerFragment.this.presetSpinner.setSelection(DEFAULT_INDEX);
                    Settings.presetIndex = DEFAULT_INDEX;
                    DialogEqualizerFragment.this.updatePresetViews();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        // "Custom" is added first so that spinner position 0 matches DEFAULT_INDEX. The platform
        // presets follow in the order the Equalizer reports them. The adapter holds this list, so
        // entries added after construction still show.
        final List<String> presets = new ArrayList<>();
        final ArrayAdapter<String> presetAdapter = new ArrayAdapter<>(this.context, com.zendenex.mp3musicplayer.R.layout.spinner_item, presets);
        presetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        presets.add("Custom");

        for (short i = 0; i < MusicDialogHelper.equalizer.getNumberOfPresets(); i = (short) (i + 1)) {
            presets.add(MusicDialogHelper.equalizer.getPresetName(i));
        }

        this.presetSpinner.setAdapter(presetAdapter);

        // Custom needs no call here because a newly bound spinner starts at position 0.
        if (Settings.enabled && Settings.presetIndex != DEFAULT_INDEX) {
            this.presetSpinner.setSelection(Settings.presetIndex);
        }

        this.presetSpinner.setOnItemSelectedListener(new PresetSpinnerListener(this));

        updatePresetViews();

        // equalizerEnabled is the flag this dialog keeps as the equalizer on/off state. It picks
        // which icon shows and whether the preset labels and bars accept input.
        if (MusicDialogHelper.equalizerEnabled) {
            eqOffIcon.setVisibility(View.GONE);
            eqOnIcon.setVisibility(View.VISIBLE);
            this.setControlsEnabled(true);
        } else {
            eqOffIcon.setVisibility(View.VISIBLE);
            eqOnIcon.setVisibility(View.GONE);
            this.setControlsEnabled(false);
        }

        // Label order matches updatePresetViews: Custom is case 0, and Normal through Rock are
        // cases 1 to 10. Here those labels are paired with Preset0 to Preset9.
        this.tvCustom.setOnClickListener(new ResetClickListener(this));
        this.tvNormal.setOnClickListener(new Preset0ClickListener(this));
        this.tvClassic.setOnClickListener(new Preset1ClickListener(this));
        this.tvDance.setOnClickListener(new Preset2ClickListener(this));
        this.tvFlat.setOnClickListener(new Preset3ClickListener(this));
        this.tvFolk.setOnClickListener(new Preset4ClickListener(this));
        this.tvHeavyMetal.setOnClickListener(new Preset5ClickListener(this));
        this.tvHipHop.setOnClickListener(new Preset6ClickListener(this));
        this.tvJazz.setOnClickListener(new Preset7ClickListener(this));
        this.tvPop.setOnClickListener(new Preset8ClickListener(this));
        this.tvRock.setOnClickListener(new Preset9ClickListener(this));
        Button resetButton = new Button(this.context);
        resetButton.setTextColor(Color.WHITE);

        // Turning off keeps the flag, the switch, the equalizer and the controls in step. When the
        // switch was on, setChecked(false) already runs the switch listener, which disables the
        // equalizer before the explicit call.
        eqOnIcon.setOnClickListener(view17 -> {
            MusicDialogHelper.equalizerEnabled = false;
            aSwitch.setChecked(false);
            MusicDialogHelper.equalizer.setEnabled(false);
            eqOnIcon.setVisibility(View.GONE);
            eqOffIcon.setVisibility(View.VISIBLE);
            setControlsEnabled(false);
        });

        // This mirrors the handler above, turning the equalizer back on and restoring full
        // controls.
        eqOffIcon.setOnClickListener(view16 -> {
            MusicDialogHelper.equalizerEnabled = true;
            aSwitch.setChecked(true);
            MusicDialogHelper.equalizer.setEnabled(true);
            eqOnIcon.setVisibility(View.VISIBLE);
            eqOffIcon.setVisibility(View.GONE);
            setControlsEnabled(true);
        });
    }

    /**
     * Plays slide_down on the panel that slide_up brought in during setup, if setup got that far.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.llEqualizerLand != null) {
            this.llEqualizerLand.startAnimation(AnimationUtils.loadAnimation(requireContext(), com.zendenex.mp3musicplayer.R.anim.slide_down));
        }
    }

    /**
     * This enables or disables the eleven preset labels and five bars together, and dims
     * llEqualizerTouch to 40 percent opacity when off. All these fields are bound in
     * setupEqualizer, so this must run after setup has completed.
     */
    public void setControlsEnabled(boolean z) {
        if (z) {
            this.tvCustom.setEnabled(true);
            this.tvNormal.setEnabled(true);
            this.tvClassic.setEnabled(true);
            this.tvDance.setEnabled(true);
            this.tvFlat.setEnabled(true);
            this.tvFolk.setEnabled(true);
            this.tvHeavyMetal.setEnabled(true);
            this.tvHipHop.setEnabled(true);
            this.tvJazz.setEnabled(true);
            this.tvPop.setEnabled(true);
            this.tvRock.setEnabled(true);
            this.seekBars[0].setEnabled(true);
            this.seekBars[1].setEnabled(true);
            this.seekBars[2].setEnabled(true);
            this.seekBars[3].setEnabled(true);
            this.seekBars[4].setEnabled(true);
            this.llEqualizerTouch.setAlpha(1f);
            return;
        }
        this.tvCustom.setEnabled(false);
        this.tvNormal.setEnabled(false);
        this.tvClassic.setEnabled(false);
        this.tvDance.setEnabled(false);
        this.tvFlat.setEnabled(false);
        this.tvFolk.setEnabled(false);
        this.tvHeavyMetal.setEnabled(false);
        this.tvHipHop.setEnabled(false);
        this.tvJazz.setEnabled(false);
        this.tvPop.setEnabled(false);
        this.tvRock.setEnabled(false);
        this.seekBars[0].setEnabled(false);
        this.seekBars[1].setEnabled(false);
        this.seekBars[2].setEnabled(false);
        this.seekBars[3].setEnabled(false);
        this.seekBars[4].setEnabled(false);
        this.llEqualizerTouch.setAlpha(0.4f);
    }

    /**
     * This highlights the label for Settings.presetIndex. The chosen label gets
     * bg_eq_selected_preset, black text and the bold face, while every other label gets the empty
     * drawable, white text and the regular face. Each case rewrites all eleven labels, so the
     * previous highlight is cleared. Indices outside 0 to 10 leave the labels as they were.
     */
    public void updatePresetViews() {
        // Cases 0 to 10 follow the label order Custom, Normal, Classic, Dance, Flat, Folk, Heavy
        // Metal, Hip Hop, Jazz, Pop, Rock.
        switch (Settings.presetIndex) {
            case 0:
                this.tvCustom.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.bg_eq_selected_preset));
                this.tvNormal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvClassic.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvDance.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFlat.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFolk.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHeavyMetal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHipHop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvJazz.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvPop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvRock.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvCustom.setTextColor(Color.parseColor("#000000"));
                this.tvNormal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvClassic.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvDance.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFlat.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFolk.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHeavyMetal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHipHop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvJazz.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvPop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvRock.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvCustom.setTypeface(this.boldTypeface);
                this.tvNormal.setTypeface(this.regularTypeface);
                this.tvClassic.setTypeface(this.regularTypeface);
                this.tvDance.setTypeface(this.regularTypeface);
                this.tvFlat.setTypeface(this.regularTypeface);
                this.tvFolk.setTypeface(this.regularTypeface);
                this.tvHeavyMetal.setTypeface(this.regularTypeface);
                this.tvHipHop.setTypeface(this.regularTypeface);
                this.tvJazz.setTypeface(this.regularTypeface);
                this.tvPop.setTypeface(this.regularTypeface);
                this.tvRock.setTypeface(this.regularTypeface);
                return;
            case 1:
                this.tvCustom.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvNormal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.bg_eq_selected_preset));
                this.tvClassic.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvDance.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFlat.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFolk.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHeavyMetal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHipHop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvJazz.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvPop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvRock.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvCustom.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvNormal.setTextColor(Color.parseColor("#000000"));
                this.tvClassic.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvDance.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFlat.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFolk.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHeavyMetal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHipHop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvJazz.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvPop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvRock.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvCustom.setTypeface(this.regularTypeface);
                this.tvNormal.setTypeface(this.boldTypeface);
                this.tvClassic.setTypeface(this.regularTypeface);
                this.tvDance.setTypeface(this.regularTypeface);
                this.tvFlat.setTypeface(this.regularTypeface);
                this.tvFolk.setTypeface(this.regularTypeface);
                this.tvHeavyMetal.setTypeface(this.regularTypeface);
                this.tvHipHop.setTypeface(this.regularTypeface);
                this.tvJazz.setTypeface(this.regularTypeface);
                this.tvPop.setTypeface(this.regularTypeface);
                this.tvRock.setTypeface(this.regularTypeface);
                return;
            case 2:
                this.tvCustom.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvNormal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvClassic.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.bg_eq_selected_preset));
                this.tvDance.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFlat.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFolk.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHeavyMetal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHipHop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvJazz.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvPop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvRock.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvCustom.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvNormal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvClassic.setTextColor(Color.parseColor("#000000"));
                this.tvDance.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFlat.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFolk.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHeavyMetal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHipHop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvJazz.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvPop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvRock.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvCustom.setTypeface(this.regularTypeface);
                this.tvNormal.setTypeface(this.regularTypeface);
                this.tvClassic.setTypeface(this.boldTypeface);
                this.tvDance.setTypeface(this.regularTypeface);
                this.tvFlat.setTypeface(this.regularTypeface);
                this.tvFolk.setTypeface(this.regularTypeface);
                this.tvHeavyMetal.setTypeface(this.regularTypeface);
                this.tvHipHop.setTypeface(this.regularTypeface);
                this.tvJazz.setTypeface(this.regularTypeface);
                this.tvPop.setTypeface(this.regularTypeface);
                this.tvRock.setTypeface(this.regularTypeface);
                return;
            case 3:
                this.tvCustom.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvNormal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvClassic.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvDance.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.bg_eq_selected_preset));
                this.tvFlat.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFolk.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHeavyMetal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHipHop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvJazz.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvPop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvRock.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvCustom.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvNormal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvClassic.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvDance.setTextColor(Color.parseColor("#000000"));
                this.tvFlat.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFolk.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHeavyMetal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHipHop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvJazz.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvPop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvRock.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvCustom.setTypeface(this.regularTypeface);
                this.tvNormal.setTypeface(this.regularTypeface);
                this.tvClassic.setTypeface(this.regularTypeface);
                this.tvDance.setTypeface(this.boldTypeface);
                this.tvFlat.setTypeface(this.regularTypeface);
                this.tvFolk.setTypeface(this.regularTypeface);
                this.tvHeavyMetal.setTypeface(this.regularTypeface);
                this.tvHipHop.setTypeface(this.regularTypeface);
                this.tvJazz.setTypeface(this.regularTypeface);
                this.tvPop.setTypeface(this.regularTypeface);
                this.tvRock.setTypeface(this.regularTypeface);
                return;
            case 4:
                this.tvCustom.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvNormal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvClassic.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvDance.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFlat.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.bg_eq_selected_preset));
                this.tvFolk.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHeavyMetal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHipHop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvJazz.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvPop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvRock.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvCustom.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvNormal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvClassic.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvDance.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFlat.setTextColor(Color.parseColor("#000000"));
                this.tvFolk.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHeavyMetal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHipHop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvJazz.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvPop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvRock.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvCustom.setTypeface(this.regularTypeface);
                this.tvNormal.setTypeface(this.regularTypeface);
                this.tvClassic.setTypeface(this.regularTypeface);
                this.tvDance.setTypeface(this.regularTypeface);
                this.tvFlat.setTypeface(this.boldTypeface);
                this.tvFolk.setTypeface(this.regularTypeface);
                this.tvHeavyMetal.setTypeface(this.regularTypeface);
                this.tvHipHop.setTypeface(this.regularTypeface);
                this.tvJazz.setTypeface(this.regularTypeface);
                this.tvPop.setTypeface(this.regularTypeface);
                this.tvRock.setTypeface(this.regularTypeface);
                return;
            case 5:
                this.tvCustom.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvNormal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvClassic.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvDance.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFlat.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFolk.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.bg_eq_selected_preset));
                this.tvHeavyMetal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHipHop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvJazz.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvPop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvRock.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvCustom.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvNormal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvClassic.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvDance.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFlat.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFolk.setTextColor(Color.parseColor("#000000"));
                this.tvHeavyMetal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHipHop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvJazz.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvPop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvRock.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvCustom.setTypeface(this.regularTypeface);
                this.tvNormal.setTypeface(this.regularTypeface);
                this.tvClassic.setTypeface(this.regularTypeface);
                this.tvDance.setTypeface(this.regularTypeface);
                this.tvFlat.setTypeface(this.regularTypeface);
                this.tvFolk.setTypeface(this.boldTypeface);
                this.tvHeavyMetal.setTypeface(this.regularTypeface);
                this.tvHipHop.setTypeface(this.regularTypeface);
                this.tvJazz.setTypeface(this.regularTypeface);
                this.tvPop.setTypeface(this.regularTypeface);
                this.tvRock.setTypeface(this.regularTypeface);
                return;
            case 6:
                this.tvCustom.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvNormal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvClassic.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvDance.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFlat.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFolk.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHeavyMetal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.bg_eq_selected_preset));
                this.tvHipHop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvJazz.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvPop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvRock.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvCustom.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvNormal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvClassic.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvDance.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFlat.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFolk.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHeavyMetal.setTextColor(Color.parseColor("#000000"));
                this.tvHipHop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvJazz.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvPop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvRock.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvCustom.setTypeface(this.regularTypeface);
                this.tvNormal.setTypeface(this.regularTypeface);
                this.tvClassic.setTypeface(this.regularTypeface);
                this.tvDance.setTypeface(this.regularTypeface);
                this.tvFlat.setTypeface(this.regularTypeface);
                this.tvFolk.setTypeface(this.regularTypeface);
                this.tvHeavyMetal.setTypeface(this.boldTypeface);
                this.tvHipHop.setTypeface(this.regularTypeface);
                this.tvJazz.setTypeface(this.regularTypeface);
                this.tvPop.setTypeface(this.regularTypeface);
                this.tvRock.setTypeface(this.regularTypeface);
                return;
            case 7:
                this.tvCustom.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvNormal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvClassic.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvDance.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFlat.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFolk.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHeavyMetal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHipHop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.bg_eq_selected_preset));
                this.tvJazz.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvPop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvRock.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvCustom.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvNormal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvClassic.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvDance.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFlat.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFolk.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHeavyMetal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHipHop.setTextColor(Color.parseColor("#000000"));
                this.tvJazz.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvPop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvRock.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvCustom.setTypeface(this.regularTypeface);
                this.tvNormal.setTypeface(this.regularTypeface);
                this.tvClassic.setTypeface(this.regularTypeface);
                this.tvDance.setTypeface(this.regularTypeface);
                this.tvFlat.setTypeface(this.regularTypeface);
                this.tvFolk.setTypeface(this.regularTypeface);
                this.tvHeavyMetal.setTypeface(this.regularTypeface);
                this.tvHipHop.setTypeface(this.boldTypeface);
                this.tvJazz.setTypeface(this.regularTypeface);
                this.tvPop.setTypeface(this.regularTypeface);
                this.tvRock.setTypeface(this.regularTypeface);
                return;
            case 8:
                this.tvCustom.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvNormal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvClassic.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvDance.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFlat.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFolk.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHeavyMetal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHipHop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvJazz.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.bg_eq_selected_preset));
                this.tvPop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvRock.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvCustom.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvNormal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvClassic.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvDance.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFlat.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFolk.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHeavyMetal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHipHop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvJazz.setTextColor(Color.parseColor("#000000"));
                this.tvPop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvRock.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvCustom.setTypeface(this.regularTypeface);
                this.tvNormal.setTypeface(this.regularTypeface);
                this.tvClassic.setTypeface(this.regularTypeface);
                this.tvDance.setTypeface(this.regularTypeface);
                this.tvFlat.setTypeface(this.regularTypeface);
                this.tvFolk.setTypeface(this.regularTypeface);
                this.tvHeavyMetal.setTypeface(this.regularTypeface);
                this.tvHipHop.setTypeface(this.regularTypeface);
                this.tvJazz.setTypeface(this.boldTypeface);
                this.tvPop.setTypeface(this.regularTypeface);
                this.tvRock.setTypeface(this.regularTypeface);
                return;
            case 9:
                this.tvCustom.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvNormal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvClassic.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvDance.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFlat.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFolk.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHeavyMetal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHipHop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvJazz.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvPop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.bg_eq_selected_preset));
                this.tvRock.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvCustom.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvNormal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvClassic.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvDance.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFlat.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFolk.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHeavyMetal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHipHop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvJazz.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvPop.setTextColor(Color.parseColor("#000000"));
                this.tvRock.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvCustom.setTypeface(this.regularTypeface);
                this.tvNormal.setTypeface(this.regularTypeface);
                this.tvClassic.setTypeface(this.regularTypeface);
                this.tvDance.setTypeface(this.regularTypeface);
                this.tvFlat.setTypeface(this.regularTypeface);
                this.tvFolk.setTypeface(this.regularTypeface);
                this.tvHeavyMetal.setTypeface(this.regularTypeface);
                this.tvHipHop.setTypeface(this.regularTypeface);
                this.tvJazz.setTypeface(this.regularTypeface);
                this.tvPop.setTypeface(this.boldTypeface);
                this.tvRock.setTypeface(this.regularTypeface);
                return;
            case 10:
                this.tvCustom.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvNormal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvClassic.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvDance.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFlat.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvFolk.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHeavyMetal.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvHipHop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvJazz.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvPop.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.empty));
                this.tvRock.setBackground(ContextCompat.getDrawable(this.context, com.zendenex.mp3musicplayer.R.drawable.bg_eq_selected_preset));
                this.tvCustom.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvNormal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvClassic.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvDance.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFlat.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvFolk.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHeavyMetal.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvHipHop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvJazz.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvPop.setTextColor(Color.parseColor("#FFFFFF"));
                this.tvRock.setTextColor(Color.parseColor("#000000"));
                this.tvCustom.setTypeface(this.regularTypeface);
                this.tvNormal.setTypeface(this.regularTypeface);
                this.tvClassic.setTypeface(this.regularTypeface);
                this.tvDance.setTypeface(this.regularTypeface);
                this.tvFlat.setTypeface(this.regularTypeface);
                this.tvFolk.setTypeface(this.regularTypeface);
                this.tvHeavyMetal.setTypeface(this.regularTypeface);
                this.tvHipHop.setTypeface(this.regularTypeface);
                this.tvJazz.setTypeface(this.regularTypeface);
                this.tvPop.setTypeface(this.regularTypeface);
                this.tvRock.setTypeface(this.boldTypeface);
                return;
            default:
                return;
        }
    }

    /**
     * Builds the fragment with its audio session id packed into the argument bundle.
     */
    public static class Builder {

        /**
         * This stays -1 unless set. build still writes it under "audio_session_id", so
         * setupEqualizer then passes -1 to the Equalizer.
         */
        public int sessionId = -1;

        public DialogEqualizerFragment build() {
            int sessionId = this.sessionId;
            Bundle bundle = new Bundle();
            bundle.putInt("audio_session_id", sessionId);
            final DialogEqualizerFragment dialogEqualizerFragment = new DialogEqualizerFragment();
            dialogEqualizerFragment.setArguments(bundle);
            return dialogEqualizerFragment;
        }
    }

}
