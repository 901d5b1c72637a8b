/*
 * Timer task that, each time it runs, asks its BandGainHelper to refresh.
 */
package app.cast2;

import app.cast.internal.CastApi;

public final class VideoAdapter extends CastApi.TimerTask2 {
    public final BandGainHelper controller;

    public VideoAdapter(BandGainHelper controller) {
        this.controller = controller;
    }

    @Override
    public final void onRun() {
        controller.refresh();
    }
}
