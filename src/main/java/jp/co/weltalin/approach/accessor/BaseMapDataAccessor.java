/*
 * Requests a list of matched apps from a map API and keeps it for later lookup. loadMapData stores
 * the query parameters, then update checks connectivity, cancels any running request and starts a
 * MapAPIAsyncTask on a URL built from shared static settings. When the task completes, the body is
 * parsed into AppInfo objects that replace the stored list before the OnLoadDataListener is told.
 * getAppInfo, getAppUrl and getAppInfoExtra read that list afterwards.
 */
package jp.co.weltalin.approach.accessor;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import jp.co.weltalin.approach.Approach;
import jp.co.weltalin.approach.ApproachConfiguration;
import jp.co.weltalin.approach.ApproachLogger;
import jp.co.weltalin.approach.data.AppInfo;
import jp.co.weltalin.approach.request.ApiListener;
import jp.co.weltalin.approach.request.HttpResponse;
import jp.co.weltalin.approach.request.MapAPIAsyncTask;
import jp.co.weltalin.approach.util.URLUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMapDataAccessor {

    private static String TAG = "BaseMapDataAccesssor";

    private static final long SYNC_REQUEST_TIMEOUT_SEC = 3; // 秒

    /**
     * These fields are static, so every accessor instance shares the app id and URL parts. Each
     * constructor rewrites them through setConfiguration, so the most recently built accessor's
     * values are used by every later buildUrlStr.
     */
    protected static String mAppId = "";

    protected static String mHost = "";
    protected static String mProtocol = "";
    protected static String mPath = "";

    private Context mContext = null;

    private OnLoadDataListener mListener;

    private List<AppInfo> mMatchedAppInfoList = new ArrayList<AppInfo>();

    private AsyncTask<Void, Void, HttpResponse> mTask = null;
    private CountDownLatch mCntDown = null;

    protected String mFileName = null;
    protected Map<String, String> mParams = null;

    public interface OnLoadDataListener {
        void onLoadData(BaseMapDataAccessor mapDataAccessor);

        void onError(Exception e);
    }

    /**
     * Because setConfiguration is called from here, an override runs before the subclass
     * constructor body, so it may only touch state that is already set up, such as the static
     * fields.
     */
    public BaseMapDataAccessor(Context context) {
        if (context == null) {
            throw new IllegalArgumentException();
        }
        mContext = context;
        setConfiguration();
    }

    public void setOnLoadDataListener(OnLoadDataListener listener) {
        mListener = listener;
    }

    protected void setConfiguration() {
        ApproachConfiguration conf = Approach.getConfig();
        mProtocol = conf.getApiProtocol();
        mHost = conf.getApiDomain();
        mAppId = conf.getAppID();
    }

    public void loadMapData(Map<String, String> params) {
        mParams = params;
        final BaseMapDataAccessor self = this;
        updateAsync(new ApiListener() {
            @Override
            public void onResponse(HttpResponse response) {

            }

            @Override
            public void onPostExecute(HttpResponse response) {
                // This runs only when the task finishes without being cancelled. A null body ends
                // with neither callback. A JSON error from parsing goes to onError instead of
                // onLoadData, and the stored list is replaced only when parsing succeeds.
                try {
                    String response_string = response.getBodyString();
                    if (response_string != null) {
                        mMatchedAppInfoList = parseMapAPIResponse(response_string);
                        if (mListener != null) {
                            mListener.onLoadData(self);
                        }
                    }
                } catch (Exception e) {
                    if (mListener != null) {
                        mListener.onError(e);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (mListener != null) {
                    mListener.onError(e);
                }
            }
        });
    }

    /**
     * Expects an object whose results array holds one object per match. Each element is serialized
     * again and parsed into an AppInfo, keeping server order. A missing results key throws
     * JSONException.
     */
    protected List<AppInfo> parseMapAPIResponse(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        JSONArray jsonMatchedAppInfos = json.getJSONArray("results");
        List<AppInfo> appInfoList = new ArrayList<AppInfo>();
        for(int i = 0; i < jsonMatchedAppInfos.length(); i++) {
            appInfoList.add(new AppInfo(jsonMatchedAppInfos.getJSONObject(i).toString()));
        }
        return appInfoList;
    }
    public String getAppUrl() {
        AppInfo appInfo = getAppInfo();
        if (appInfo != null) {
            return appInfo.getDeepLink();
        } else {
            return null;
        }
    }

    /**
     * The first entry in server order is the main match. An empty list, including before any load,
     * gives null.
     */
    public AppInfo getAppInfo() {
        if (mMatchedAppInfoList.size() == 0) {
            return null;
        }
        return mMatchedAppInfoList.get(0);
    }

    /**
     * Copies the list and drops the main match. Three results give a two-element array, and an
     * empty list gives an empty array, because removing null finds nothing.
     */
    public AppInfo[] getAppInfoExtra() {
        List<AppInfo> extraList = new ArrayList<AppInfo>(mMatchedAppInfoList);
        extraList.remove(getAppInfo());
        return extraList.toArray(new AppInfo[extraList.size()]);
    }

    public void updateAsync(ApiListener listener) {
        update(listener);
    }

    protected boolean isConnected() {
        return ((ConnectivityManager)mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    protected void update(ApiListener listener) {
        // When there is no active network, the error is reported synchronously on the caller's
        // thread and no task is started.
        if (!isConnected()) {
            listener.onError(new NetworkErrorException("Network is offline"));
            return;
        }

        // The previous request is cancelled so its result cannot overwrite the list after a newer
        // one. MapAPIAsyncTask reports nothing when it is cancelled this way.
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
        // A failure while building or starting the task is only logged, so the listener gets no
        // callback in that case.
        try {
            mTask = createAsyncTask(buildUrlStr(), listener).execute();
        } catch (Exception e) {
            ApproachLogger.e(TAG, "Error requesting mapping data!");
        }
    }

    protected MapAPIAsyncTask createAsyncTask(String url, ApiListener listener) {
        return new MapAPIAsyncTask(url, listener);
    }

    protected String buildUrlStr() {
        // An empty app id is logged but still sent, which produces appid= with no value.
        if (TextUtils.isEmpty(mAppId)) {
            ApproachLogger.e(TAG, "appid should not be null.");
        }
        String url = mProtocol + mHost + mPath + "?appid=" + mAppId;
        if (mParams != null) {
            url += "&" + URLUtil.buildQuery(mParams);
        }
        return url;
    }
}
