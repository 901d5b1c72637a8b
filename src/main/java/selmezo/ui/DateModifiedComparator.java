/*
 * Orders VideoModel items by the last-modified time of their video file, newest first.
 */
package selmezo.ui;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.io.File;
import java.util.Comparator;

/**
 * 按修改日期排序（新的在前）
 */
public class DateModifiedComparator implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {
        // The arguments are swapped to get descending order, and a missing file reports 0 from
        // lastModified, so it sorts last.
        return Long.compare(new File(((VideoModel) object2).getVideoPath()).lastModified(),
                new File(((VideoModel) object1).getVideoPath()).lastModified());
    }
}
