/*
 * Drives an audio equalizer panel for LibVLC players. bind finds the seek bars, preset labels and
 * on/off icons in a view, attaches a listener to each, and calls applyEqualizer, which builds a
 * MediaPlayer.Equalizer from presetIndex (or, at index 18, from bandLevels and preAmp), maps its
 * amplitudes onto 0..41 seek bar positions and, while the on icon shows, hands it to the open
 * video and stream players. setControlsEnabled switches the controls on or off, and
 * updatePresetStyles highlights the label matching presetIndex. All state sits in public fields,
 * and bind must run before any other method since each one uses the views it stores.
 */
package app.media;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.listeners.ActionClickListener2;
import app.listeners.ActionClickListener4;
import app.listeners.ActionClickListener5;
import app.listeners.ControlClickListener;
import app.listeners.ControlClickListener2;
import app.listeners.DispatchClickListener;
import app.listeners.DispatchClickListener2;
import app.listeners.MenuClickListener;
import app.listeners.MiscClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.PlaybackClickListener;
import app.listeners.PlayerActionClickListener;
import app.listeners.PlayerClickListener;
import app.listeners.PlayerClickListener2;
import app.listeners.PlayerClickListener3;
import app.listeners.PlayerControlClickListener;
import app.listeners.PlayerControlsClickListener;
import app.listeners.SettingsClickListener;
import app.listeners.ToolbarClickListener3;

import com.zendenex.mp3musicplayer.R;

import static androidx.core.content.ContextCompat.getDrawable;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

import org.videolan.libvlc.MediaPlayer;

/**
 * Each listener built in bind receives this panel itself, and every field is public, so the panel
 * object is the state shared between those listeners and the methods here. applyEqualizer and
 * updatePresetStyles read the fields at the moment they are called and keep no copies of their
 * own, so they show whatever the fields hold then.
 */
public class EqualizerPanel {
    /**
     * Reassigned by every constructor call, so it refers to the most recently constructed panel,
     * which need not be the one most recently bound; it stays null until a panel is constructed.
     */
    public static EqualizerPanel instance;

    /**
     * The activity given to bind. updatePresetStyles resolves all of its drawables through this,
     * so that method needs bind to have run first.
     */
    public Context context;
    /**
     * The view passed to bind; every lookup in bind searches inside it, so every id used there
     * must be present in that layout.
     */
    public View rootView;
    /**
     * Loaded once in bind; updatePresetStyles gives boldFont to the selected preset label and
     * regularFont to the other eighteen.
     */
    public Typeface boldFont, regularFont;
    /**
     * Null until applyEqualizer first runs. Any presetIndex other than 18 replaces it with a new
     * object on each call, while index 18 keeps the existing object and overwrites its bands and
     * preamp, creating one from preset 17 only if it is still null.
     */
    public MediaPlayer.Equalizer equalizer = null;
    /**
     * Only applyEqualizer reads this, turning it into icon visibility, control enablement and
     * touch-area alpha; setting it alone changes nothing on screen until applyEqualizer runs
     * again.
     */
    public boolean enabled = false;
    /**
     * Indices 0 to 17 go straight to Equalizer.createFromPreset, and each highlights one label in
     * updatePresetStyles; 18 selects the custom path in applyEqualizer and marks customLabel. A
     * value outside 0..18 matches no case in updatePresetStyles, which then leaves every label as
     * it was.
     */
    public int presetIndex = 0;
    /**
     * Custom band amplitudes, with entry i feeding band i on the custom path. bind fills it with
     * ten copies of -1.11022e-15f only when it is still null, so a list assigned earlier, or kept
     * from an earlier bind, is left as it is.
     */
    public ArrayList<Float> bandLevels = null;
    /**
     * One label per preset. In updatePresetStyles the first eighteen, in this declaration order,
     * stand for preset indices 17 down to 0, so technoLabel is 17 and flatLabel is 0, while
     * customLabel is 18.
     */
    public TextView technoLabel, softRockLabel, softLabel, skaLabel,
            rockLabel, reggaeLabel, popLabel, partyLabel, liveLabel,
            largeHallLabel, headphoneLabel, trebleLabel, bassTrebleLabel,
            bassLabel, danceLabel, clubLabel, classicLabel, flatLabel, customLabel;
    /**
     * band0 to band9 show equalizer bands 0 to 9 and preAmpSeekBar the preamp; applyEqualizer
     * gives each a maximum of 41 and sets their positions from the equalizer's values.
     */
    public SeekBar band0, band1, band2, band3, band4, band5, band6, band7, band8, band9, preAmpSeekBar;
    /**
     * After applyEqualizer exactly one of these is visible, eqOnIcon when enabled and eqOffIcon
     * otherwise; the final push to the players tests eqOnIcon's visibility, not the enabled field.
     */
    public ImageView eqOnIcon, eqOffIcon;
    /**
     * Gets alpha 1.0 when enabled and 0.5 when disabled; setControlsEnabled does not touch it, so
     * only its look changes.
     */
    public LinearLayout touchArea;
    /**
     * Preamp applied on the custom path. The starting value 12 maps to preamp bar position
     * (int)(12 - 21) + 41 = -9 + 41 = 32. The preset path replaces it with the preset's own
     * preamp, so a later switch to index 18 applies that value unless the field is changed in
     * between.
     */
    public float preAmp = 12;

