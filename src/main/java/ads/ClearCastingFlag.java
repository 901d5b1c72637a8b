/*
 * Singleton Runnable that clears CastState.castingDismissed, posted one second after connecting.
 */
package ads;

public final class ClearCastingFlag implements Runnable {
    public static final ClearCastingFlag instance = new ClearCastingFlag();

    @Override
    public final void run() {
        CastState.castingDismissed = false;
    }
}
