/*
 * Turns UI events (clicks, custom events, page views, app starts and per-link view times) into
 * calls on a shared CustomLogger. Each call is tagged with the site id and a 24-character session
 * id made once at initialization. The logging entry points drop parameter keys that fail the
 * DeviceInfoUtils checks. In preview mode, logClick, logEvent and logView also post a readable
 * summary to the main thread. getLinkIndex numbers links per module, and that number travels as
 * _cl_index with clicks, views and view-time stamps. View-time stamps collect in viewTimeStamp and
 * go out as l_viewtime events when the buffer would pass 300 characters or when finishPage runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import jp.co.weltalin.android.customlog.CustomLogList;
import jp.co.weltalin.android.customlog.CustomLogMap;
import jp.co.weltalin.android.customlog.CustomLogPageData;
import jp.co.weltalin.android.customlog.CustomLogger;

/**
 * CustomLogを送信するためのUIイベント向けクラス<br>
 */
@SuppressWarnings({"deprecation", "unchecked"})
public class CustomLogSenderImpl {
    // Key for one link: module, link name and position, compared field by field with nulls
    // allowed. pendingClicks uses all three fields, while getLinkIndex leaves module empty because
    // its lists are already split by module.
    public class LinkEntry {
        public String module = "";
        public String link = "";
        public String position = "";

        public LinkEntry(String mod, String link, String pos) {
            this.module = mod;
            this.link = link;
            this.position = pos;
        }

        public LinkEntry() {
        }

        //
        // モジュール・リンク名・位置情報のすべてが等しい場合、二つのエントリは同一とみなす
        //
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (null == obj) return false;
            if (this.getClass() != obj.getClass()) {
                return false;
            }
            LinkEntry other = (LinkEntry) obj;
            // Two entries differ when one side has null in a field where the other side has a
            // value; two nulls count as equal.
            if (this.module == null && other.module != null) {
                return false;
            } else if (this.link == null && other.link != null) {
                return false;
            } else if (this.position == null && other.position != null) {
                return false;
            } else if (other.module == null && this.module != null) {
                return false;
            } else if (other.link == null && this.link != null) {
                return false;
            } else if (other.position == null && this.position != null) {
                return false;
            }
            // Once the null cases are settled, a field set on both sides must match by string
            // value. For example, ("top","a","") equals ("top","a","") but not
            // ("top","a","10,20").
            if (this.module != null && other.module != null
                    && !this.module.equals(other.module)) {
                return false;
            }
            if (this.link != null && other.link != null
                    && !this.link.equals(other.link)) {
                return false;
            }
            if (this.position != null && other.position != null
                    && !this.position.equals(other.position)) {
                return false;
            }

            return true;
        }

