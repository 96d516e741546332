package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

import jp.cyrerix.android.alphalibrary.player.commonApi.CommonApiClient;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the client's device headers and, once one is issued, the access token as a bearer token to
 * each common API request.
 */
public final class AuthInterceptor implements Interceptor {

    public final CommonApiClient client;
    public final String accessToken;

    public AuthInterceptor(CommonApiClient client, String accessToken) {
        this.client = client;
        this.accessToken = accessToken;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (client.header != null) {
            client.header.addTo(builder);
        }
        if (accessToken != null && !accessToken.isEmpty()) {
            builder.header("Authorization", "Bearer " + accessToken);
        }
        return chain.proceed(builder.build());
    }
}
