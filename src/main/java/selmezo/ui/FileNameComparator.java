/*
 * Orders VideoModel items alphabetically by the file name of their video path, ignoring case.
 */
package selmezo.ui;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.AddSelmeZoListActivity;

import java.io.File;
import java.util.Comparator;

/**
 * 按名称升序排序类
 */
public class FileNameComparator implements Comparator {
    public final AddSelmeZoListActivity activity;

    public FileNameComparator(AddSelmeZoListActivity selmeZoListActivity) {
        this.activity = selmeZoListActivity;
    }

    @Override
    public int compare(Object object1, Object object2) {
        // Only the last path segment counts, so /z/Alpha.mp4 sorts before /a/zeta.mp4 because
        // "alpha" precedes "zeta".
        return new File(((VideoModel) object1).getVideoPath())
                .getName()
                .compareToIgnoreCase(
                        new File(((VideoModel) object2).getVideoPath()).getName());
    }
}