    /**
     * Only publishes itself through instance; no view is attached yet, so bind has to follow
     * before applyEqualizer, setControlsEnabled or updatePresetStyles.
     */
    public EqualizerPanel() {
        instance = this;
    }

    /**
     * Stores the view and activity, looks up every control, attaches listeners, draws the current
     * state through applyEqualizer and finally defaults bandLevels. Each lookup result is used
     * right away, either to attach a listener or, for touchArea, inside applyEqualizer, so an id
     * absent from the view leaves a null field that fails on its first use. Calling bind again
     * with a new view rebinds all view fields and listeners but keeps equalizer, presetIndex,
     * bandLevels and preAmp.
     */
    public void bind(Activity activity, View view) {
        this.rootView = view;
        this.context = activity;

        // Fonts come from the activity's resources and are reused on every updatePresetStyles call
        // rather than loaded again.
        boldFont = ResourcesCompat.getFont(activity, R.font.lato_bold);
        regularFont = ResourcesCompat.getFont(activity, R.font.lato_regular);

        // touchArea gets no listener; applyEqualizer only changes its alpha.
        touchArea = rootView.findViewById(R.id.ll_equalizer_touch);
        // Bar fields follow the id number, seekBar0 into band0 through seekBar9 into band9; the
        // switch in applyEqualizer places band i's value on band i, so this pairing decides which
        // bar shows which band.
        band0 = rootView.findViewById(R.id.seekBar0);
        band1 = rootView.findViewById(R.id.seekBar1);
        band2 = rootView.findViewById(R.id.seekBar2);
        band3 = rootView.findViewById(R.id.seekBar3);
        band4 = rootView.findViewById(R.id.seekBar4);
        band5 = rootView.findViewById(R.id.seekBar5);
        band6 = rootView.findViewById(R.id.seekBar6);
        band7 = rootView.findViewById(R.id.seekBar7);
        band8 = rootView.findViewById(R.id.seekBar8);
        band9 = rootView.findViewById(R.id.seekBar9);
        // The preamp bar shares the 0..41 scale of the band bars and the same value-to-position
        // mapping.
        preAmpSeekBar = rootView.findViewById(R.id.sb_amp);

        // Label lookups for the nineteen presets; bassLabel's id is R.id.full_bass, without the
        // tv_ prefix the other label ids carry.
        technoLabel = rootView.findViewById(R.id.tv_techno);
        softRockLabel = rootView.findViewById(R.id.tv_soft_rock);
        softLabel = rootView.findViewById(R.id.tv_soft);
        skaLabel = rootView.findViewById(R.id.tv_ska);
        rockLabel = rootView.findViewById(R.id.tv_rock);
        reggaeLabel = rootView.findViewById(R.id.tv_reggae);
        popLabel = rootView.findViewById(R.id.tv_pop);
        partyLabel = rootView.findViewById(R.id.tv_party);
        liveLabel = rootView.findViewById(R.id.tv_live);
        largeHallLabel = rootView.findViewById(R.id.tv_large_hall);
        headphoneLabel = rootView.findViewById(R.id.tv_headphone);
        trebleLabel = rootView.findViewById(R.id.tv_full_treble);
        bassTrebleLabel = rootView.findViewById(R.id.tv_full_bass_treble);
        bassLabel = rootView.findViewById(R.id.full_bass);
        danceLabel = rootView.findViewById(R.id.tv_dance);
        clubLabel = rootView.findViewById(R.id.tv_club);
        classicLabel = rootView.findViewById(R.id.tv_classic);
        flatLabel = rootView.findViewById(R.id.tv_flat);
        customLabel = rootView.findViewById(R.id.tv_custom);
        // applyEqualizer shows exactly one of these two icons and hides the other.
        eqOffIcon = rootView.findViewById(R.id.iv_eq_off);
        eqOnIcon = rootView.findViewById(R.id.iv_eq_on);

        // Each label gets its own listener instance built with this panel and an integer; the
        // meaning of that integer lives in each listener class, so check the class before changing
        // the value. technoLabel is the label updatePresetStyles marks for index 17.
        technoLabel.setOnClickListener(new MiscClickListener(this, 3));
        // softRockLabel is the label updatePresetStyles marks for index 16.
        softRockLabel.setOnClickListener(new ActionClickListener2(this, 6));
        // softLabel is marked by updatePresetStyles for index 15.
        softLabel.setOnClickListener(new MultiActionClickListener(this, 6));
        // skaLabel is marked by updatePresetStyles for index 14.
        skaLabel.setOnClickListener(new PlayerClickListener2(this, 4));
        // rockLabel is marked by updatePresetStyles for index 13.
        rockLabel.setOnClickListener(new ViewActionClickListener(this, 6));
        // reggaeLabel is marked by updatePresetStyles for index 12.
        reggaeLabel.setOnClickListener(new ControlClickListener2(this, 6));
        // popLabel is marked by updatePresetStyles for index 11.
        popLabel.setOnClickListener(new SettingsClickListener(this, 6));
        // partyLabel is marked by updatePresetStyles for index 10.
        partyLabel.setOnClickListener(new ControlClickListener(this, 5));
        // liveLabel is marked by updatePresetStyles for index 9.
        liveLabel.setOnClickListener(new ToolbarClickListener3(this, 4));
        // largeHallLabel is marked by updatePresetStyles for index 8.
        largeHallLabel.setOnClickListener(new ViewActionClickListener2(this, 6));
        // headphoneLabel is marked by updatePresetStyles for index 7.
        headphoneLabel.setOnClickListener(new PlayerControlClickListener(this, 6));
        // trebleLabel is marked by updatePresetStyles for index 6.
        trebleLabel.setOnClickListener(new PlayerActionClickListener(this, 6));
        // bassTrebleLabel is marked by updatePresetStyles for index 5.
        bassTrebleLabel.setOnClickListener(new PlayerClickListener3(this, 6));
        // bassLabel is marked by updatePresetStyles for index 4.
        bassLabel.setOnClickListener(new ActionClickListener5(this, 6));
        // danceLabel is marked by updatePresetStyles for index 3.
        danceLabel.setOnClickListener(new PlaybackClickListener(this, 7));
        // clubLabel is marked by updatePresetStyles for index 2.
        clubLabel.setOnClickListener(new DispatchClickListener(this, 6));
        // classicLabel is marked by updatePresetStyles for index 1.
        classicLabel.setOnClickListener(new PlayerClickListener(this, 5));
        // flatLabel is marked by updatePresetStyles for index 0.
        flatLabel.setOnClickListener(new ActionClickListener4(this, 8));
        // customLabel stands for index 18, the only index that takes the custom path in
        // applyEqualizer instead of a library preset.
        customLabel.setOnClickListener(new DispatchClickListener2(this, 7));
        // The icons are not among the views setControlsEnabled disables, so these two listeners
        // stay reachable while the panel is off.
        eqOffIcon.setOnClickListener(new PlayerControlsClickListener(this, 6));
        // eqOnIcon is the visible one of the pair only while enabled was true at the last
        // applyEqualizer call.
        eqOnIcon.setOnClickListener(new MenuClickListener(this, 6));

        // One listener instance per bar, each holding this panel; all eleven bars share the 0..41
        // scale that applyEqualizer sets just below.
        band0.setOnSeekBarChangeListener(new Band0SeekListener(this));
        band1.setOnSeekBarChangeListener(new Band1SeekListener(this));
        band2.setOnSeekBarChangeListener(new EqualizerBand2Listener(this));
        band3.setOnSeekBarChangeListener(new EqualizerBand3Listener(this));
        band4.setOnSeekBarChangeListener(new EqualizerBand4Listener(this));
        band5.setOnSeekBarChangeListener(new EqualizerBand5Listener(this));
        band6.setOnSeekBarChangeListener(new EqualizerBand6Listener(this));
        band7.setOnSeekBarChangeListener(new EqualizerBand7Listener(this));
        band8.setOnSeekBarChangeListener(new EqualizerBand8Listener(this));
        band9.setOnSeekBarChangeListener(new Band9SeekListener(this));
        // The preamp bar's position is written by both branches of applyEqualizer from getPreAmp.
        preAmpSeekBar.setOnSeekBarChangeListener(new PreampSeekListener(this));

        // Draws enabled state, preset and bar positions before bandLevels is defaulted; on the
        // presetIndex 18 path applyEqualizer iterates bandLevels, so that path needs a non-null
        // list at this point.
        applyEqualizer();

        // Defaults only a missing list, so stored levels survive rebinding the panel to a new
        // view.
        if (bandLevels == null) {
            bandLevels = new ArrayList<>();

            // Ten entries, matching the ten band bars; the custom path calls setAmp once per
            // entry.
            for (int i = 0; i < 10; i++) {
                // The same float applyEqualizer compares against when mapping amplitudes; when
                // getAmp reports exactly this value the bar is set to position 20.
                bandLevels.add(-1.11022e-15f);
            }
        }
    }

