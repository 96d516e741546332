/*
 * Adds a bearer access token to each outgoing OkHttp request. On first use it resolves the user ID
 * from YJLoginManager if none was passed in, then loads that user's token on every call.
 */
package jp.co.weltalin.yconnect.core.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;

import jp.co.weltalin.yconnect.YJLoginManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * YID、認証トークンをRequestのヘッダーに付与するInterceptor
 */
public class YConnectAuthHeaderInterceptor implements Interceptor {

    public Context context;

    /**
     * Once loaded, the yid is cached for the life of this interceptor. The token itself is looked
     * up again on every request rather than cached.
     */
    public String yid=null;//Cache yid

    public YConnectAuthHeaderInterceptor(@NonNull Context context) {
        this.context = context;
    }

    public YConnectAuthHeaderInterceptor(@NonNull Context context, @NonNull String yid){
        this.context = context;
        this.yid = yid;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        YJLoginManager lm = YJLoginManager.getInstance();
        if(yid==null){
            yid = lm.loadYid(context);
        }
        String accessToken = lm.loadAccessToken(context, yid);
        // header() replaces any existing Authorization header instead of adding a second one.
        request = request.newBuilder()
                .header("Authorization", "Bearer " + accessToken)
                .build();

        return chain.proceed(request);
    }
}
