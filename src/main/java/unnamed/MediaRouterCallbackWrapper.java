/*
 * Adapts the platform display-change callback to the wrapped MediaRouterJellybeanMr1.Callback. The
 * router argument is dropped and only the route is forwarded. The callback field is inherited from
 * MediaRouterCallbackProxy.
 */
package unnamed;

import android.media.MediaRouter;

import androidx.mediarouter.media.MediaRouterJellybeanMr1;

public class MediaRouterCallbackWrapper<T extends MediaRouterJellybeanMr1.Callback> extends MediaRouterCallbackProxy<T> {
    public MediaRouterCallbackWrapper(T callback) {
        super(callback);
    }

    @Override
    public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo route) {
        ((MediaRouterJellybeanMr1.Callback) callback).onRoutePresentationDisplayChanged(route);
    }
}
