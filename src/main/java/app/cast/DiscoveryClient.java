/*
 * Holds a DiscoveryManager binder interface, alongside a shared logger tagged "DiscoveryManager".
 */
package app.cast;

import app.castcore.CastLogger;

public final class DiscoveryClient {
    public static final CastLogger logger = new CastLogger("DiscoveryManager", null);
    public final DiscoveryManager discoveryManager;

    public DiscoveryClient(DiscoveryManager discoveryManager) {
        this.discoveryManager = discoveryManager;
    }
}
