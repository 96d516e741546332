package jp.co.weltalin.gyao.android.app.track;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jp.co.weltalin.android.customlog.CustomLogEICookieManager;
import jp.co.weltalin.android.customlog.CustomLogEICookieManagerErrorInfo;
import jp.co.weltalin.android.customlog.CustomLogEICookieManagerListener;
import jp.co.weltalin.android.customlog.CustomLogLinkModuleCreator;
import jp.co.weltalin.android.customlog.CustomLogList;
import jp.co.weltalin.android.customlog.CustomLogMap;
import jp.co.weltalin.android.customlog.CustomLogSender;
import jp.co.weltalin.android.customlog.CustomLogger;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt;
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt;
import jp.co.weltalin.gyao.foundation.network.YJCookie;

/**
 * Wrapper around the custom log SDK. Sender sends clicks, events, impressions and page parameters
 * to the root space, and keeps the EI cookie that the SDK holds in YJCookie.
 */
public class GyaoCustomLogger {

    /**
     * Starts the shared custom logger once per process with the app's root space as its hierarchy
     * id, as SmartSensor.init does for its sensor. Later calls find it started and do nothing.
     */
    static void init(@NonNull Context context) {
        if (CustomLogger.getInstance().isStarted()) {
            return;
        }
        Properties properties = new Properties();
        properties.setProperty(CustomLogger.CONFIG_KEY_APP_HIERARCHYID, context.getString(R.string.root_space_id));
        CustomLogger.getInstance().start(context.getApplicationContext(), properties);
    }

    /**
     * Starts the SDK's EI cookie sync. Each generated or synced cookie is copied into YJCookie.
     */
    public static void syncEICookie(@NonNull Context context) {
        final Context applicationContext = context.getApplicationContext();
        CustomLogEICookieManager manager = new CustomLogEICookieManager(applicationContext);
        manager.setCustomLogEICookieManagerListener(new CustomLogEICookieManagerListener() {
            @Override
            public void onGenerateStart() {
            }

            @Override
            public void onGenerateSuccess() {
                new Sender(applicationContext).updateEICookie();
            }

            @Override
            public void onGenerateFail(CustomLogEICookieManagerErrorInfo errorInfo) {
            }
        });
        manager.startEICookieSync();
        // Without a stored cookie, ask the SDK to issue one.
        String eiCookie = manager.getEICookie();
        if (eiCookie == null || eiCookie.isEmpty()) {
            manager.generateEICookie();
        }
    }

    public static class Sender implements CustomLoggerSender {

        @NonNull
        private final Context context;
        @NonNull
        private final CustomLogSender sender;

        public Sender(@NonNull Context context) {
            init(context);
            this.context = context.getApplicationContext();
            this.sender = new CustomLogSender(this.context);
        }

        @Override
        public void sendClick(@NonNull LinkUlt linkUlt) {
            sender.logClick(
                    linkUlt.getSec(), // セクションID
                    linkUlt.getSlk(), // リンクID
                    linkUlt.getPos(), // リンクの位置
                    "",
                    new HashMap<>(linkUlt.getCustomParameter()) // カスタムパラメータ
            );
        }

        @Override
        public void sendEvent(@NonNull String event, @NonNull Map<String, String> parameter) {
            sender.logEvent(event, new HashMap<>(parameter));
        }

        @Override
        public void sendImpression(@NonNull List<LinkUlt> linkUltList) {
            sender.logView("", convertLinkData(linkUltList), (HashMap<String, String>) null);
        }

        @Override
        public void sendPageParameter(@NonNull PageUlt pageUlt) {
            sender.logView("", null, new HashMap<>(pageUlt.getMap()));
        }

        /**
         * Copies the SDK's EI cookie into YJCookie when it holds one.
         */
        @Override
        public void updateEICookie() {
            String eiCookie = new CustomLogEICookieManager(context).getEICookie();
            if (eiCookie != null && !eiCookie.isEmpty()) {
                YJCookie.getInstance().setEICookie(eiCookie);
            }
        }
    }

    /**
     * Groups the links into one module per section, as SmartSensor does. Links without a section or
     * link id are dropped.
     */
    static CustomLogList<CustomLogMap> convertLinkData(List<LinkUlt> linkUltList) {
        Map<String, CustomLogLinkModuleCreator> map = new HashMap<>();
        for (LinkUlt linkUlt : linkUltList) {
            if (linkUlt.getSec().isEmpty() || linkUlt.getSlk().isEmpty()) {
                continue;
            }
            CustomLogLinkModuleCreator creator = map.get(linkUlt.getSec());
            if (creator == null) {
                creator = new CustomLogLinkModuleCreator(linkUlt.getSec());
                map.put(linkUlt.getSec(), creator);
            }
            CustomLogMap data = new CustomLogMap();
            data.putAll(linkUlt.getCustomParameter());
            creator.addLinks(linkUlt.getSlk(), linkUlt.getPos(), data);
        }
        CustomLogList<CustomLogMap> list = new CustomLogList<>();
        for (CustomLogLinkModuleCreator creator : map.values()) {
            list.add(creator.get());
        }
        return list;
    }
}
