/*
 * Casts videos stored on the device to a Cast receiver. The device's Wi-Fi address and the
 * relative path in videoEdit form an HTTP URL on port 8080, WebService is started, and a load
 * request goes through a RemoteMediaClient. State is shared through singletons: CastState holds
 * the session, context and controller, and CastDeviceDialog holds the video list, the current
 * index and the loader dialog. onCreate, playNext and a granted permission result all reach the
 * receiver through playVideo. The listeners that onCreate registers are removed in onDestroy, and
 * ProgressUpdateRunnable polls progress on updateHandler.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Casting

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.FolderReorderCallback
import app.ui.adapters.VideoQueueAdapter
import app.handlers.ActivityActionHandler
import app.cast.devices.CastDeviceDialog
import app.cast.devices.ProgressUpdateRunnable
import app.cast.devices.PlaybackSeekBarListener
import app.listeners.PlaybackClickListener
import app.listeners.ActionClickListener4
import app.listeners.DispatchClickListener2
import app.listeners.PlayerControlsClickListener
import app.listeners.ActionClickListener2
import app.listeners.MenuClickListener
import app.listeners.MultiActionClickListener
import app.playback.AdManager
import app.media.VideoActions
import app.media.HistoryManager
import ads.CastState
import ads.CastSessionListener
import app.support.ToastUtils
import helpers.PlaybackHelper

import com.bumptech.glide.Glide
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.IntroductoryOverlay
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.common.internal.Preconditions
import com.zendenex.mp3musicplayer.R
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.server.WebService

import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

/**
 * Screen for one casting session. It reads and advances CastDeviceDialog.currentIndex, so that
 * index must point into CastDeviceDialog.videos before the activity starts.
 */
class CastingActivity : AppCompatActivity() {
    @JvmField var mediaRouteMenuItem: MenuItem? = null
    @JvmField var introductoryOverlay: IntroductoryOverlay? = null
    lateinit var castingVideoListAdapter: VideoQueueAdapter
    /**
     * Path of the playing video with the external storage root removed. It is set in onCreate and
     * playNext.
     */
    @JvmField var currentVideoPath: String = ""
    @JvmField var isSeeking: Boolean? = false
    lateinit var pauseButton: ImageView
    lateinit var videoEdit: EditText
    lateinit var subtitleEdit: EditText
    /**
     * Handler and runnable for periodic progress updates. onCreate cancels any pending run before
     * posting a new one.
     */
    @JvmField var updateHandler: Handler? = null
    @JvmField var progressRunnable: Runnable? = null

    lateinit var queueView: RecyclerView
    lateinit var volumeSeekBar: SeekBar
    lateinit var videoSeekBar: SeekBar
    lateinit var endTimeText: TextView
    lateinit var startTimeText: TextView
    lateinit var nextButton: ImageView
    lateinit var playButton: ImageView
    lateinit var disconnectedView: ImageView
    lateinit var previousButton: ImageView
    lateinit var thumbnailView: ImageView
    lateinit var videoNameText: TextView
    lateinit var connectedView: ImageView
    lateinit var backButton: ImageView
    /**
     * Position passed to seek() once the receiver reports status. onCreate takes it from
     * HistoryManager and playNext resets it to 0, so the next video starts from the beginning.
     */
    @JvmField var playbackPosition: Long? = 0L
    /**
     * These keep the exact instances added in onCreate, so onDestroy removes those same objects
     * even if CastState.sessionListener is replaced elsewhere.
     */
    private var registeredCastStateHandler: ActivityActionHandler? = null
    private var registeredSessionListener: CastSessionListener? = null
    /**
     * Registered on the controller at the end of each connected playVideo call and unregistered in
     * onDestroy.
     */
    private val queueCallback = object : RemoteMediaClient.Callback() {
        override fun onQueueStatusUpdated() {
            val list = CastState.castController?.mediaStatus?.queueItems ?: emptyList<MediaQueueItem>()
            for (mediaQueueItem in list) {
            }
        }
    }
    /**
     * Advances to the next video in CastDeviceDialog.videos and loads it, but only while the
     * session is connected.
     */
    fun playNext() {

        if(CastState.currentSession.isConnected){
            // Advances only if a next item exists. With 3 videos at index 1, 3 > 2 holds and the
            // index becomes 2. At index 2, 3 > 3 fails, nothing is loaded, and only the text
            // fields below are rewritten.
            if (CastDeviceDialog.currentIndex>=-1 && CastDeviceDialog.videos.size> CastDeviceDialog.currentIndex + 1){
                playbackPosition = 0L
                CastDeviceDialog.currentIndex++
                Glide.with(this).load(CastDeviceDialog.videos[CastDeviceDialog.currentIndex].videoPath).override(300, 300).into(thumbnailView)
                // The adapter gets the current list and path so it can mark the new item as
                // playing after notifyDataSetChanged.
                castingVideoListAdapter.videoList = CastDeviceDialog.videos
                castingVideoListAdapter.currentVideoPath = CastDeviceDialog.videos[CastDeviceDialog.currentIndex].videoPath
                castingVideoListAdapter.notifyDataSetChanged()
                currentVideoPath = CastDeviceDialog.videos[CastDeviceDialog.currentIndex].videoPath
                // Strips the storage root the file server serves, so the path is relative to it, e.g.
                // "/storage/emulated/0/Movies/a.mp4" becomes "/Movies/a.mp4".
                currentVideoPath = currentVideoPath.replace(Environment.getExternalStorageDirectory().absolutePath, "")
                // Stops the current item on the receiver before the new URL is loaded.
                CastState.castController?.stop()
                playVideo(null)
                // playVideo runs again 500 ms later, the same pattern used in onCreate.
                Handler().postDelayed({
                    playVideo(null)
                }, 500)
            }
            // These run even when no advance happened, so the fields show the current index's path
            // and name.
            videoEdit.setText(currentVideoPath)
            subtitleEdit.setText(currentVideoPath)
            videoNameText.setText(CastDeviceDialog.videos[CastDeviceDialog.currentIndex].videoName)
        }else{
            ToastUtils.showToast(this, "Please Check Connection")

        }
    }