    /**
     * Rebuilds the panel from its fields and, when enabled, pushes the result to the players. The
     * preset path resets preAmp from the preset; the custom path writes bandLevels and preAmp into
     * the equalizer. Bar positions are then read back from the equalizer itself rather than from
     * bandLevels, so the bars show whatever getAmp and getPreAmp report, on both paths alike.
     */
    public void applyEqualizer() {
        // The icon visibility set in these two branches is what the block at the end tests before
        // calling the players.
        if (enabled) {
            eqOnIcon.setVisibility(View.VISIBLE);
            eqOffIcon.setVisibility(View.GONE);
            // Bars and preset labels are enabled together; the icons stay as they are.
            setControlsEnabled(true);
            touchArea.setAlpha(1.0f);
        } else {
            eqOffIcon.setVisibility(View.VISIBLE);
            eqOnIcon.setVisibility(View.GONE);
            // Disabled look: bars and labels are switched off and touchArea drops to half opacity,
            // while the icons remain enabled so the panel can be switched back on.
            setControlsEnabled(false);
            touchArea.setAlpha(0.5f);
        }

        // Maxima come before any position below, since a seek bar clamps its progress to the
        // current maximum; the scale is 0..41, and 20 is the position for an amplitude of exactly
        // zero.
        band0.setMax(41);
        band1.setMax(41);
        band2.setMax(41);
        band3.setMax(41);
        band4.setMax(41);
        band5.setMax(41);
        band6.setMax(41);
        band7.setMax(41);
        band8.setMax(41);
        band9.setMax(41);
        preAmpSeekBar.setMax(41);

        // Preset 18 is the custom preset, built from the stored band levels
        if (presetIndex == 18) {
            // An existing equalizer, possibly built from another preset, is reused and overwritten
            // in place; only a null one gets preset 17 as its starting point.
            if (equalizer == null) {
                // Preset 17 is only a base: the loop below overwrites as many of its bands as
                // bandLevels holds, and its preamp is replaced by preAmp.
                equalizer = MediaPlayer.Equalizer.createFromPreset(17);
            }

            // The loop length comes from bandLevels, not getBandCount, so the list size sets how
            // many setAmp calls happen; after bind's default that is ten.
            for (int i = 0; i < bandLevels.size(); i++) {
                // Entry i becomes band i; with bind's default every band receives -1.11022e-15f.
                equalizer.setAmp(i, bandLevels.get(i));
            }

            // The custom preamp is taken from the preAmp field, which the preset branch overwrites
            // whenever it runs.
            equalizer.setPreAmp(preAmp);

            // Stays 20 when the preamp is exactly zero, since zero takes neither branch, or when
            // it equals -1.11022e-15f exactly.
            int progress = 20;
            // A preamp p becomes a position by (int)(p - 21) + 41 when positive and (int)(p - 20)
            // + 41 when negative, with the int cast truncating toward zero.
            if (equalizer.getPreAmp() != -1.11022e-15f) {
                if (equalizer.getPreAmp() > 0) {
                    // Positive examples: 0.5 gives (int)(-20.5) + 41 = -20 + 41 = 21, 12 gives 32
                    // and 21 gives 41; a value of 22 or more yields more than 41, which the seek
                    // bar clamps to 41.
                    progress = (int) (equalizer.getPreAmp() - 21f) + 41;
                } else if (equalizer.getPreAmp() < 0) {
                    // Negative examples: -1 gives (int)(-21) + 41 = 20, -20 gives 1 and -21 gives
                    // 0; a value of -22 or lower yields a negative position, which the seek bar
                    // clamps to 0.
                    progress = (int) (equalizer.getPreAmp() - 20f) + 41;
                }
            }

            // Written only after setMax(41) above, so the clamping bound is 41.
            preAmpSeekBar.setProgress(progress);
        } else {
            // A fresh equalizer for every call with an index other than 18; the old object is
            // dropped and bandLevels is not touched, so switching back to 18 reapplies the stored
            // custom bands.
            equalizer = MediaPlayer.Equalizer.createFromPreset(presetIndex);
            // From here preAmp mirrors the preset, and the custom branch applies this value if
            // presetIndex later becomes 18.
            preAmp = equalizer.getPreAmp();

            // Same preamp mapping as in the custom branch.
            int progress = 20;
            if (equalizer.getPreAmp() != -1.11022e-15f) {
                if (equalizer.getPreAmp() > 0) {
                    // A preset preamp of 6 gives (int)(-15) + 41 = 26.
                    progress = (int) (equalizer.getPreAmp() - 21f) + 41;
                } else if (equalizer.getPreAmp() < 0) {
                    // A preset preamp of -5 gives (int)(-25) + 41 = 16.
                    progress = (int) (equalizer.getPreAmp() - 20f) + 41;
                }
            }

            preAmpSeekBar.setProgress(progress);
        }

        // Positions come from the equalizer for every band LibVLC reports through getBandCount; an
        // index above 9 matches no case and is ignored, and if fewer than ten bands are reported
        // the remaining bars keep their old positions.
        for (int i = 0; i < MediaPlayer.Equalizer.getBandCount(); i++) {
            // Reset for every band so that an amplitude of exactly zero, which takes neither
            // branch, lands at 20.
            int progress = 20;
            // Same mapping as for the preamp.
            if (equalizer.getAmp(i) != -1.11022e-15f) {
                if (equalizer.getAmp(i) > 0) {
                    // Positive amplitude example: 3.5 gives (int)(-17.5) + 41 = -17 + 41 = 24.
                    progress = (int) (equalizer.getAmp(i) - 21f) + 41;
                } else if (equalizer.getAmp(i) < 0) {
                    // Negative amplitude example: -3.5 gives (int)(-23.5) + 41 = -23 + 41 = 18.
                    progress = (int) (equalizer.getAmp(i) - 20f) + 41;
                }
            }

            // Band index i goes to bar band<i>; keep these cases in step with the seekBar ids
            // looked up in bind.
            switch (i) {
                case 0:
                    band0.setProgress(progress);
                    break;
                case 1:
                    band1.setProgress(progress);
                    break;
                case 2:
                    band2.setProgress(progress);
                    break;
                case 3:
                    band3.setProgress(progress);
                    break;
                case 4:
                    band4.setProgress(progress);
                    break;
                case 5:
                    band5.setProgress(progress);
                    break;
                case 6:
                    band6.setProgress(progress);
                    break;
                case 7:
                    band7.setProgress(progress);
                    break;
                case 8:
                    band8.setProgress(progress);
                    break;
                case 9:
                    band9.setProgress(progress);
                    break;
            }
        }

        // Only the enabled state reaches the players; when disabled, this method calls neither
        // player.
        if (eqOnIcon.getVisibility() == View.VISIBLE) {
            // Both player calls share one try, so an exception from the video player call skips
            // the stream player.
            try {
                // The local video player is used only while the static activity reference is set
                // and that activity is not destroyed.
                if (VideoActions.videoPlayerActivity != null && !VideoActions.videoPlayerActivity.isDestroyed()) {
                    VideoActions.videoPlayerActivity.mediaPlayer.setEqualizer(equalizer);
                }
                // Runs whether or not the local video player was present; applyToStream makes its
                // own checks.
                applyToStream(equalizer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The network stream player opens this panel too: while it is alive the equalizer (null for
     * off) is sent to its player as well, not only when its stream next starts.
     */
    public static void applyToStream(MediaPlayer.Equalizer equalizer) {
        // Read once into a local so the checks and the call all see the same activity even if the
        // static field is reassigned meanwhile.
        StreamVideoPlayerActivity stream = VideoActions.streamVideoPlayerActivity;
        // Returns without action when there is no stream activity, when it is destroyed, or when
        // its player is not yet created.
        if (stream != null && !stream.isDestroyed() && stream.mediaPlayer != null) {
            stream.mediaPlayer.setEqualizer(equalizer);
        }
    }

    /**
     * Sets the enabled state of all eleven bars and all nineteen preset labels at once; the on/off
     * icons and touchArea are not touched, which keeps the icons usable while the panel is off.
     * The parameter shadows the field of the same name and leaves that field unchanged.
     */
    public void setControlsEnabled(boolean enabled) {
        if (enabled) {
            // Bars first, then labels, each group in field declaration order.
            band0.setEnabled(true);
            band1.setEnabled(true);
            band2.setEnabled(true);
            band3.setEnabled(true);
            band4.setEnabled(true);
            band5.setEnabled(true);
            band6.setEnabled(true);
            band7.setEnabled(true);
            band8.setEnabled(true);
            band9.setEnabled(true);
            preAmpSeekBar.setEnabled(true);

            // Labels follow the bars, so picking a preset and moving a band become available
            // together.
            technoLabel.setEnabled(true);
            softRockLabel.setEnabled(true);
            softLabel.setEnabled(true);
            skaLabel.setEnabled(true);
            rockLabel.setEnabled(true);
            reggaeLabel.setEnabled(true);
            popLabel.setEnabled(true);
            partyLabel.setEnabled(true);
            liveLabel.setEnabled(true);
            largeHallLabel.setEnabled(true);
            headphoneLabel.setEnabled(true);
            trebleLabel.setEnabled(true);
            bassTrebleLabel.setEnabled(true);
            bassLabel.setEnabled(true);
            danceLabel.setEnabled(true);
            clubLabel.setEnabled(true);
            classicLabel.setEnabled(true);
            flatLabel.setEnabled(true);
            customLabel.setEnabled(true);
        } else {
            // Mirror of the branch above with the same views in the same order; a control added to
            // one branch needs adding to the other.
            band0.setEnabled(false);
            band1.setEnabled(false);
            band2.setEnabled(false);
            band3.setEnabled(false);
            band4.setEnabled(false);
            band5.setEnabled(false);
            band6.setEnabled(false);
            band7.setEnabled(false);
            band8.setEnabled(false);
            band9.setEnabled(false);
            preAmpSeekBar.setEnabled(false);

            // Disabled views do not fire their click listeners, so no preset label responds while
            // the panel is off.
            technoLabel.setEnabled(false);
            softRockLabel.setEnabled(false);
            softLabel.setEnabled(false);
            skaLabel.setEnabled(false);
            rockLabel.setEnabled(false);
            reggaeLabel.setEnabled(false);
            popLabel.setEnabled(false);
            partyLabel.setEnabled(false);
            liveLabel.setEnabled(false);
            largeHallLabel.setEnabled(false);
            headphoneLabel.setEnabled(false);
            trebleLabel.setEnabled(false);
            bassTrebleLabel.setEnabled(false);
            bassLabel.setEnabled(false);
            danceLabel.setEnabled(false);
            clubLabel.setEnabled(false);
            classicLabel.setEnabled(false);
            flatLabel.setEnabled(false);
            customLabel.setEnabled(false);
        }
    }

    /**
     * Marks the label for presetIndex: it gets bg_eq_selected_preset, black text and boldFont,
     * while every other label gets the empty drawable, white text and regularFont. Each case
     * restyles all nineteen labels, so no earlier highlight survives. It changes neither the
     * equalizer nor the bars and does not call applyEqualizer, so both methods have to run after
     * presetIndex changes for the highlight and the applied preset to agree. It needs bind to have
     * set context and the fonts.
     */
    public void updatePresetStyles() {
        // Indices 0 to 17 highlight the label at position 18 minus the index within each pass of
        // nineteen lines, and index 18 the 19th, customLabel: 0 flat, 1 classic, 2 club, 3 dance,
        // 4 bass, 5 bassTreble, 6 treble, 7 headphone, 8 largeHall, 9 live, 10 party, 11 pop, 12
        // reggae, 13 rock, 14 ska, 15 soft, 16 softRock, 17 techno.
        switch (presetIndex) {
            // Index 0, flatLabel (R.id.tv_flat), 18th per pass, bound in bind to
            // ActionClickListener4 with 8. Each case runs three passes over the same nineteen
            // labels in declaration order (background, text color, typeface), so a new label needs
            // a line in all three passes of all nineteen cases.
            case 0:
                // Background pass: one getDrawable call per label through the context stored by
                // bind, nineteen per call of this method.
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                // The one highlight background in this case; the matching black text and boldFont
                // for flatLabel follow in the next two passes, and all three must move together.
                flatLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                // Text color pass: parseColor runs for every label on every call, and #000000 goes
                // only to the selected label.
                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#000000"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                // Typeface pass with the fonts loaded in bind; boldFont goes only to the selected
                // label.
                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(boldFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 1, classicLabel (R.id.tv_classic), 17th per pass, bound to PlayerClickListener
            // with 5; applyEqualizer passes the same 1 to createFromPreset.
            case 1:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                // classicLabel alone gets the highlight drawable here; its black text and bold
                // font come in the following passes.
                classicLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#000000"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(boldFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 2, clubLabel (R.id.tv_club), 16th per pass, bound to DispatchClickListener
            // with 6; the matching equalizer comes from createFromPreset(2).
            case 2:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                // Highlight background for clubLabel; changing which label it lands on also means
                // changing the matching text color and typeface lines below.
                clubLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#000000"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(boldFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 3, danceLabel (R.id.tv_dance), 15th per pass, bound to PlaybackClickListener
            // with 7; its equalizer comes from createFromPreset(3).
            case 3:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                // danceLabel takes the highlight here and, in the next two passes, the black text
                // and boldFont.
                danceLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#000000"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(boldFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 4, bassLabel, looked up through R.id.full_bass, 14th per pass and bound to
            // ActionClickListener5 with 6; its equalizer comes from createFromPreset(4).
            case 4:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                // Highlight background for bassLabel, paired with its black text and bold typeface
                // further down in this case.
                bassLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#000000"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(boldFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 5, bassTrebleLabel (R.id.tv_full_bass_treble), 13th per pass, bound to
            // PlayerClickListener3 with 6; createFromPreset(5) builds its equalizer.
            case 5:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                // bassTrebleLabel is the only label with the highlight drawable in this case.
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#000000"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(boldFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 6, trebleLabel (R.id.tv_full_treble), 12th per pass, bound to
            // PlayerActionClickListener with 6; createFromPreset(6) builds its equalizer.
            case 6:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                // Highlight background for trebleLabel; the same label gets #000000 and boldFont
                // in the later passes.
                trebleLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#000000"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(boldFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 7, headphoneLabel (R.id.tv_headphone), 11th per pass, bound to
            // PlayerControlClickListener with 6; createFromPreset(7) builds its equalizer.
            case 7:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                // headphoneLabel alone is highlighted in this case, in all three passes.
                headphoneLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#000000"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(boldFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 8, largeHallLabel (R.id.tv_large_hall), 10th per pass, bound to
            // ViewActionClickListener2 with 6; createFromPreset(8) builds its equalizer.
            case 8:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                // Highlight background for largeHallLabel, matched by its black text and bold
                // typeface below.
                largeHallLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#000000"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(boldFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 9, liveLabel (R.id.tv_live), 9th per pass, bound to ToolbarClickListener3 with
            // 4; createFromPreset(9) builds its equalizer.
            case 9:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                // liveLabel takes the highlight drawable; every other label in this case gets the
                // empty one.
                liveLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#000000"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(boldFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 10, partyLabel (R.id.tv_party), 8th per pass, bound to ControlClickListener
            // with 5; createFromPreset(10) builds its equalizer.
            case 10:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                // Highlight background for partyLabel, paired with its black text and boldFont in
                // the later passes.
                partyLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#000000"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(boldFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 11, popLabel (R.id.tv_pop), 7th per pass, bound to SettingsClickListener with
            // 6; createFromPreset(11) builds its equalizer.
            case 11:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                // popLabel alone gets the highlight drawable in this case.
                popLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#000000"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(boldFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 12, reggaeLabel (R.id.tv_reggae), 6th per pass, bound to ControlClickListener2
            // with 6; createFromPreset(12) builds its equalizer.
            case 12:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                // Highlight background for reggaeLabel; its text color and typeface change with it
                // in the next two passes.
                reggaeLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#000000"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(boldFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 13, rockLabel (R.id.tv_rock), 5th per pass, bound to ViewActionClickListener
            // with 6; createFromPreset(13) builds its equalizer.
            case 13:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                // rockLabel is the one highlighted label in this case.
                rockLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#000000"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(boldFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 14, skaLabel (R.id.tv_ska), 4th per pass, bound to PlayerClickListener2 with
            // 4; createFromPreset(14) builds its equalizer.
            case 14:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                // Highlight background for skaLabel, matched by black text and boldFont further
                // down.
                skaLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#000000"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(boldFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 15, softLabel (R.id.tv_soft), 3rd per pass, bound to MultiActionClickListener
            // with 6; createFromPreset(15) builds its equalizer.
            case 15:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                // softLabel takes the highlight drawable; the other eighteen labels get the empty
                // one.
                softLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#000000"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(boldFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 16, softRockLabel (R.id.tv_soft_rock), 2nd per pass, bound to
            // ActionClickListener2 with 6; createFromPreset(16) builds its equalizer.
            case 16:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                // Highlight background for softRockLabel, paired with its black text and bold
                // typeface below.
                softRockLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#000000"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(boldFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 17, technoLabel (R.id.tv_techno), first in every pass, bound to
            // MiscClickListener with 3. Preset 17 is also the base applyEqualizer uses when the
            // custom path starts with a null equalizer, so a newly created custom equalizer begins
            // as this preset before bandLevels and preAmp overwrite it.
            case 17:
                // technoLabel alone gets the highlight drawable in this case.
                technoLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                customLabel.setBackground(getDrawable(context, R.drawable.empty));

                technoLabel.setTextColor(Color.parseColor("#000000"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#FFFFFF"));

                technoLabel.setTypeface(boldFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(regularFont);
                break;
            // Index 18, customLabel (R.id.tv_custom), last in every pass, bound to
            // DispatchClickListener2 with 7. It is the only index not passed to createFromPreset;
            // applyEqualizer builds its sound from bandLevels and preAmp instead.
            case 18:
                technoLabel.setBackground(getDrawable(context, R.drawable.empty));
                softRockLabel.setBackground(getDrawable(context, R.drawable.empty));
                softLabel.setBackground(getDrawable(context, R.drawable.empty));
                skaLabel.setBackground(getDrawable(context, R.drawable.empty));
                rockLabel.setBackground(getDrawable(context, R.drawable.empty));
                reggaeLabel.setBackground(getDrawable(context, R.drawable.empty));
                popLabel.setBackground(getDrawable(context, R.drawable.empty));
                partyLabel.setBackground(getDrawable(context, R.drawable.empty));
                liveLabel.setBackground(getDrawable(context, R.drawable.empty));
                largeHallLabel.setBackground(getDrawable(context, R.drawable.empty));
                headphoneLabel.setBackground(getDrawable(context, R.drawable.empty));
                trebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassTrebleLabel.setBackground(getDrawable(context, R.drawable.empty));
                bassLabel.setBackground(getDrawable(context, R.drawable.empty));
                danceLabel.setBackground(getDrawable(context, R.drawable.empty));
                clubLabel.setBackground(getDrawable(context, R.drawable.empty));
                classicLabel.setBackground(getDrawable(context, R.drawable.empty));
                flatLabel.setBackground(getDrawable(context, R.drawable.empty));
                // Highlight background for customLabel, the only case where the selected label is
                // the last line of each pass.
                customLabel.setBackground(getDrawable(context, R.drawable.bg_eq_selected_preset));

                technoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softRockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                softLabel.setTextColor(Color.parseColor("#FFFFFF"));
                skaLabel.setTextColor(Color.parseColor("#FFFFFF"));
                rockLabel.setTextColor(Color.parseColor("#FFFFFF"));
                reggaeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                popLabel.setTextColor(Color.parseColor("#FFFFFF"));
                partyLabel.setTextColor(Color.parseColor("#FFFFFF"));
                liveLabel.setTextColor(Color.parseColor("#FFFFFF"));
                largeHallLabel.setTextColor(Color.parseColor("#FFFFFF"));
                headphoneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                trebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassTrebleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bassLabel.setTextColor(Color.parseColor("#FFFFFF"));
                danceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                clubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                classicLabel.setTextColor(Color.parseColor("#FFFFFF"));
                flatLabel.setTextColor(Color.parseColor("#FFFFFF"));
                customLabel.setTextColor(Color.parseColor("#000000"));

                technoLabel.setTypeface(regularFont);
                softRockLabel.setTypeface(regularFont);
                softLabel.setTypeface(regularFont);
                skaLabel.setTypeface(regularFont);
                rockLabel.setTypeface(regularFont);
                reggaeLabel.setTypeface(regularFont);
                popLabel.setTypeface(regularFont);
                partyLabel.setTypeface(regularFont);
                liveLabel.setTypeface(regularFont);
                largeHallLabel.setTypeface(regularFont);
                headphoneLabel.setTypeface(regularFont);
                trebleLabel.setTypeface(regularFont);
                bassTrebleLabel.setTypeface(regularFont);
                bassLabel.setTypeface(regularFont);
                danceLabel.setTypeface(regularFont);
                clubLabel.setTypeface(regularFont);
                classicLabel.setTypeface(regularFont);
                flatLabel.setTypeface(regularFont);
                customLabel.setTypeface(boldFont);
                break;
        }
    }
}
