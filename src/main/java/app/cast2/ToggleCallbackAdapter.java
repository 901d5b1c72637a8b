/*
 * Routes activate and deactivate callbacks to the static ToggleTarget.setActive for one fixed
 * target, passing true or false respectively.
 */
package app.cast2;

public final class ToggleCallbackAdapter implements ToggleCallback {
    public final ToggleTarget target;

    public ToggleCallbackAdapter(ToggleTarget target) {
        this.target = target;
    }

    @Override
    public final void activate() {
        ToggleTarget.setActive(target, true);
    }

    @Override
    public final void deactivate() {
        ToggleTarget.setActive(target, false);
    }
}
