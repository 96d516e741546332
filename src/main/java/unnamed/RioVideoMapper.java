/*
 * Stateless RxJava 1 function that turns an HTTP response into a RioVideo through RioClient's
 * converter. A single shared instance, reached through getInstance, serves every caller.
 */
package unnamed;

import jp.co.weltalin.gyao.foundation.network.RioClient;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;
import jp.co.weltalin.gyao.foundation.value.RioVideo;

import rx.functions.Func1;

// Reads the first video of a getVideo response.
public final class RioVideoMapper implements Func1<HttpResponse, RioVideo> {
    /**
     * With no state, one instance can be reused everywhere.
     */
    private static final RioVideoMapper INSTANCE = new RioVideoMapper();

    public static RioVideoMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public RioVideo call(HttpResponse response) {
        return RioClient.toRioVideo(response);
    }
}