    /**
     * Stops remote playback and releases PlaybackHelper only if still connected, then leaves
     * normally.
     */
    override fun onBackPressed() {
        if(CastState.currentSession.isConnected){
            CastState.currentSession.remoteMediaClient?.stop()
            PlaybackHelper.release()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order here matters: views are bound first, then cast listeners, then the path and
        // dialog are prepared, then playback starts, and only then are the seek bars wired.
        setContentView(R.layout.activity_casting)

        // Publishes this instance statically so other code, including HistoryManager below, can
        // reach the activity.
        VideoActions.castingActivity = this;

        window.statusBarColor = Color.BLACK
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = 0

        queueView = findViewById(R.id.rv_casting_queue)!!
        volumeSeekBar = findViewById(R.id.sb_volume)!!
        videoSeekBar = findViewById(R.id.sb_video)!!
        endTimeText = findViewById(R.id.tv_end)!!
        startTimeText = findViewById(R.id.tv_start)!!
        nextButton = findViewById(R.id.iv_next)!!
        playButton = findViewById(R.id.iv_play)!!
        pauseButton = findViewById(R.id.iv_pause)!!
        videoEdit = findViewById(R.id.edt_video)!!
        subtitleEdit = findViewById(R.id.edt_subtitle)!!
        previousButton = findViewById(R.id.iv_previous)!!
        thumbnailView = findViewById(R.id.iv_video_thumb)!!
        videoNameText = findViewById(R.id.tv_video_name)!!
        connectedView = findViewById(R.id.iv_casting_connected)!!
        disconnectedView = findViewById(R.id.iv_casting_connect)!!
        backButton = findViewById(R.id.iv_back)!!
        backButton.setOnClickListener(PlaybackClickListener(this, 6))
        // Registers the session listener and cast state handler with the shared CastContext.
        // onDestroy undoes both.
        PlaybackHelper.setUp(this, false)
        registeredSessionListener = CastSessionListener(this)
        CastState.sessionListener = registeredSessionListener!!
        CastState.castContext = CastContext.getSharedInstance(this)
        val frameLayout = findViewById<FrameLayout>(R.id.admobBanner)
        val relativeLayout = findViewById<RelativeLayout>(R.id.cardBAnner)
        AdManager.getInstance().showBanner(this, frameLayout, relativeLayout)
        val castStateHandler = ActivityActionHandler(this, 2)
        registeredCastStateHandler = castStateHandler
        CastState.castContext.addCastStateListener(castStateHandler)
        CastState.castContext.sessionManager.addSessionManagerListener(CastState.sessionListener, CastSession::class.java)
        // Requires CastDeviceDialog.currentIndex to be a valid index into CastDeviceDialog.videos before
        // this activity is created.
        currentVideoPath = CastDeviceDialog.videos[CastDeviceDialog.currentIndex].videoPath.replace(Environment.getExternalStorageDirectory().absolutePath, "")


        // A non-cancellable "Loading..." dialog is built with a transparent background, stored in
        // CastDeviceDialog, and shown here. Nothing in this activity dismisses it.
        CastDeviceDialog.dialogBuilder = AlertDialog.Builder(this)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_loader, null, false)

        CastDeviceDialog.dialogBuilder.setView(dialogView)
        CastDeviceDialog.dialogBuilder.setCancelable(false)

        dialogView.findViewById<TextView>(R.id.tv_loader_header)!!.setText("Loading...")
        CastDeviceDialog.alertDialog = CastDeviceDialog.dialogBuilder.create()
        CastDeviceDialog.alertDialog.setCanceledOnTouchOutside(false)
        CastDeviceDialog.alertDialog.getWindow()?.setBackgroundDrawable(ColorDrawable(0))

        CastDeviceDialog.alertDialog.show()

        videoEdit.setText(currentVideoPath)
        subtitleEdit.setText(currentVideoPath)
        videoNameText.setText(CastDeviceDialog.videos[CastDeviceDialog.currentIndex].videoName)

        // Shows either the connected or the disconnected cast icon, never both.
        if(CastState.currentSession.isConnected){
            disconnectedView.setVisibility(View.GONE)
            connectedView.setVisibility(View.VISIBLE)
        }else{
            disconnectedView.setVisibility(View.VISIBLE)
            connectedView.setVisibility(View.GONE)
        }

        // The resume position is looked up by VideoActions.playQueue[VideoActions.playIndex], not
        // by CastDeviceDialog.currentIndex, so both indexes must refer to the same video.
        playbackPosition = HistoryManager.getWatchedPosition(
            VideoActions.castingActivity,
            VideoActions.playQueue[VideoActions.playIndex]
        )

        // The first load is repeated after 500 ms. Each call also registers another one-shot seek
        // callback.
        playVideo(null)
        Handler().postDelayed({
            playVideo(null)
        }, 500)

        // On a first create updateHandler is null, so the safe call skips the whole expression and
        // progressRunnable!! is never evaluated. The runnable first runs 100 ms later.
        updateHandler?.removeCallbacks(progressRunnable!!)
        updateHandler = Handler()
        progressRunnable = ProgressUpdateRunnable(this)
        updateHandler?.postDelayed(progressRunnable!!, 100)

        videoSeekBar.setOnSeekBarChangeListener(PlaybackSeekBarListener(this))


        queueView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        // The adapter shares the CastDeviceDialog.videos list. The drag callback reorders it
        // through the adapter while currentIndex stays where it was.
        castingVideoListAdapter = VideoQueueAdapter(this, CastDeviceDialog.videos, CastDeviceDialog.videos[CastDeviceDialog.currentIndex].videoPath)
        var itemTouchHelper: ItemTouchHelper = ItemTouchHelper(FolderReorderCallback(castingVideoListAdapter))
        itemTouchHelper.attachToRecyclerView(queueView)


        queueView.setAdapter(castingVideoListAdapter)
        queueView.scrollToPosition(CastDeviceDialog.currentIndex)

        Glide.with(this).load(CastDeviceDialog.videos[CastDeviceDialog.currentIndex].videoPath).override(300, 300).into(thumbnailView)

        playButton.setOnClickListener(ActionClickListener4(this, 7))
        pauseButton.setOnClickListener(DispatchClickListener2(this, 6))
        nextButton.setOnClickListener(PlayerControlsClickListener(this, 5))

        previousButton.setOnClickListener(ActionClickListener2(this, 5))

        disconnectedView.setOnClickListener(MenuClickListener(this, 5))
        connectedView.setOnClickListener(MultiActionClickListener(this, 5))

        // The volume bar runs from 0 to 100, mapped linearly onto the receiver's 0.0 to 1.0
        // volume.
        volumeSeekBar.setMax(100)
        // Current receiver volume, 0.0 when the cast client is not connected
        Preconditions.checkMainThread("Must be called from the main thread.")
        val castClient = CastState.currentSession
        val currentVolume: Double
        if (castClient != null && castClient.isConnected) {
            currentVolume = castClient.volume
        } else {
            currentVolume = 0.0
        }
        // A receiver volume of 0.47 sets the bar to 47. toInt truncates, so 0.479 also gives 47.
        volumeSeekBar.setProgress((currentVolume * 100).toInt())

        // Each progress change while connected sends a new volume to the session, including
        // programmatic changes.
        volumeSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if(CastState.currentSession.isConnected){
                    // For example, progress 35 becomes volume 0.35. Because progress is an Int
                    // from 0 to 100, the infinity and NaN check below cannot trigger.
                    val volume = progress.toDouble() / 100
                    Preconditions.checkMainThread("Must be called from the main thread.")
                    val client = CastState.currentSession
                    if (client != null && client.isConnected) {
                        if (volume.isInfinite() || volume.isNaN()) {
                            throw IllegalArgumentException("Volume cannot be $volume")
                        }
                        client.setVolume(volume)
                    }
                }else{
                    ToastUtils.showToast(this@CastingActivity, "Please Check Connection")

                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })


    }

    /**
     * Inflates the browse menu and attaches the Cast route button. This throws if the menu lacks
     * media_route_menu_item or if that item has no MediaRouteActionProvider.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.browse, menu)
        // Points the media route menu item's MediaRouteActionProvider at the Cast routes
        val context = applicationContext
        val optionsMenu = menu!!
        Preconditions.checkMainThread("Must be called from the main thread.")
        val item = optionsMenu.findItem(R.id.media_route_menu_item)
            ?: throw IllegalArgumentException(
                String.format(
                    Locale.ROOT,
                    "menu doesn't contain a menu item whose ID is %d.",
                    R.id.media_route_menu_item
                )
            )
        try {
            CastButtonFactory.setUpMediaRouteButton(context, optionsMenu, R.id.media_route_menu_item)
        } catch (e: IllegalArgumentException) {
            // Rethrows with the menu ID in the message and keeps the original exception as the
            // cause.
            throw IllegalArgumentException(
                String.format(
                    Locale.ROOT,
                    "menu item with ID %d doesn't have a MediaRouteActionProvider.",
                    R.id.media_route_menu_item
                ), e
            )
        }
        // This is kept only after setup succeeds, so a non-null mediaRouteMenuItem means the
        // button is wired.
        mediaRouteMenuItem = item
        return true
    }

    /**
     * Removes exactly the listeners this instance added and the queue callback, then releases
     * PlaybackHelper.
     */
    override fun onDestroy() {
        registeredCastStateHandler?.let { CastState.castContext.removeCastStateListener(it) }
        registeredSessionListener?.let { CastState.castContext.sessionManager.removeSessionManagerListener(it, CastSession::class.java) }
        CastState.castController?.unregisterCallback(queueCallback)
        PlaybackHelper.release()
        super.onDestroy()
    }

    /**
     * 112 matches the request code used in playVideo. A denied or empty result does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A granted result retries playVideo, which checks the permission again.
        if (requestCode == 112 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            playVideo(null)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Loads the video in videoEdit on the receiver through this device's HTTP server. It returns
     * early if the session is not connected, the storage permission is missing, there is no Wi-Fi
     * address, or no remote client is available. The view argument is not used.
     */
    fun playVideo(view: View?) {
        if(CastState.currentSession.isConnected){
            // When the permission is missing, a request is made and this call ends.
            // onRequestPermissionsResult calls playVideo again if it is granted.
            if ((Build.VERSION.SDK_INT >= 23) && (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
                requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 112)
                return
            }
            val wifiManager: WifiManager =
                applicationContext.applicationContext.getSystemService(WIFI_SERVICE) as WifiManager

            // WifiManager gives the IPv4 address as an int whose lowest byte is the first octet.
            // Writing it little-endian restores the octet order. For example, 0x0501A8C0 becomes
            // the bytes C0 A8 01 05, which is 192.168.1.5. A value of 0 or any exception leaves
            // hostAddress null.
            hostAddress = try {
                if (wifiManager.getConnectionInfo() != null && wifiManager.getConnectionInfo().getIpAddress() != 0) {
                    val conversionAddress =
                        InetAddress.getByAddress(
                            ByteBuffer.allocate(4)
                                .order(ByteOrder.LITTLE_ENDIAN)
                                .putInt(wifiManager.getConnectionInfo().getIpAddress()).array()
                        )
                    conversionAddress.getHostAddress()
                } else {
                    null
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                null
            }
            if (hostAddress == null) {
                Toast.makeText(
                    applicationContext,
                    "Connect to a wifi device or hotspot",
                    Toast.LENGTH_SHORT
                ).show()
                return
            } else {
                // The server is started only once an address exists, because the URLs below need
                // it.
                startService(Intent(this, WebService::class.java))
            }


            // The controller is taken from the current session only when the old one has no media
            // status. If the session has no remote client, the method returns here.
            if(CastState.castController?.mediaStatus == null){
                CastState.castController = CastState.currentSession.remoteMediaClient ?: return
            }

            // One-shot listener: after passing playbackPosition to seek() it unregisters itself,
            // so each registration acts once.
            CastState.castController?.registerCallback(object: RemoteMediaClient.Callback() {
                override fun onStatusUpdated() {
                    CastState.castController?.play()
                    // playbackPosition!! throws if the field was set to null, and it is read when
                    // the status arrives, not when the callback is registered.
                    CastState.castController?.seek(playbackPosition!!)
                    val controller = CastState.castController
                    if (controller != null) {
                        Preconditions.checkMainThread("Must be called from the main thread.")
                        controller.unregisterCallback(this)
                    }
                }
            })

            val remoteClient = CastState.castController!!
            // The URL is the host address and port followed by whatever text the user left in
            // videoEdit.
            val videoPath = "http://$hostAddress:8080/" + videoEdit.getText()
            val subtitle = subtitleEdit.getText().toString()
            val movieMetadata = MediaMetadata(1)
            movieMetadata.putString(
                MediaMetadata.KEY_TITLE,
                CastDeviceDialog.videos[CastDeviceDialog.currentIndex].videoName
            )
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, "")
            movieMetadata.addImage(WebImage(Uri.parse("https://www.itgeared.com/wp-content/uploads/how-to-cast-instagram-to-tv.jpg"), 0, 0))
            movieMetadata.addImage(WebImage(Uri.parse("https://www.itgeared.com/wp-content/uploads/how-to-cast-instagram-to-tv.jpg"), 0, 0))
            // Two tracks go with the media. track2 points the receiver at the subtitle path on the
            // same server.
            val track1 = MediaTrack.Builder(3L, 2).setContentId("3").setName("English").setLanguage("ja").setSubtype(0).build()
            val track2 = MediaTrack.Builder(1L, 1).setContentId("http://$hostAddress:8080/" + subtitle).setName("English").setLanguage("en-US").setSubtype(1).build()
            val tracks = ArrayList<MediaTrack>()
            tracks.add(track1)
            tracks.add(track2)
            // The seek bar maximum is the stored duration cut to an Int, and the bar restarts at 0
            // for each load.
            videoSeekBar.setMax(CastDeviceDialog.videos[CastDeviceDialog.currentIndex].videoDuration.toInt())
            videoSeekBar.setProgress(0)

            val videoDuration = CastDeviceDialog.videos[CastDeviceDialog.currentIndex].videoDuration
            // A duration of -1 is allowed through, but any other negative value throws before the
            // load request is built.
            if (videoDuration < 0L && videoDuration != -1L) {
                throw IllegalArgumentException("Invalid stream duration")
            }
            val mediaInfo = MediaInfo.Builder(videoPath)
                .setStreamType(1).setContentType("video/mp4").setMetadata(movieMetadata)
                .setStreamDuration(videoDuration).setMediaTracks(tracks)
                .build()
            // The load starts at time 0 with autoplay. The saved position is applied afterward by
            // the one-shot callback's seek.
            val loadRequest = MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setAutoplay(true).setCurrentTime(0L).setPlaybackRate(1.0)
                .build()
            Preconditions.checkMainThread("Must be called from the main thread.")
            remoteClient.load(loadRequest)
        

        // Removing the callback before adding it means repeated playVideo calls do not stack
        // copies of queueCallback.
        CastState.castController!!.unregisterCallback(queueCallback)
        CastState.castController!!.registerCallback(queueCallback)
        }else{
            ToastUtils.showToast(this, "Please Check Connection")
        }
    }

    /**
     * Stops remote playback whether or not the session is connected. The safe call skips stop when
     * there is no remote client, and PlaybackHelper is always released.
     */
    fun stopVideo(view: View) {
        CastState.currentSession.remoteMediaClient?.stop()
        PlaybackHelper.release()
    }

    companion object {
        const val TAG = "CastingActivity"
        /**
         * Shared across instances. It is written on every connected playVideo call that gets past
         * the permission check, and it is null when the last attempt found no Wi-Fi address.
         */
        @JvmField var hostAddress: String? = null
    }

}
