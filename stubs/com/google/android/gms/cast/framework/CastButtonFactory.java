// Stand-in for the Google Cast SDK's CastButtonFactory (the Cast SDK is not served): points the
// MediaRouteActionProvider of a menu item at the Cast routes of the app's receiver application.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Locale;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        Preconditions.checkNotNull(menu);
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException(String.format(Locale.ROOT,
                    "menu doesn't contain a menu item whose ID is %d.", menuResourceId));
        }
        Object provider = MenuItemCompat.getActionProvider(item);
        if (!(provider instanceof MediaRouteActionProvider)) {
            throw new IllegalArgumentException(String.format(Locale.ROOT,
                    "menu item with ID %d doesn't have a MediaRouteActionProvider.", menuResourceId));
        }
        ((MediaRouteActionProvider) provider).setRouteSelector(CastContext.getSharedInstance(context).getRouteSelector());
        return item;
    }
}
