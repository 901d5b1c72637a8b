package app.util;

import java.io.File;
import java.util.Comparator;

/**
 * Orders folder paths by the folder's own name (the last path segment), ignoring case; equal
 * names fall back to the whole path, so "/a/Movies" comes before "/b/movies".
 */
public final class FolderComparator implements Comparator<String> {
    public static final FolderComparator INSTANCE = new FolderComparator();

    private FolderComparator() {
    }

    @Override
    public int compare(String first, String second) {
        String firstName = new File(first).getName();
        String secondName = new File(second).getName();
        int byName = firstName.compareToIgnoreCase(secondName);
        if (byName != 0) {
            return byName;
        }
        return first.compareToIgnoreCase(second);
    }
}