        /**
         * Hashes the concatenation of the three fields, so equal entries always hash alike; a null
         * field contributes the text "null".
         */
        @Override
        public int hashCode() {
            return (module + link + position).hashCode();
        }
    }

    public CustomLogMap customLogMap;
    // Holds the application context from initialize, or the earlier value when none is available;
    // it is passed to logger.start and to the debug runnable.
    public Context context;
    // Session id from generateAsid, sent with every click, view and event.
    public String asid;
    // Numeric site id; it stays 0 until initialize parses a non-empty siteId string.
    public long siteId;
    // Shared CustomLogger instance, set in initialize and used for all sending and flushing.
    public CustomLogger logger;

    /**
     * 外部アプリ起動時の呼び出し元パッケージ名。
     */
    public String callingPackage = "";


    /**
     * コンストラクタ
     *
     * @param context Context
     * @param appId   AppId
     */
    public CustomLogSenderImpl(Context context, String appId) {
        this.initialize(context, appId, "");
    }

    /**
     * コンストラクタ
     *
     * @param context Context
     * @param appId   AppId
     * @param siteId  SiteId
     */
    public CustomLogSenderImpl(Context context, String appId, String siteId) {
        this.initialize(context, appId, siteId);
    }

    /**
     * 初期化を行います。
     *
     * @param context Context
     * @param appId   AppId
     * @param siteId  SiteId
     * @return ロガーの開始に失敗した場合は-1、それ以外は0
     */
    public final int initialize(Context context, String appId, String siteId) {
        // Both constructors run this method, and it sets logger and setting, which the logging
        // methods read, so no logging call may come before it. When the context is an Activity, it
        // also supplies the calling package, which logStart uses as a fallback referer.
        Context ctx = null;
        if (context != null) {
            if (context instanceof Activity) {
                this.callingPackage = ((Activity) context).getCallingPackage();
            }
            // Only the application context is kept, never the Activity itself.
            ctx = context.getApplicationContext();
        }
        if (ctx != null) {
            this.context = ctx;
        }

        CustomLogger.isEmpty(appId);
        // An empty siteId leaves this.siteId at its earlier value, which is 0 for a new object;
        // "123" sets it to 123.
        if (!CustomLogger.isEmpty(siteId)) {
            // フォーマットが不正な場合は、例外発生させる
            this.siteId = CustomLogger.isEmpty(siteId) ? 0 : Long.parseLong(siteId);
        }
        // asid の生成と保持を行う
        this.generateAsid();

        //ロガーの初期化
        logger = CustomLogger.getInstance();
        // 設定の取得
        setting = Config.getInstance();
        // Returns -1 only when the logger is not started yet and start fails; a logger that is
        // already started gives 0 without a new start.
        return !logger.isStarted() && !logger.start(this.context, null) ? -1 : 0;
    }

    /**
     * 蓄積されたクリック時間情報に新たなクリック時間情報を加え、ログサイズ上限を超える場合フラッシュする
     *
     * @param stamp クリック時間情報文字列
     */
    public final synchronized void appendViewTime(String stamp) {
        int MAX_LENGTH = 300;
        String currentStamp = viewTimeStamp;
        // Example: with 290 characters buffered and a 20-character stamp, the total is 310, which
        // is over 300. The 290 characters go out as one l_viewtime event and the buffer restarts
        // with only the new stamp. A single stamp longer than 300 characters is still stored
        // whole.
        int futureLength = currentStamp.length() + stamp.length();
        // ログのサイズが拡大しすぎないように規制する
        if (futureLength > MAX_LENGTH) {
            // flushViewTime locks the same monitor, which this thread already holds, so the call
            // re-enters the lock, sends the buffer and empties it.
            flushViewTime();
            currentStamp = "";
        }

        // クリック時間の情報を追記する
        viewTimeStamp = currentStamp + stamp;
    }

    /**
     * デバッグ表示用の処理をメインスレッドに投稿する
     * 設定でデバッグ表示が有効になっている場合のみ投稿する
     */
    public final void postDebugLog(String label, String message) {
        // Posts only when both debugLogEnabled and previewMode are set. The Handler on the main
        // looper lets this be called from any thread.
        if (setting.debugLogEnabled && setting.previewMode) {
            new Handler(Looper.getMainLooper()).post(new DebugLogRunnable(context, siteId,
                    label, message));
        }
    }

    /**
     * クリック時の情報のログの送信<br>
     *
     * @param pageName 実際に表示されているページ名
     * @param module   クリックされたモジュール名
     * @param link     リンクに割り当てられたID
     * @param position クリック座標
     * @param params   Map<String, String>形式のCustomLogなどのパラメータ
     */
    public void logClick(String pageName, String module, String link, String position,
                         HashMap<String, String> params) {
        //送信データの組み立て

        if (module == null) {
            // A null module or link ends the call with only a local log line and nothing is sent;
            // an empty string still passes.
            AnalyticsUtils.log("CustomLoggerError: Please check module.");
            return;
        }
        if (link == null) {
            AnalyticsUtils.log("CustomLoggerError: Please check link.");
            return;
        }

        // A null position is treated as an empty string, both for the index lookup and for the
        // sent data.
        String posi = position;
        if (position == null) {
            posi = "";
        }

        //ページパラメータKEYのフォーマットチェック
        if (params != null) {
            // Keys that fail the page-parameter check are removed from the caller's own map, so
            // the caller sees the change.
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!DeviceInfoUtils.isValidPageParamKey(key)) {
                    iterator.remove();
                }
            }
        }

        Map<String, String> opts = new HashMap<String, String>();
        opts.put("_cl_module", module);
        opts.put("_cl_link", link);
        opts.put("_cl_position", posi);
        // getLinkIndex both reads and registers the link. The first click on a new link and
        // position within its module therefore gets the next number, for example 3 when two other
        // links are already known for that module.
        opts.put("_cl_index", "" + this.getLinkIndex(module, link, posi));

        // プレビューモードの時は設定に応じてログを表示する
        if (setting.previewMode) {
            // Builds a message such as "menu, home, 10,20" from module, link and position, leaving
            // out an empty link or position. If formatting fails, the message becomes empty and is
            // still posted.
            String message = "";
            try {
                if (link.equals("") != true) {
                    message = module + ", " + link;
                } else {
                    message = module;
                }
                if (posi.equals("") != true) {
                    message += ", " + posi;
                }
                String pageParams = DebugLogRunnable.formatPageParams(params);
                // ページパラメータがあれば追加する
                if (pageParams.equals("") != true) {
                    message += "\nページパラメータ:\n" + pageParams;
                }
            } catch (Exception e) {
                message = "";
            }

            postDebugLog("Click", message);
        }

        // ロガーによる送信
        long siteId = this.siteId;
        // The filtered page parameters are added to a new CustomLogPageData instead of being
        // handed over as the caller's map.
        CustomLogPageData pageParams = new CustomLogPageData();
        if (params != null) {
            pageParams.putAll(params);
        }
        String asid = this.asid;
        ExtraParams extraParams = new ExtraParams();
        String internalModule = opts.get("_cl_module");
        String internalLink = opts.get("_cl_link");
        String internalIndex = opts.get("_cl_index");
        // Module, link and index go through putInternal, while position uses plain put and is left
        // out entirely when it is empty.
        if (internalModule != null) {
            extraParams.putInternal("_cl_module", internalModule);
        }
        if (internalLink != null) {
            extraParams.putInternal("_cl_link", internalLink);
        }
        if (internalIndex != null) {
            extraParams.putInternal("_cl_index", internalIndex);
        }
        if (opts.get("_cl_position") != null &&
                !"".equals(opts.get("_cl_position"))) {
            extraParams.put("_cl_position", opts.get("_cl_position"));
        }
        this.logger.logClick(siteId, asid, pageParams, extraParams);
    }

    /**
     * イベントデータのログの取得
     *
     * @param eventName イベント名
     * @param params    Map<String, String>形式のCustomLogなどのパラメータ<br>
     *                  パラメータ部分が不要な場合はnull
     */
    public void logEvent(String eventName, HashMap<String, String> params) {
        // 必須項目がない場合、ログ送信しない
        if (eventName == null) {
            // Only a null name is refused here; an empty string still goes on to be sent.
            AnalyticsUtils.log("eventName is empty. not sent.");
            return;
        }

        //ページパラメータKEYのフォーマットチェック
        if (params != null) {
            // A key stays only if it passes both the general parameter check and the
            // page-parameter check; any other key is removed from the caller's map.
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!DeviceInfoUtils.isValidParamKey(key)
                        || !DeviceInfoUtils.isValidPageParamKey(key)) {
                    iterator.remove();
                }
            }
        }

        if (setting.previewMode) {
            String message = "";
            try {
                // formatPageParams runs before the message is assigned, so if it throws, the
                // posted message is empty.
                String pageParams = DebugLogRunnable.formatPageParams(params);
                // ページパラメータがあれば追加する
                message = "イベント名: " + eventName;
                if (pageParams.equals("") != true) {
                    message += "\nページパラメータ:\n" + pageParams;
                }
            } catch (Exception e) {

            }
            postDebugLog("Event", message);
        }


        // Takes the same sendEvent path that the start, scrnpos and view-time events use.
        sendEvent(eventName, params);
    }

    /**
     * 遷移先ページの情報のログの取得<br>
     *
     * @param pageName 遷移先ページ名
     * @param obj      "linkData" と "pageData" を持つパラメータ
     */
    public void logView(String pageName, CustomLogMap obj) {
        // The preview text reads linkData and pageData from obj and falls back to empty
        // collections when either has the wrong type; any exception leaves the message empty.
        if (setting.previewMode == true) {

            String message = "";
            try {
                // 型が異なる場合は空のリストを使う
                Object linkData = obj.get("linkData");
                CustomLogList listLink;
                try {
                    listLink = new CustomLogList();
                    if (linkData != null && linkData instanceof CustomLogList) {
                        listLink = (CustomLogList) linkData;
                    }
                } catch (Exception e) {
                    listLink = new CustomLogList();
                }
                Object pageData = obj.get("pageData");
                HashMap pageParams = new HashMap();
                try {
                    pageParams = new HashMap();
                    if (pageData != null && pageData instanceof HashMap) {
                        pageParams = (HashMap) pageData;
                    }
                } catch (Exception e) {
                    pageParams = new HashMap();
                }
                message = "リンクデータ:\n" + DebugLogRunnable.formatLinkData(listLink);
                String p = DebugLogRunnable.formatPageParams(pageParams);
                if (p.equals("") != true) {
                    message += "ページパラメータ:\n" + p;
                }
            } catch (Exception e) {
                message = "";
            }

            postDebugLog("View", message);
        }
        //ページパラメータKEYのフォーマットチェック
        CustomLogMap objMap = new CustomLogMap();
        // A null obj is treated as an empty map, which results in no page parameters and an empty
        // link list.
        if (obj == null) {
            objMap = new CustomLogMap();
        } else {
            objMap = obj;
        }

        Object pageData = objMap.get("pageData");
        CustomLogMap pageDataMap = new CustomLogMap();
        // pageData of any other type is ignored and an empty map is sent. A CustomLogMap has its
        // invalid keys removed in place, which changes the caller's map.
        if (pageData instanceof CustomLogMap != true) {
        } else {
            pageDataMap = (CustomLogMap) pageData;
            Iterator<String> iterator = pageDataMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!DeviceInfoUtils.isValidPageParamKey(key)) {
                    iterator.remove();
                }
            }
        }

        Object list_data = objMap.get("linkData");
        CustomLogList regParamList = new CustomLogList();
        // Missing or mistyped linkData is logged and sent as an empty link list, because the null
        // set here is replaced before sending.
        if (!(list_data instanceof CustomLogList)) {
            AnalyticsUtils.log("CustomLoggerError: Please check linkData.");
            regParamList = null;
        } else {
            // Each element is checked and rebuilt. An element that fails any check is logged and
            // skipped, and the remaining elements still go through.
            Iterator ite = ((CustomLogList) list_data).iterator();
            while (ite.hasNext()) {
                Object linkData = ite.next();
                if (!(linkData instanceof CustomLogMap)) {
                    AnalyticsUtils.log("CustomLoggerError: Please check linkData's element.");
                    continue;
                }

                //リンクエントリの作成
                CustomLogMap linkDataMap = (CustomLogMap) linkData;

                //モジュールの作成
                Object mod = linkDataMap.get("_cl_module");
                if (mod == null) {
                    AnalyticsUtils.log("CustomLoggerError: Please check module key's value.");
                    continue;
                }
                String moduleName;
                if (mod instanceof String) {
                    moduleName = (String) mod;
                } else if (mod instanceof CustomLogMap) {
                    // For a map module, params is cloned, filtered with the variable-key check and
                    // written back into the caller's module map. That same map object is later
                    // sent as _cl_module.
                    Object name = ((CustomLogMap) mod).get("name");
                    moduleName = name instanceof String ? (String) name : "";
                    Object modParams = ((CustomLogMap) mod).get("params");
                    CustomLogMap params = new CustomLogMap();
                    if (modParams instanceof CustomLogMap) {
                        params = (CustomLogMap) ((CustomLogMap) modParams).clone();
                        Iterator ite2 = params.keySet().iterator();
                        while (ite2.hasNext()) {
                            String key = (String) ite2.next();
                            if (!DeviceInfoUtils.isValidVariableKey(key)) {
                                ite2.remove();
                            }
                        }
                    }
                    ((CustomLogMap) mod).put("params", params);
                } else {
                    moduleName = "";
                }
                // A map module without a String name, or a module of any other type, ends up with
                // an empty name and is skipped.
                if (moduleName.equals("")) {
                    AnalyticsUtils.log("CustomLoggerError: Please check module key's format.");
                    continue;
                }
                //リンク配列の作成
                CustomLogList linkValue = new CustomLogList();

                Object links = linkDataMap.get("links");
                // links must be a non-empty CustomLogList; an absent, mistyped or empty list skips
                // the whole module.
                if (!(links instanceof CustomLogList)) {
                    AnalyticsUtils.log("CustomLoggerError: Please input \"links\" key.");
                    continue;
                }
                ArrayList linksMap = (CustomLogList) links;
                if (linksMap.size() > 0) {
                    Iterator ite3 = (linksMap.iterator());
                    String link = "";
                    String pos = "";

                    while (ite3.hasNext()) {
                        Object elem = ite3.next();
                        // pos is reset for each link, so a link without _cl_position is indexed
                        // with an empty position.
                        pos = "";

                        CustomLogMap linkEntry = new CustomLogMap();
                        CustomLogMap linkEntryParam = new CustomLogMap();

                        // A plain String link becomes a new map holding only its name, plus the
                        // index added below.
                        if (elem instanceof String) {
                            link = (String) elem;
                            linkEntry.put("name", link);
                        } else if (elem instanceof CustomLogMap) {
                            //parameterのフォーマットチェック
                            linkEntry = (CustomLogMap) elem;
                            // A map link is used as is, so the caller's map is modified; a map
                            // without a String "name" is skipped.
                            Object linkName = linkEntry.get("name");
                            if (linkName instanceof String != true) {
                                AnalyticsUtils.log("CustomLoggerError: Please input link name with \"name\" key.");
                                continue;
                            }
                            link = (String) linkName;

                            Object params = linkEntry.get("params");
                            if (params instanceof CustomLogMap) {
                                // params is cloned before filtering, so invalid keys disappear
                                // only from the copy, and the copy then replaces params in the
                                // link map.
                                linkEntryParam = (CustomLogMap) ((CustomLogMap) params).clone();
                                Iterator ite_cp = linkEntryParam.keySet().iterator();
                                while (ite_cp.hasNext()) {
                                    String tempKey = (String) ite_cp.next();
                                    if (!DeviceInfoUtils.isValidVariableKey(tempKey)) {
                                        ite_cp.remove();
                                    }
                                }
                                // A non-String position is turned into text; for example, Integer
                                // 5 becomes "5".
                                Object position = linkEntryParam.get("_cl_position");
                                if (position instanceof String) {
                                    pos = (String) position;
                                } else if (position != null) {
                                    pos = position.toString();
                                }
                            }
                        }
                        // Each link gets its 1-based index within its module, looked up by module
                        // name, link name and position.
                        linkEntryParam.put("_cl_index", "" + this.getLinkIndex(moduleName, link, pos));
                        linkEntry.put("params", linkEntryParam);

                        linkValue.add(linkEntry);
                    }
                    // A module whose links all failed their checks is not added.
                    if (linkValue.size() > 0) {

                        CustomLogMap newlinkDataMap = new CustomLogMap();
                        newlinkDataMap.put("_cl_module", mod);
                        newlinkDataMap.put("links", linkValue);
                        regParamList.add(newlinkDataMap);
                    }
                } else {
                    AnalyticsUtils.log("CustomLoggerError: Please check links key's value.");
                    continue;
                }
            }
        }


        // ロガーによる送信
        long siteId = this.siteId;
        // From here the checked structure is converted into the logger's own types.
        CustomLogList links = regParamList;
        if (links == null) {
            links = new CustomLogList();
        }

        CustomLogPageData pageParam = new CustomLogPageData();
        for (Map.Entry<String, Object> e : pageDataMap.entrySet()) {
            // Page values are sent as text, and a null value becomes an empty string.
            pageParam.put(e.getKey(), e.getValue() == null ? "" : e.getValue().toString());
        }
        String asid = this.asid;
        LinkData2 linkData = new LinkData2();
        Iterator ite = links.iterator();
        while (ite.hasNext()) {
            Object obje = ite.next();
            if (!(obje instanceof CustomLogMap)) {
                continue;
            }
            CustomLogMap map = (CustomLogMap) obje;
            Builder builder = new Builder();

            Object module = map.get("_cl_module");

            // A String module is set without parameters; a map module sets its name together with
            // a copy of its params when they are present.
            if (module instanceof String) {
                builder.setModule((String) module, null);
            } else if (module instanceof CustomLogMap) {
                CustomLogMap sy = (CustomLogMap) module;
                Object name = sy.get("name");
                if (name instanceof String) {
                    Object params = sy.get("params");
                    if (params instanceof CustomLogMap) {
                        CustomLogPageData parameters = new CustomLogPageData();
                        for (Map.Entry<String, Object> e : ((CustomLogMap) params).entrySet()) {
                            parameters.put(e.getKey(), e.getValue());
                        }
                        builder.setModule((String) name, parameters);
                    } else {
                        builder.setModule((String) name, null);
                    }
                }
            } else {
                continue;
            }

            // Links are added in order. String links carry no parameters, and map links carry a
            // copy of their params, including _cl_index.
            Object links2 = map.get("links");
            if (links2 instanceof CustomLogList) {
                Iterator ite2 = ((CustomLogList) links2).iterator();
                while (ite2.hasNext()) {
                    Object link = ite2.next();
                    if (link instanceof String) {
                        builder.addLink((String) link, null);
                    } else if (link instanceof CustomLogMap) {
                        CustomLogMap sy = (CustomLogMap) link;
                        Object name = sy.get("name");
                        if (name instanceof String) {
                            Object params = sy.get("params");
                            if (params instanceof CustomLogMap) {
                                CustomLogPageData parameters = new CustomLogPageData();
                                for (Map.Entry<String, Object> e : ((CustomLogMap) params).entrySet()) {
                                    parameters.put(e.getKey(), e.getValue());
                                }
                                builder.addLink((String) name, parameters);
                            } else {
                                builder.addLink((String) name, null);
                            }
                        }
                    }

                }
            }
            // The collected links are attached to the module under "links" before the module joins
            // the payload.
            builder.module.putList("links", builder.links);
            linkData.add(builder.module);
        }
        this.logger.logView(pageName, siteId, asid, pageParam, linkData);
    }

    // Builds a 24-character id from six random ints, each read as four base-62 digits from the
    // lowest up, with each digit picking a character of source. Example: 100 % 62 = 38 gives 'M',
    // 100 / 62 = 1 gives 'b', and 0 gives 'a' twice, so the group is "Mbaa". On any exception the
    // id falls back to the current time in milliseconds.
    public final void generateAsid() {
        String asid = "";
        try {
            long nanos = System.nanoTime();
            long mills = System.currentTimeMillis();
            final long limit = Long.MAX_VALUE; //= 9223372036854775807
            // The seed combines the nanosecond clock and the millisecond clock into one long.
            long seed = (nanos * mills) % limit;
            Random r = new Random();
            r.setSeed(seed);
            String source = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            for (int i = 0; i < 6; i++) {
                // nextInt(Integer.MAX_VALUE) is never negative, so every remainder is a valid
                // index into source.
                int number = r.nextInt(Integer.MAX_VALUE);
                for (int j = 0; j < 4; j++) {
                    int remainder = number % source.length();
                    number = number / source.length();
                    asid = asid + source.charAt(remainder);
                }
            }
        } catch (Exception e) {
            AnalyticsUtils.logException("CustomLogSenderImple.genAsid", e);
            asid = String.valueOf(System.currentTimeMillis());
        }
        this.asid = asid;
    }

    /**
     * イベントデータの送信実行<br>
     *
     * @param eventName イベント名
     * @param params    Map<String, String>形式のCustomLogなどのパラメータ
     */
    public final void sendEvent(String eventName, HashMap<String, String> params) {
        //イベント送信
        long siteId = this.siteId;
        // All event-type logs (custom events, start, scrnpos, l_viewtime and p_viewtime) go out
        // here with the current siteId and asid; params may be null.
        CustomLogPageData pageParams = new CustomLogPageData();
        if (params != null) {
            pageParams.putAll(params);
        }
        String asid = this.asid;
        this.logger.logEvent(eventName, siteId, asid, pageParams);
    }

    // Returns the 1-based position of the link and position within the list kept for the module,
    // appending the entry first when it is new. Example: for module "top", the links a, b, a
    // return 1, 2, 1, while a on "side" starts again at 1. linkIndexes is never cleared in this
    // class, so a number stays fixed for the life of this object. The lock stops two concurrent
    // callers from getting the same number.
    public final int getLinkIndex(String module, String link, String position) {
        synchronized (this) {
            ArrayList<LinkEntry> links = this.linkIndexes.get(module);
            LinkEntry entry = new LinkEntry("", link, position);
            if (links == null) {
                links = new ArrayList<LinkEntry>();
            }
            // contains and indexOf use LinkEntry.equals, so a repeat is found by value, not by
            // object identity.
            if (links.contains(entry)) {
                return links.indexOf(entry) + 1;
            } else {
                links.add(entry);
                this.linkIndexes.put(module, links);
                return links.size();
            }
        }
    }

    /**
     * ページ遷移あり時の画面位置イベントの送信
     */
    public void finishPage() {
        // Each pending click is closed through removePendingClicks, which writes a "~" stamp. A
        // separate list is passed so that pendingClicks is not changed while it is being iterated.
        if (this.pendingClicks.size() > 0) {
            ArrayList<HashMap<String, String>> paramslist = new ArrayList<HashMap<String, String>>();
            for (LinkEntry l : this.pendingClicks) {
                HashMap<String, String> tmp = new HashMap<String, String>();
                tmp.put("_cl_module", l.module);
                tmp.put("_cl_link", l.link);
                tmp.put("_cl_position", l.position);
                paramslist.add(tmp);
            }
            this.removePendingClicks(paramslist);
        }

        synchronized (this) {
            // Sends one scrnpos event per stored position. A key other than "_global_" of the form
            // attr:value also adds attr=value, so "tab:news" adds tab=news, while a key without a
            // colon adds nothing extra.
            for (String pageAttr : this.screenPositions.keySet()) {
                String position = this.screenPositions.get(pageAttr);
                HashMap<String, String> tmp = new HashMap<String, String>();
                tmp.put("scrnpos", position);
                if ("_global_".equals(pageAttr) != true) {
                    String[] entry = pageAttr.split(":", 2);
                    if (entry.length == 2) {
                        tmp.put(entry[0], entry[1]);
                    } else {
                    }
                }
                this.sendEvent("scrnpos", tmp);
            }

            // Cleared under the same lock so that each position is sent only once.
            this.screenPositions.clear();
        }

        // Buffered view-time stamps go out before the closing p_viewtime event, which marks the
        // end of the page with "~" followed by the time.
        this.flushViewTime();
        String timestamp = this.currentTimestamp();

        HashMap<String, String> opts = new HashMap<String, String>();
        opts.put("viewtime", "~" + timestamp);
        this.sendEvent("p_viewtime", opts);

        //500ms後にログを送信
        new Handler().postDelayed(new Runnable() {
            // Runs 500 ms later on the Looper of the thread that called finishPage, since new
            // Handler() binds to that thread; finishPage must therefore run on a thread that has a
            // Looper.
            @Override
            public void run() {
                // ロガーのフラッシュ
                CustomLogSenderImpl.this.logger.flush();
            }
        }, /** ミリ秒 */
                500);
    }

    // Sends the buffered stamps as one l_viewtime event and empties the buffer; an empty buffer
    // sends nothing.
    public synchronized void flushViewTime() {
        if (CustomLogger.isEmpty(this.viewTimeStamp)) {
            return;
        }

        HashMap<String, String> opts = new HashMap<String, String>();
        opts.put("viewtime", this.viewTimeStamp);
        this.sendEvent("l_viewtime", opts);

        this.viewTimeStamp = "";
    }

    /**
     * アプリ起動のログの送信<br>
     *
     * @param referer  遷移元のパッケージ名<br>
     * @param params 送信するパラメータ
     */
    public void logStart(String referer, HashMap<String, String> params) {
        // A null params becomes a new map; otherwise the caller's map is filtered and gains
        // _cl_referer in place.
        if (params == null) {
            params = new HashMap<String, String>();
        }
        //ページパラメータKEYのフォーマットチェック
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!DeviceInfoUtils.isValidPageParamKey(key)) {
                iterator.remove();
            }
        }

        // An empty referer falls back to the calling package recorded in initialize; when both are
        // empty, no _cl_referer is sent.
        if (CustomLogger.isEmpty(referer)) {
            if (!CustomLogger.isEmpty(callingPackage)) {
                referer = callingPackage;
                params.put("_cl_referer", referer);
            }
        } else {
            params.put("_cl_referer", referer);
        }
        this.sendEvent("start", params);
    }

    /**
     * リンクデータとページパラメータからページビューのログを送信する
     *
     * @param pageName 遷移先ページ名
     * @param param    送信パラメータ
     */
    @Deprecated
    public void logViewWithPageData(String pageName, CustomLogList params, CustomLogPageData param) {
        // Wraps the two arguments in the linkData/pageData map that logView expects. The page data
        // is copied into a CustomLogMap because logView only keeps pageData of that type.
        if (param == null) {
            param = new CustomLogPageData();
        }
        CustomLogMap pageData = new CustomLogMap();
        for (Map.Entry<String, Object> e : param.entrySet()) {
            pageData.put(e.getKey(), e.getValue());
        }

        CustomLogMap obj = new CustomLogMap();
        obj.put("linkData", params);
        obj.put("pageData", pageData);

        logView(pageName, obj);
    }

    public void logViewWithLinks(String pageName, CustomLogList links, HashMap<String, String> extra) {
        // A null extra sends no page parameters. Null values become empty strings, and the map is
        // rebuilt as a CustomLogMap for logView.
        HashMap<String, String> e = (extra == null) ? new HashMap<String, String>() :
                extra;
        CustomLogMap p = new CustomLogMap();
        for (Map.Entry<String, String> entry : e.entrySet()) {
            p.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        CustomLogMap param = new CustomLogMap();
        param.put("linkData", links);
        param.put("pageData", p);
        logView(pageName, param);
    }

    /**
     * 現在日時の取得
     *
     * @return ""+epoch秒+"."+ミリ秒
     */
    public String currentTimestamp() {
        // Example: 1234567 ms gives epoch 1234 and msec 567, formatted as "1234.567"; 1005 ms
        // gives "1.005" because of the three-digit padding.
        long millis = System.currentTimeMillis();

        int epoch = (int) (millis / 1000);
        int msec = (int) (millis % 1000);

        return String.format(Locale.US, "%d.%03d", epoch, msec);
    }

    /**
     * 座標のクリック時間情報の記録
     */
    public void addPendingClicks(ArrayList<HashMap<String, String>> paramsList) {
        // Starts view timing for each listed link. Entries with an empty module or link are
        // skipped, as are entries already pending, so a second add is ignored until a remove.
        if (paramsList == null) {
            return;
        }

        String timestamp = this.currentTimestamp();
        for (HashMap<String, String> params : paramsList) {
            String moduleName = params.get("_cl_module");
            String linkName = params.get("_cl_link");
            if (CustomLogger.isEmpty(moduleName)
                    || CustomLogger.isEmpty(linkName)) {
                AnalyticsUtils.log("Some module(s) or link(s) are empty. not send.");
                continue;
            }
            String position = params.get("_cl_position");
            if (position == null) {
                position = "";
            }

            // pendingClicks is a HashSet, so the lookup uses LinkEntry hashCode and equals, and
            // the same module, link and position counts as one pending click.
            LinkEntry linkEntry = new LinkEntry(moduleName, linkName, position);
            if (this.pendingClicks.contains(linkEntry)) {
                continue;
            }

            this.pendingClicks.add(linkEntry);

            int index = this.getLinkIndex(moduleName, linkName, position);
            // The stamp has the form +module:index#time, for example "+top:2#1234.567"; all
            // entries in one call share the same timestamp.
            String stmp = String.format(Locale.getDefault(), "+%s:%s%s%s", moduleName,
                    String.valueOf(index), "#", timestamp);
            this.appendViewTime(stmp);
        }

        return;
    }

    public void removePendingClicks(ArrayList<HashMap<String, String>> paramsList) {
        if (paramsList == null) {
            return;
        }

        // Mirrors addPendingClicks but acts only on entries that are already pending. It removes
        // each one and writes a "~" stamp such as "+top:2~1234.567" to mark its end.
        String timestamp = this.currentTimestamp();
        for (HashMap<String, String> params : paramsList) {
            String moduleName = params.get("_cl_module");
            String linkName = params.get("_cl_link");
            if (CustomLogger.isEmpty(moduleName)
                    || CustomLogger.isEmpty(linkName)) {
                AnalyticsUtils.log("Some module(s) or link(s) are empty. not send.");
                continue;
            }
            String position = params.get("_cl_position");
            if (position == null) {
                position = "";
            }

            LinkEntry linkEntry = new LinkEntry(moduleName, linkName, position);
            if (this.pendingClicks.contains(linkEntry) != true) {
                continue;
            }

            this.pendingClicks.remove(linkEntry);

            int index = this.getLinkIndex(moduleName, linkName, position);
            String stmp = String.format(Locale.getDefault(), "+%s:%s%s%s", moduleName,
                    String.valueOf(index), "~", timestamp);
            this.appendViewTime(stmp);
        }

        return;
    }

    /**
     * 設定
     */
    public Config setting;

    /**
     * クリック時間の情報
     */
    public String viewTimeStamp = "";

    /**
     * クリック情報のリンクのインデックス
     */
    public HashMap<String, ArrayList<LinkEntry>> linkIndexes =
            new HashMap<String, ArrayList<LinkEntry>>();

    /**
     * スクロール位置情報
     */
    public HashMap<String, String> screenPositions = new HashMap<String, String>();

    /**
     * クリック時間イベントを送る対象のリンク
     */
    public HashSet<LinkEntry> pendingClicks = new HashSet<LinkEntry>();

}
