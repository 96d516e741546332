/*
 * Starts a process-wide custom log SDK once, then sends page views, page parameters, impressions,
 * clicks and events through it. init builds a Properties config, adding extra settings only in
 * debug. It starts the shared CustomLogger with the application context and adds a service entry
 * to its common data. Each Sender calls init in its constructor, so the SDK is running before the
 * Sender builds its own request and beacon objects; every send then goes through those two objects
 * for the space id the Sender was given. convertLinkData groups impression links by section before
 * the beacon sender gets them.
 */
package jp.co.weltalin.gyao.android.app.track;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.Deflater;

import jp.co.weltalin.android.customlog.CustomLogLinkModuleCreator;
import jp.co.weltalin.android.customlog.CustomLogList;
import jp.co.weltalin.android.customlog.CustomLogMap;
import jp.co.weltalin.android.customlog.CustomLogPvRequest;
import jp.co.weltalin.android.customlog.CustomLogPvRequestErrorInfo;
import jp.co.weltalin.android.customlog.CustomLogPvRequestListener;
import jp.co.weltalin.android.customlog.CustomLogSender;
import jp.co.weltalin.android.customlog.CustomLogger;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt;
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt;
import jp.co.weltalin.gyao.foundation.network.YjCookie;
import jp.co.weltalin.gyao.foundation.network.YjCookie_;

/**
 * Static wrapper around the shared custom log SDK instance (CustomLogger). init starts it once per process, and
 * Sender sends page views and beacons through it.
 */
public class SmartSensor {
    private static final String SERVICE = "gyao";
    private static final String SERVICE_KEY = "service";

    // The old screens' singleton bean (SmartSensor_) sets these.
    String trackingId;
    Context rootContext;

    /**
     * The space id comes from a string resource, so the passed context is only used to resolve
     * that resource and to reach the application context.
     */
    static void init(@NonNull Context context, boolean isDebug) {
        Context applicationContext = context.getApplicationContext();
        String spaceId = context.getString(R.string.root_space_id);

        // Only the first start takes effect. Once the SDK reports it is started, later calls
        // return here, so calling init with isDebug true does not add the debug settings if a
        // Sender has already started the SDK without them.
        if (CustomLogger.getInstance().isStarted()) {
            return;
        }

        Properties config = new Properties();

        if (isDebug) {
            // SmartSensorに書き込みを行うタイミングをユーザー操作のタイミングにする
            config.setProperty(
                    "CONFIG_KEY_FLUSH_FREQUENCY_SECONDS",
                    "0");
            //  YQLのホスト先を変更する
            config.setProperty(
                    "CONFIG_KEY_YQL_SERVER_PRODUCTION",
                    "staging");
            // HTTPSでトランザクスを取得するかの設定
            config.setProperty(
                    "CONFIG_KEY_SECURE_TRANSPORT",
                    "0");
            //  APIの内部ログ（DEBUGログ)のログ出力
            config.setProperty(
                    "CONFIG_KEY_CONSOLE_LOG",
                    "1");
            // エラーレポートを出力設定
            config.setProperty(
                    "CONFIG_KEY_LOG_REPORT",
                    "1");
        }


        config.setProperty(
                "CONFIG_KEY_APP_SPACEID",
                spaceId);
        // データの圧縮レベル（最強）
        config.setProperty(
                "CONFIG_KEY_COMPRESSION",
                Integer.toString(Deflater.BEST_COMPRESSION));
        // The long-lived shared SDK gets the application context, not the passed one. The common
        // data entry set just below is added only by the call that actually starts the SDK.
        CustomLogger.getInstance().start(applicationContext, config);

        // ログのServiceパラメータを付与
        CustomLogger.getInstance().setValueToCommonData(
                SERVICE_KEY,
                SERVICE);
    }

    /**
     * One Sender per space id; all of its beacons and page views target that space through the two
     * SDK objects built in the constructor.
     */
    public static class Sender implements SmartSensorSender {

        @NonNull
        private final Context context;
        @Nullable
        private final String spaceId;
        @NonNull
        private final CustomLogPvRequest ysSensPvRequest;
        @NonNull
        private final CustomLogSender ysSensBeaconSender;
        @NonNull
        private final YjCookie yjCookie;

        /**
         * init with isDebug false starts the SDK with non-debug settings only when nothing has
         * started it yet; otherwise the call does nothing. A null spaceId is passed on unchanged
         * to both the page view request and the beacon sender.
         */
        public Sender(@NonNull Context context, @Nullable String spaceId) {
            init(context, false);
            this.context = context;
            this.spaceId = spaceId;
            this.ysSensPvRequest = new CustomLogPvRequest(context);
            // The log URL is the SDK's default; the beacons go to this space.
            this.ysSensBeaconSender = new CustomLogSender(context, "", spaceId);
            this.yjCookie = YjCookie_.getInstance_(context);
        }

