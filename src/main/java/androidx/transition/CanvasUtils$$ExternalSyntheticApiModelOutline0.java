/*
 * Static helpers that each wrap one Android media-routing constructor or accessor, so callers
 * reach MediaRoute2Info, RouteDiscoveryPreference, RoutingSessionInfo and
 * MediaSessionManager.RemoteUserInfo through one overloaded name m, with the overloads told apart
 * only by their parameter types.
 */
package androidx.transition;

import android.media.MediaRoute2Info;
import android.media.RouteDiscoveryPreference;
import android.media.RoutingSessionInfo;
import android.media.session.MediaSessionManager;

import java.util.List;

public final class CanvasUtils$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ MediaRoute2Info.Builder m(String id, CharSequence name) {
        return new MediaRoute2Info.Builder(id, name);
    }

    public static /* synthetic */ RouteDiscoveryPreference.Builder m(List preferredFeatures, boolean activeScan) {
        return new RouteDiscoveryPreference.Builder(preferredFeatures, activeScan);
    }

    /**
     * Returns the route's id, and a null info throws NullPointerException.
     */
    public static /* synthetic */ String m(MediaRoute2Info info) {
        return info.getId();
    }

    /**
     * Starts a builder from an existing session's values, so a changed copy can be built.
     */
    public static /* synthetic */ RoutingSessionInfo.Builder m(RoutingSessionInfo info) {
        return new RoutingSessionInfo.Builder(info);
    }

    public static /* synthetic */ RoutingSessionInfo.Builder m(String id, String clientPackageName) {
        return new RoutingSessionInfo.Builder(id, clientPackageName);
    }

    public static /* synthetic */ MediaSessionManager.RemoteUserInfo m(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    /**
     * Empty body, so a call has no effect.
     */
    public static /* synthetic */ void m() {
    }

    public static /* synthetic */ void m$1() {
    }
}
