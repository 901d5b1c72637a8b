/*
 * Serves as the launch screen: the start button leads through a storage-permission check to an
 * interstitial ad that receives a RenameResultListener, while other controls share the app, rate
 * it and open a privacy link. When launched with the startPlayerScreen extra, it forwards to a
 * player screen one second later. The choice between the video and the music player comes from the
 * shared PlaybackController state. The permission flow is a loop. ensureStoragePermissionAndShowAd
 * requests both storage permissions under code 101, and onRequestPermissionsResult calls it again
 * on a grant, or explains how to enable the permissions in settings when the system will no longer
 * ask.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MyTukApp;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.Service.MusicNotificationService;

import app.media.PlaybackController;
import app.media.VideoActions;

import app.listeners.RenameResultListener;

import ads.NativeAdLoader;
import app.ads.InterstitialAdManager;

public class StartActivity extends AppCompatActivity {
    public static final int NONE=0;
    public LinearLayout rateUsLayout,shareLayout;
    /**
     * Held in a field so the dialog's button listeners, which are created before the dialog
     * exists, can dismiss it when tapped. Each new settings dialog replaces it.
     */
    public AlertDialog permissionDialog;
    @Override
    public void onBackPressed() {
        // Super is not called, so this activity is not finished. Back opens ExitActivity on top,
        // and StartActivity stays in the back stack beneath it.
        startActivity(new Intent(this, ExitActivity.class));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        if (getIntent().getBooleanExtra("startPlayerScreen", false)) {
            // The check runs one second after onCreate, so it reads the shared playback state as
            // it is then, not at launch. Example: playbackActive true with a live mediaPlayer
            // opens VideoPlayerActivity, and playbackActive false opens MusicPlayerActivity. A
            // null mediaPlayer at that moment opens nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent;
                    if (PlaybackController.playbackActive) {
                        intent = new Intent(StartActivity.this, VideoPlayerActivity.class);
                    } else {
                        intent = new Intent(StartActivity.this, MusicPlayerActivity.class);
                    }
                    if (PlaybackController.mediaPlayer != null) {
                        startActivity(intent);
                    }
                }
            }, 1000);
        }
        // Stores this instance in a static field of VideoActions where other code can reach it.
        // Each new StartActivity overwrites the reference.
        VideoActions.startActivity = StartActivity.this;
        try {
            // Re-posts the foreground notification only while audio is actually playing. If the
            // service instance is null, the resulting exception is caught and logged, so startup
            // continues.
            if (PlaybackController.mediaPlayer != null && PlaybackController.mediaPlayer.isPlaying()) {
                MusicNotificationService.instance.showForegroundNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rateUsLayout = findViewById(R.id.ll_rate_us);
        shareLayout = findViewById(R.id.ll_share);
        RelativeLayout StartBtn = findViewById(R.id.rl_start);
        FrameLayout admobNativeAd=findViewById(R.id.framSmall);
        RelativeLayout cardNativeAd=findViewById(R.id.rlBanner);

        StartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ensureStoragePermissionAndShowAd();
            }
        });
        NativeAdLoader.showNativeAd(StartActivity.this,admobNativeAd,cardNativeAd,1);

        shareLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "share app");
                    // The store link is built from the runtime package name, so it follows
                    // whatever application id the build uses.
                    share.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(share, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        findViewById(R.id.ppolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (MyTukApp.instance.getAppDetails()!=null) {
                        // A null, empty or whitespace-only privacy URL shows the same "Unable to
                        // open" toast as missing app details or any thrown exception.
                        if (!(MyTukApp.instance.getAppDetails().getPrivacy()==null || MyTukApp.instance.getAppDetails().getPrivacy().trim().isEmpty())) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(MyTukApp.instance.getAppDetails().getPrivacy()));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The intent is first pinned to one browser package. If the catch's
                            // second start without a package also fails, the outer catch shows the
                            // toast.
                            i.setPackage("com.android.chrome");
                            try {
                                startActivity(i);
                            } catch (ActivityNotFoundException ex) {
                                // Chrome browser presumably not installed so allow user to choose instead
                                i.setPackage(null);
                                startActivity(i);
                            }
                        }else {
                            Toast.makeText(StartActivity.this, "Unable to open", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(StartActivity.this, "Unable to open", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(StartActivity.this, "Unable to open", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Opens the store listing as a web URL with ACTION_VIEW. A device with nothing
                    // to handle it gets the toast, and any other exception is swallowed.
                    final String appPackageName = getPackageName();
                    String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(StartActivity.this, " unable to find app", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 is the request code used by ensureStoragePermissionAndShowAd, so only that request
        // is handled here.
        if (requestCode == 101) {
            // Results arrive in request order, write first and then read. A grant of both
            // re-enters ensureStoragePermissionAndShowAd, whose checks now pass and lead straight
            // to the ad.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                ensureStoragePermissionAndShowAd();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Permission was denied for good: point the user to the app settings
                    if (!(ActivityCompat.shouldShowRequestPermissionRationale(StartActivity.this,Manifest.permission.READ_EXTERNAL_STORAGE)&&
                            ActivityCompat.shouldShowRequestPermissionRationale(StartActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StartActivity.this);
                        View monView = LayoutInflater.from(StartActivity.this).inflate(R.layout.dialog_permission, null, false);
                        alertDialogBuilder.setView(monView);
                        alertDialogBuilder.setCancelable(true);
                        TextView cancelBtn=monView.findViewById(R.id.tv_cancel);
                        TextView allow=monView.findViewById(R.id.tv_allow);
                        TextView msg=monView.findViewById(R.id.tv_sub_text);
                        msg.setText("Go To Settings > Permissions > Storage > Enable");
                        allow.setText("Setting");


                        allow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens this app's details page in system settings, addressed by a
                                // package: URI built from the running package name.
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                permissionDialog.dismiss();
                            }
                        });

                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                permissionDialog.dismiss();
                            }
                        });
                        // The field is assigned before show(), so by the time either button can be
                        // tapped, permissionDialog points at this dialog.
                        permissionDialog = alertDialogBuilder.create();
                        // A transparent window background lets the inflated layout's own shape
                        // show without the default dialog frame behind it.
                        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        permissionDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Below Android 6.0, storage permissions are granted at install, so the flag stays true and
     * the ad shows at once. On newer versions, a missing permission triggers the request and stops
     * here. The ad is shown only after onRequestPermissionsResult calls back following a grant.
     */
    public final void ensureStoragePermissionAndShowAd() {
        boolean permissionGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                permissionGranted = false;
            }
        }
        if (permissionGranted) {
            InterstitialAdManager.getInstance().showAd(this,
                        new RenameResultListener(this));
        }
    }

}