        @Override
        public void sendPageView(String information) {
            // Each call installs a new listener on the one request object this Sender holds before
            // sending, replacing the listener set by the previous call. Start and failure
            // callbacks do nothing.
            ysSensPvRequest.setCustomLogPvRequestListener(new CustomLogPvRequestListener() {
                @Override
                public void requestStart() {
                }

                @Override
                public void requestFail(CustomLogPvRequestErrorInfo errorInfo) {
                }

                @Override
                public void requestSuccess() {
                    String sbCookie = ysSensPvRequest.getEICookie();
                    // A missing cookie in the response is treated as an empty string, so the
                    // comparison below never sees null.
                    String bcookie = sbCookie != null ? sbCookie : "";

                    //サーバーから受け取ったbcookieで上書きします。
                    String cookie = yjCookie.getBCookie().getValue();
                    // The stored cookie is written only when it differs. Example: with "a" stored,
                    // a response of "b" stores "b", and a null response stores "".
                    if (!bcookie.equals(cookie)) {
                        yjCookie.setBCookie(bcookie);
                    }
                }
            });

            //サーバー送信用リクエストを送信します
            ysSensPvRequest.pvRequest(spaceId, information);
        }

        /**
         * ルート空間にページパラメータログを送信する
         */
        @Override
        public void sendPageParameter(@NonNull PageUlt pageIdentifier) {
            // The page map is copied into a new HashMap because logView takes a HashMap. The
            // campaign id is empty and no impression list is sent.
            ysSensBeaconSender.logView("", null, new HashMap<String, String>(pageIdentifier.getMap()));
        }


        /**
         * ルート空間にインプレッションパラメータログを送信する
         */
        @Override
        public void sendImpression(@NonNull List<LinkUlt> linkIdentifierList) {

            // Links arrive grouped by section; invalid links are already dropped.
            CustomLogList<CustomLogMap> ysSensValues = convertLinkData(linkIdentifierList);

            // The parameter map is null here, so only the grouped link list is sent.
            ysSensBeaconSender.logView(
                    "", // キャンペーンID ルートは空
                    ysSensValues, // インプレッションのリスト
                    (HashMap<String, String>) null
            );

        }

        /**
         * ルート空間にクリックログを送信する
         */
        @Override
        public void sendClick(@NonNull LinkUlt linkIdentifier) {
            // Section, link and position come straight from the LinkUlt, and its custom parameters
            // are copied into a new HashMap.
            ysSensBeaconSender.logClick(
                    linkIdentifier.getSec(), // セクションID
                    linkIdentifier.getSlk(), // リンクID
                    linkIdentifier.getPos(), // リンクの位置
                    "",
                    new HashMap<String, String>(linkIdentifier.getCustomParameter()
                    ) // カスタムパラメータ
            );
        }

        /**
         * ルート空間にイベントログを送信する
         */
        @Override
        public void sendEvent(@NonNull String eventIdentifier, @NonNull Map<String, String> param) {

            // The caller's map is copied first, so later changes to it do not reach this call.
            ysSensBeaconSender.logEvent(
                    eventIdentifier, // ログ情報
                    new HashMap<>(param) // 詳細パラメータ
            );
        }
    }

    /**
     * インプレッションログのデータ構造
     *
     * @param linkIdentifierList LinkUlt
     * @return CustomLogList
     */
    static CustomLogList<CustomLogMap> convertLinkData(List<LinkUlt> linkIdentifierList) {
        // Keyed by section id, so each distinct sec gets one CustomLogLinkModuleCreator, which
        // collects that section's links in input order.
        Map<String, CustomLogLinkModuleCreator> map = new HashMap<>();

        for (LinkUlt linkIdentifier : linkIdentifierList) {
            String sec = linkIdentifier.getSec();
            String slk = linkIdentifier.getSlk();
            String pos = linkIdentifier.getPos();

            // Links without a section id or a link id are skipped without any error.
            if (sec.isEmpty() || slk.isEmpty()) {
                continue;
            }

            // Example: links (s1,a,1), (s2,b,1), (s1,c,2) give two creators, one for s1 holding a
            // and c and one for s2 holding b.
            CustomLogLinkModuleCreator creator = map.get(sec);

            if (creator == null) {
                creator = new CustomLogLinkModuleCreator(sec);
            }

            // Each link gets its own map of its custom parameters, which is added together with
            // its link id and position.
            CustomLogMap data = new CustomLogMap();
            data.putAll(linkIdentifier.getCustomParameter());
            creator.addLinks(slk, pos, data);

            map.put(sec, creator);
        }

        CustomLogList<CustomLogMap> list = new CustomLogList<>();

        // Modules come out in HashMap iteration order, not input order. An empty input, or one
        // where every link is skipped, yields an empty list.
        for (CustomLogLinkModuleCreator creator : map.values()) {
            list.add(creator.get());
        }

        return list;
    }
}
