package app.media;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.content.Context;
import android.content.SharedPreferences;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.HistoryModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Keeps watch history newest first in SharedPreferences. Every public method reloads the static
 * list from storage before using it, so changes made to history directly are lost unless
 * saveHistory runs first.
 */
public class HistoryManager  {
    public static ArrayList<HistoryModel> history = new ArrayList<>();   // Static list to store history items

    // Method to add a video to the history
    public static void addToHistory(Context context, VideoModel videoModel) {
        loadHistory(context);  // Load current history

        ArrayList<HistoryModel> finalList = new ArrayList<>();
        int removeWatchTime = 0;

        // Remove videos with the same path as the one being added to avoid duplicates
        for (int i = 0; i < history.size(); i++) {
            // Every entry with the same path is dropped, so the list holds at most one entry per
            // path. If several entries match, the time of the last one is kept.
            if (!videoModel.getVideoPath().equals(history.get(i).getVideoModel().getVideoPath())) {
                finalList.add(history.get(i));  // Add only non-matching paths
            } else {
                // Save the last watched time of the duplicate video
                removeWatchTime = (int) history.get(i).getLastWatchedTime();
            }
        }

        history = finalList;  // Update history with the filtered list
        // With save-history off (Settings: "StoreHistory" in "passwordData"), no earlier video is
        // kept: only the one playing, whose entry the players keep updating.
        if (!context.getSharedPreferences("passwordData", Context.MODE_PRIVATE).getBoolean("StoreHistory", true)) {
            history = new ArrayList<>();
        }

        // Create a new HistoryModel for the video being added
        HistoryModel model = new HistoryModel();
        model.setVideoModel(videoModel);
        long lastWatchTime = 0;
        // With continue-play off, the stored position is reset to 0 even when an earlier position
        // existed.
        if (ConstantsPassword.getContinuePlay(context)){
            lastWatchTime = removeWatchTime;  // Use the last watched time
        }

        // If resuming play is enabled, keep the duplicate watch time, otherwise set to 0
        model.setLastWatchedTime(lastWatchTime);

        // Add the new video to the top of the history list
        history.add(0, model);
        saveHistory(context);  // Save updated history
    }

    // Method to retrieve the last watched position of a video
    public static long getWatchedPosition(Context context, VideoModel videoModel) {
        loadHistory(context);  // Load history from storage

        long position = 0;


        // Loop to find the video and return its last watched time
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).getVideoModel().getVideoPath().equals(videoModel.getVideoPath())) {
                // An entry watched to within 1000 of its duration counts as finished and resumes
                // from 0. For example, duration 60000 and last time 59500 gives 0. Only the first
                // entry with a matching path is checked.
                if (history.get(i).getVideoModel().getVideoDuration() < history.get(i).getLastWatchedTime() + 1000){
                    return 0;
                }
                position = history.get(i).getLastWatchedTime();

                return position;  // Return the last watched time if found
            }
        }

        return position;  // Return the position or 0 if not found in history
    }

    // Method to load history from SharedPreferences
    public static void loadHistory(Context context) {
        SharedPreferences sharedPref;
        sharedPref = context.getSharedPreferences("historyList", Context.MODE_PRIVATE);

        Gson gsonHelper = new Gson();
        // The "historyList" file and "courses" key must match saveHistory, or saved history is
        // never read back.
        String json = sharedPref.getString("courses", null);  // Retrieve history as a JSON string
        Type type = new TypeToken<ArrayList<HistoryModel>>() {}.getType();  // Define the type for deserialization
        history = gsonHelper.fromJson(json, type);  // Deserialize the JSON string into ArrayList of HistoryModel

        // If history is null (no data found), initialize an empty ArrayList
        if (history == null) {
            history = new ArrayList<>();
        }
    }

    // Method to remove videos from history if the files no longer exist
    public static void removeMissingVideos(Context context) {
        loadHistory(context);  // Load current history

        ArrayList<HistoryModel> finalList = new ArrayList<>();

        // Loop through history and keep only videos with existing file paths
        for (int i = 0; i < history.size(); i++) {
            File file = new File(history.get(i).getVideoModel().getVideoPath());
            if (file.exists()) {
                finalList.add(history.get(i));  // Add only if the file exists
            }
        }

        history = finalList;  // Update history with the filtered list

        // Saving comes before the refreshes, so the stored list is already pruned when the screens
        // refresh.
        saveHistory(context);  // Save the updated history

        // Refresh any UI components that display the playlist/folder
        try {
            if (VideoActions.playlistFolderListActivity != null && !VideoActions.playlistFolderListActivity.isDestroyed()) {
                VideoActions.playlistFolderListActivity.refreshVideoList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each refresh has its own try, so a failure in one neither skips the other nor undoes the
        // save. playlistActivity is refreshed only while mainActivity is alive.
        try {
            if (VideoActions.mainActivity != null && !VideoActions.mainActivity.isDestroyed()) {
                if (VideoActions.playlistActivity != null) {
                    VideoActions.playlistActivity.refreshPlaylists();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Method to save the current history to SharedPreferences
    public static void saveHistory(Context context) {
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences("historyList", Context.MODE_PRIVATE).edit();

        Gson gsonHelper = new Gson();
        String json = gsonHelper.toJson(history);  // Serialize history list to JSON string
        editor.putString("courses", json);  // Store the JSON string in SharedPreferences
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate loadHistory sees the new list.
        editor.apply();  // Apply changes to storage
    }


}
