/*
 * Turns a VAST XML response into immutable value objects for ads, media files, icons, progress
 * beacons and a vendor extension, and folds wrapper responses into the ads they point to.
 * Vast.from runs absolute XPath queries on the document and hands every Ad node to Ad.from, which
 * issues one relative query per field and delegates to the nested MediaFile, Icon,
 * ProgressTracking and extension factories. Wrapper chains are combined through Vast.merge,
 * Vast.appendWrapperBeacon and Ad.merge. Beacon URLs are stored raw, and the [CACHEBUSTING] macro
 * is replaced with a fresh random number on every getter call, so two reads of the same list can
 * differ. XPath expression errors surface as RuntimeException.
 */
package jp.co.weltalin.gyao.foundation.value

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import jp.co.weltalin.gyao.foundation.XmlUtil
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.xml.xpath.XPath
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Document
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * VAST
 */
data class Vast(private val noAdErrorList: List<String>, val adList: List<Ad>) {
    /**
     * The factories here hold no state between calls. appendWrapperBeacon merges each ad as
     * Ad.merge(listOf(wrapper, ad)), so the wrapper's beacons come first in every concatenated
     * list, while the ad's own id, title, tag URI, icons, skip offset and viewable impressions
     * replace the wrapper's. The no-ad error list is copied through its getter, so the new Vast
     * stores URLs whose macro has already been substituted.
     */
    companion object {
        /**
         * Absolute paths evaluated against the whole Document; the Ad fields further down use
         * paths relative to each Ad node instead.
         */
        private const val AD_PATH = "/VAST/Ad"
        private const val NO_AD_ERROR_PATH = "/VAST/Error"
        /**
         * The opening bracket is escaped and a lone closing bracket is literal in Java regex, so
         * this matches the exact text [CACHEBUSTING] and nothing else.
         */
        private val CACHE_BUSTING_PATTERN by lazy { Pattern.compile("\\[CACHEBUSTING]") }

        /**
         * VAST.Wrapperの子要素を追加したVASTを生成する
         */
        @JvmStatic
        fun appendWrapperBeacon(vast: Vast, wrapper: Ad) = Vast(vast.getNoAdErrorList(), vast.adList.map { Ad.merge(listOf(wrapper, it)) })

        /**
         * 空のVASTを生成する
         */
        fun empty() = Vast(emptyList(), emptyList())

        /**
         * XML DocumentからVASTを生成する
         *
         * @param isThirdParty 第三者広告かどうか
         */
        @JvmStatic
        @JvmOverloads
        fun from(document: Document, isThirdParty: Boolean = false): Vast {
            return try {
                // A new XPath object is created on each call and shared by both evaluations, so no
                // evaluator is kept between documents.
                val xPath = XPathFactory.newInstance().newXPath()
                val noAdErrorList = (xPath.evaluate(NO_AD_ERROR_PATH, document, XPathConstants.NODESET) as NodeList).let {
                    // Blank strings from the Error nodes are dropped, so an Error element holding
                    // only whitespace adds no entry to the list.
                    XmlUtil.getStringList(it).filter { it.isNotBlank() }
                }
                // Every /VAST/Ad node becomes one Ad, in document order, whether it contains
                // InLine or Wrapper content.
                val adList = (xPath.evaluate(AD_PATH, document, XPathConstants.NODESET) as NodeList).let {
                    Ad.from(it, isThirdParty)
                }
                Vast(noAdErrorList, adList)
            } catch (e: XPathExpressionException) {
                // Only XPath expression failures are wrapped; the casts above rely on a NODESET
                // evaluation returning a NodeList.
                throw RuntimeException(e)
            }
        }

        /**
         * VASTをマージする
         */
        @JvmStatic
        fun merge(parent: Vast, child: Vast): Vast {
            // Errors accumulate parent first, then child: a parent with [a] and a child with [b]
            // give [a, b]. Both lists are read through getNoAdErrorList, so the merged list
            // already has its macros replaced.
            val noAdErrorList = parent.getNoAdErrorList().toMutableList().also { it += child.getNoAdErrorList() }
            // VASTAdTagURIを持たない（=Wrapperではない）Adだけを残す
            val parentAdList = parent.adList.filter { TextUtils.isEmpty(it.adTagUri) }
            // Surviving parent ads come before all child ads. A parent with [inline A, wrapper W]
            // and a child with [B] gives [A, B].
            val adList = parentAdList + child.adList
            return Vast(noAdErrorList, adList)
        }

        /**
         * [CACHEBUSTING]を置換する
         */
        fun replaceCacheBustingMacro(url: String): String {
            // floor(random * 90000000) lies in 0..89999999, and adding 10000000 gives
            // 10000000..99999999, so the result always has eight digits. For example, random 0.5
            // gives 45000000 + 10000000 = 55000000. Every occurrence inside one URL gets the same
            // number, and each call draws a new one.
            val random = Math.floor(Math.random() * 90000000L).toInt() + 10000000L
            return CACHE_BUSTING_PATTERN.matcher(url).replaceAll(random.toString())
        }

        /**
         * [CACHEBUSTING]を置換する
         */
        @JvmStatic
        fun replaceCacheBustingMacro(urlList: List<String>): List<String> = urlList.map { replaceCacheBustingMacro(it) }

        /**
         * Builds an XPath union of the same tail under the inline and wrapper prefixes. For
         * example, ("InLine", "Wrapper", "/AdTitle") gives "InLine/AdTitle|Wrapper/AdTitle", so
         * one query reads the field whichever kind of ad the node holds.
         */
        private fun getPath(inLinePath: String, wrapperPath: String, relativePath: String): String {
            return "$inLinePath$relativePath|$wrapperPath$relativePath"
        }
    }

    /**
     * Each call substitutes the macro again with a new random number, so a caller that needs the
     * same URLs twice has to keep the returned list.
     */
    fun getNoAdErrorList(): List<String> = replaceCacheBustingMacro(noAdErrorList)

    /**
     * One ad entry, InLine or Wrapper. The private beacon lists are exposed only through getters
     * that replace the macro, while the public fields come back exactly as parsed.
     */
    data class Ad(val id: String,
                  val title: String,
                  val mediaFileList: List<MediaFile>,
                  val durationMillis: Int,
                  val clickThrough: String,
                  val adTagUri: String,
                  val iconList: List<Icon>,
                  val skipOffsetMillis: Int,
                  private val impressionList: List<String>,
                  private val creativeViewTrackingList: List<String>,
                  private val skipTrackingList: List<String>,
                  private val fullscreenTrackingList: List<String>,
                  private val exitFullscreenTrackingList: List<String>,
                  private val clickTrackingList: List<String>,
                  val viewableImpressionList: List<String>,
                  private val progressTrackingList: List<ProgressTracking>,
                  val yahooJapanExtension: YahooJapanExtension) {
        companion object {
            /**
             * Fields built without a getPath union (media files, duration, icons and skip offset)
             * are read only under InLine, and the tag URI only under Wrapper. A wrapper ad
             * therefore parses these as empty lists or zero.
             */
            private const val IN_LINE_PATH = "InLine"
            private const val WRAPPER_PATH = "Wrapper"
            private const val AD_ID_PATH = "@id"
            private val AD_TITLE_PATH = getPath(IN_LINE_PATH, WRAPPER_PATH, "/AdTitle")
            private val IMPRESSION_PATH = getPath(IN_LINE_PATH, WRAPPER_PATH, "/Impression")
            private val VIEWABLE_IMPRESSION_PATH = getPath(IN_LINE_PATH, WRAPPER_PATH, "/ViewableImpression/Viewable")
            private const val IN_LINE_LINEAR_PATH = "InLine/Creatives/Creative/Linear"
            private const val WRAPPER_LINEAR_PATH = "Wrapper/Creatives/Creative/Linear"
            private val CREATIVE_VIEW_TRACKING_PATH = getPath(IN_LINE_LINEAR_PATH, WRAPPER_LINEAR_PATH, "/TrackingEvents/Tracking[@event='creativeView']")
            /**
             * Selects every Tracking element whatever its event, so creativeView, skip and
             * fullscreen elements also reach ProgressTracking.from, where they become
             * UnknownTracking entries.
             */
            private val TRACKING_PATH = getPath(IN_LINE_LINEAR_PATH, WRAPPER_LINEAR_PATH, "/TrackingEvents/Tracking")
            private val SKIP_TRACKING_PATH = getPath(IN_LINE_LINEAR_PATH, WRAPPER_LINEAR_PATH, "/TrackingEvents/Tracking[@event='skip']")
            private val FULLSCREEN_TRACKING_PATH = getPath(IN_LINE_LINEAR_PATH, WRAPPER_LINEAR_PATH, "/TrackingEvents/Tracking[@event='fullscreen']")
            private val EXIT_FULLSCREEN_TRACKING_PATH = getPath(IN_LINE_LINEAR_PATH, WRAPPER_LINEAR_PATH, "/TrackingEvents/Tracking[@event='exitFullscreen']")
            private val CLICK_THROUGH_PATH = getPath(IN_LINE_LINEAR_PATH, WRAPPER_LINEAR_PATH, "/VideoClicks/ClickThrough")
            private val CLICK_TRACKING_PATH = getPath(IN_LINE_LINEAR_PATH, WRAPPER_LINEAR_PATH, "/VideoClicks/ClickTracking")
            private const val MEDIA_FILE_PATH = "InLine/Creatives/Creative/Linear/MediaFiles/MediaFile"
            private const val DURATION_PATH = "InLine/Creatives/Creative/Linear/Duration"
            private const val VAST_AD_TAG_URI_PATH = "Wrapper/VASTAdTagURI"
            private const val ICON_PATH = "InLine/Creatives/Creative/Linear/Icons/Icon"
            /**
             * skipoffset is read as a string attribute; when it is absent, the empty string parses
             * to 0 in toMillisFrom.
             */
            private const val SKIP_OFFSET_PATH = "InLine/Creatives/Creative/Linear/@skipoffset"
            /**
             * Hours, minutes and seconds are required and the dotted fraction is optional. Group 4
             * is the dot together with its digits, and group 5 is the digits alone.
             */
            private val TIME_PATTERN = Pattern.compile("(\\d+):(\\d+):(\\d+)(\\.(\\d+))?")

            // Extensions
            private val EXTENSION_ICON_STATICRESOURCE_PATH = getPath(IN_LINE_PATH, WRAPPER_PATH, "/Extensions/Extension[@type='Yahoo!JAPAN']/Icon/StaticResource")
            /**
             * Extension values come only from the Extension element whose type attribute equals
             * the literal in these paths, under either InLine or Wrapper.
             */
            private val EXTENSION_ICON_ICONCLICKTHROUGH_PATH = getPath(IN_LINE_PATH, WRAPPER_PATH, "/Extensions/Extension[@type='Yahoo!JAPAN']/Icon/IconClickThrough")
            private val EXTENSION_PRINCIPAL_PATH = getPath(IN_LINE_PATH, WRAPPER_PATH, "/Extensions/Extension[@type='Yahoo!JAPAN']/Principal")
            private val EXTENSION_BUTTON_TEXT_PATH = getPath(IN_LINE_PATH, WRAPPER_PATH, "/Extensions/Extension[@type='Yahoo!JAPAN']/ButtonText")
            private val EXTENSION_VOLUME_PATH = getPath(IN_LINE_PATH, WRAPPER_PATH, "/Extensions/Extension[@type='Yahoo!JAPAN']/Volume")

            /**
             * クリックスルーダミーURLのパターン
             */
            private val CLICK_THROUGH_DUMMY_STRING_LIST = listOf("log.adaptv.advertising.com", "non-clickable")

            /**
             * 広告開始時のトラッキングイベントにおける動画の帯域
             */
            @JvmStatic
            val START_TRACKING_EVENT_REPLACE_BITRATE = "__yj_vad_bitrate__"

            /**
             * 広告スキップ時のトラッキングイベント上の動画の位置
             */
            @JvmStatic
            val SKIP_TRACKING_EVENT_REPLACE_SKIP_TIME = "__yj_vad_skip_time__"

            /**
             * Uses a substring test, so a URL that contains one of the listed fragments anywhere,
             * in host or path, counts as a placeholder.
             */
            @JvmStatic
            fun isClickThroughDummy(url: String): Boolean {
                return CLICK_THROUGH_DUMMY_STRING_LIST.any { url.contains(it) }
            }

            /**
             * 広告をマージする
             */
            @JvmStatic
            fun merge(adList: List<Ad>): Ad {
                // reduce throws UnsupportedOperationException on an empty list; a single ad comes
                // back unchanged. Later ads win id, title, tag URI, icons, skip offset and
                // viewable impressions. Duration and click-through fall back to the earlier value
                // when the later one is 0 or empty. Beacon lists are concatenated earlier-first,
                // and extension fields prefer the later non-empty value. The lists are read
                // through getters, so the merged ad stores URLs whose macro was already replaced
                // at merge time.
                return adList.reduce { acc, ad ->
                    Ad(id = ad.id,
                            title = ad.title,
                            mediaFileList = acc.mediaFileList + ad.mediaFileList,
                            durationMillis = if (ad.durationMillis != 0) ad.durationMillis else acc.durationMillis,
                            clickThrough = ad.clickThrough.ifEmpty { acc.clickThrough },
                            adTagUri = ad.adTagUri,
                            iconList = ad.iconList,
                            skipOffsetMillis = ad.skipOffsetMillis,
                            impressionList = acc.getImpressionList() + ad.getImpressionList(),
                            creativeViewTrackingList = acc.getCreativeViewTrackingList() + ad.getCreativeViewTrackingList(),
                            skipTrackingList = acc.getSkipTrackingList() + ad.getSkipTrackingList(),
                            fullscreenTrackingList = acc.getFullscreenTrackingList() + ad.getFullscreenTrackingList(),
                            exitFullscreenTrackingList = acc.getExitFullscreenTrackingList() + ad.getExitFullscreenTrackingList(),
                            clickTrackingList = acc.getClickTrackingList() + ad.getClickTrackingList(),
                            viewableImpressionList = ad.viewableImpressionList,
                            progressTrackingList = acc.getProgressTrackingList() + ad.getProgressTrackingList(),
                            yahooJapanExtension = acc.yahooJapanExtension.merge(ad.yahooJapanExtension))
                }
            }

            @VisibleForTesting
            fun toMillisFrom(timeStr: String): Int {
                // Uses find rather than matches, so the first h:m:s run anywhere in the string is
                // taken and any surrounding text is ignored.
                val matcher = TIME_PATTERN.matcher(timeStr)
                return if (matcher.find()) {
                    var millis = 0
                    // For example, "00:01:30.500" gives 0 + 60000 + 30000 + 500 = 90500 ms; the
                    // digits after the dot are added as a plain count of milliseconds.
                    millis += TimeUnit.MILLISECONDS.convert(matcher.group(1)!!.toInt().toLong(), TimeUnit.HOURS).toInt()
                    millis += TimeUnit.MILLISECONDS.convert(matcher.group(2)!!.toInt().toLong(), TimeUnit.MINUTES).toInt()
                    millis += TimeUnit.MILLISECONDS.convert(matcher.group(3)!!.toInt().toLong(), TimeUnit.SECONDS).toInt()
                    if (matcher.group(5) != null) {
                        millis += TimeUnit.MILLISECONDS.convert(matcher.group(5)!!.toInt().toLong(), TimeUnit.MILLISECONDS).toInt()
                    }
                    millis
                } else {
                    // No match, as for an empty string or a percentage such as "10%", gives 0,
                    // which the rest of the class treats as absent.
                    0
                }
            }

            /**
             * Expects a non-null list and returns one Ad per node in the same order, built through
             * the single-node overload.
             */
            fun from(nodeList: NodeList, isThirdParty: Boolean): List<Ad> {
                return mutableListOf<Ad>().apply {
                    for (i in 0 until nodeList.length) {
                        nodeList.item(i).let {
                            this.add(from(it, isThirdParty))
                        }
                    }
                }
            }

            /**
             * XML NodeからAdを生成する
             *
             * @param isThirdParty 第三者広告かどうか
             */
            fun from(adNode: Node?, isThirdParty: Boolean): Ad {
                return try {
                    val xPath = XPathFactory.newInstance().newXPath()
                    // A STRING evaluation yields an empty string for a missing attribute, so id
                    // ends up "" rather than null in that case.
                    val id = (xPath.evaluate(AD_ID_PATH, adNode, XPathConstants.STRING) as String?) ?: ""
                    val title = if (isThirdParty) {
                        // 第三者広告のタイトルは"PR"とする
                        "PR"
                    } else {
                        XmlUtil.getString(xPath.evaluate(AD_TITLE_PATH, adNode, XPathConstants.NODE) as Node?, "")
                    }
                    // Media files exist only under InLine, so a wrapper ad gets an empty list
                    // here; Ad.merge later concatenates wrapper and inline media lists.
                    val mediaFileNodeList = xPath.evaluate(MEDIA_FILE_PATH, adNode, XPathConstants.NODESET) as NodeList?
                    val mediaFileList = MediaFile.from(mediaFileNodeList)
                    val iconNodeList = xPath.evaluate(ICON_PATH, adNode, XPathConstants.NODESET) as NodeList?
                    val iconList = Icon.from(iconNodeList)
                    // Duration has to be parsed before the tracking list below, because
                    // ProgressTracking.from copies it into every time-based entry.
                    val durationMillis = XmlUtil.getString(xPath.evaluate(DURATION_PATH, adNode, XPathConstants.NODE) as Node?)
                            ?.let { toMillisFrom(it) } ?: 0
                    // A third-party URL containing "non-clickable" becomes empty. Ad.merge then
                    // treats it as missing and keeps an earlier ad's click-through instead.
                    val clickThrough = XmlUtil.getString(xPath.evaluate(CLICK_THROUGH_PATH, adNode, XPathConstants.NODE) as Node?, "")
                            .let { url ->
                                when {
                                    // 第三者広告の場合はダミーURLかどうかのチェック
                                    isThirdParty && isClickThroughDummy(url) -> ""
                                    else -> url
                                }
                            }
                    // Always empty for InLine ads because the path looks only under Wrapper;
                    // Vast.merge relies on this to tell wrappers from inline ads.
                    val adTagUri = XmlUtil.getString(xPath.evaluate(VAST_AD_TAG_URI_PATH, adNode, XPathConstants.NODE) as Node?, "")
                    val impressionList = XmlUtil.getStringList(xPath.evaluate(IMPRESSION_PATH, adNode, XPathConstants.NODESET) as NodeList?)
                    // The node list is evaluated for third-party ads too, and in that case it is
                    // discarded below.
                    val viewableImpressionNodeList = xPath.evaluate(VIEWABLE_IMPRESSION_PATH, adNode, XPathConstants.NODESET) as NodeList?
                    val viewableImpressionList = if (isThirdParty) {
                        // 第三者広告の場合は空リストで上書き
                        listOf<String>()
                    } else {
                        XmlUtil.getStringList(viewableImpressionNodeList)
                    }
                    val creativeViewTrackingList = XmlUtil.getStringList(xPath.evaluate(CREATIVE_VIEW_TRACKING_PATH, adNode, XPathConstants.NODESET) as NodeList?)
                    // Every Tracking element, including those also read into the dedicated lists,
                    // is converted with the duration parsed above. Unsupported events stay in the
                    // list as UnknownTracking instead of being skipped.
                    val progressTrackingNodeList = xPath.evaluate(TRACKING_PATH, adNode, XPathConstants.NODESET) as NodeList?
                    val progressTracking = ProgressTracking.from(durationMillis, progressTrackingNodeList)
                    val skipTrackingList = XmlUtil.getStringList(xPath.evaluate(SKIP_TRACKING_PATH, adNode, XPathConstants.NODESET) as NodeList?)
                    val fullscreenTrackingList = XmlUtil.getStringList(xPath.evaluate(FULLSCREEN_TRACKING_PATH, adNode, XPathConstants.NODESET) as NodeList?)
                    val exitFullscreenTrackingList = XmlUtil.getStringList(xPath.evaluate(EXIT_FULLSCREEN_TRACKING_PATH, adNode, XPathConstants.NODESET) as NodeList?)
                    val clickTrackingList = XmlUtil.getStringList(xPath.evaluate(CLICK_TRACKING_PATH, adNode, XPathConstants.NODESET) as NodeList?)
                    // For example, skipoffset "00:00:05" gives 5000 ms, while a percentage offset
                    // does not match the time pattern and gives 0.
                    val skipOffsetMillis = (xPath.evaluate(SKIP_OFFSET_PATH, adNode, XPathConstants.STRING) as String?)
                            ?.let { toMillisFrom(it) } ?: 0
                    // Reuses this XPath instance and the same Ad node, so extension paths resolve
                    // relative to the ad like every other field.
                    val yahooJapanExtension = YahooJapanExtension.from(xPath, adNode)

                    Ad(id = id,
                            title = title,
                            mediaFileList = mediaFileList,
                            durationMillis = durationMillis,
                            clickThrough = clickThrough,
                            adTagUri = adTagUri,
                            iconList = iconList,
                            skipOffsetMillis = skipOffsetMillis,
                            impressionList = impressionList,
                            creativeViewTrackingList = creativeViewTrackingList,
                            skipTrackingList = skipTrackingList,
                            fullscreenTrackingList = fullscreenTrackingList,
                            exitFullscreenTrackingList = exitFullscreenTrackingList,
                            clickTrackingList = clickTrackingList,
                            viewableImpressionList = viewableImpressionList,
                            progressTrackingList = progressTracking,
                            yahooJapanExtension = yahooJapanExtension)
                } catch (e: XPathExpressionException) {
                    // Only XPath failures are wrapped; a NumberFormatException from media file
                    // attributes propagates unchanged.
                    throw RuntimeException(e)
                }
            }
        }

        // Each of these getters draws fresh numbers on every call, so the same beacon can carry
        // different values on two reads.
        fun getImpressionList(): List<String> = Vast.replaceCacheBustingMacro(impressionList)

        fun getCreativeViewTrackingList(): List<String> = Vast.replaceCacheBustingMacro(creativeViewTrackingList)

        fun getSkipTrackingList(): List<String> = Vast.replaceCacheBustingMacro(skipTrackingList)

        fun getFullscreenTrackingList(): List<String> = Vast.replaceCacheBustingMacro(fullscreenTrackingList)

        fun getExitFullscreenTrackingList(): List<String> = Vast.replaceCacheBustingMacro(exitFullscreenTrackingList)

        fun getClickTrackingList(): List<String> = Vast.replaceCacheBustingMacro(clickTrackingList)

        // Every element gets its own newly drawn number. copy keeps the rate or times and swaps
        // only the URL, and the UnknownTracking singleton is returned as is with its empty URL.
        fun getProgressTrackingList(): List<ProgressTracking> = progressTrackingList.map {
            val url = Vast.replaceCacheBustingMacro(it.url)
            when (it) {
                is ProgressTracking.ProgressRateTracking -> it.copy(url = url)
                is ProgressTracking.ProgressTimeTracking -> it.copy(url = url)
                is ProgressTracking.UnknownTracking -> ProgressTracking.UnknownTracking
            }
        }

        // Only the first icon is used. The result is null when the list is empty and "" when the
        // first icon has no StaticResource text.
        val iconUrl: String?
            get() = if (iconList.isEmpty()) null else iconList[0].resource.url

        /**
         * 動画ファイル
         */
        data class MediaFile(val delivery: String,
                             val type: String,
                             val bitrate: Int,
                             val width: Int,
                             val height: Int,
                             val url: String) {
            companion object {
                /**
                 * A null node list gives an empty list; otherwise there is one MediaFile per node,
                 * in order.
                 */
                fun from(nodeList: NodeList?): List<MediaFile> {
                    return mutableListOf<MediaFile>().apply {
                        if (nodeList != null) {
                            for (i in 0 until nodeList.length) {
                                nodeList.item(i).let {
                                    this.add(from(it))
                                }
                            }
                        }
                    }
                }

                fun from(node: Node): MediaFile {
                    // Missing numeric attributes default to "0", and text that is not an integer
                    // makes toInt throw NumberFormatException. The URL is the element's own text.
                    return MediaFile(delivery = XmlUtil.getString(node.attributes, "delivery", ""),
                            type = XmlUtil.getString(node.attributes, "type", ""),
                            bitrate = XmlUtil.getString(node.attributes, "bitrate", "0").toInt(),
                            width = XmlUtil.getString(node.attributes, "width", "0").toInt(),
                            height = XmlUtil.getString(node.attributes, "height", "0").toInt(),
                            url = XmlUtil.getString(node, ""))
                }
            }
        }

        /**
         * アイコン
         */
        data class Icon(val resource: IconResource, val clickThrough: String) {
            companion object {
                @Throws(XPathExpressionException::class)
                fun from(nodeList: NodeList?): List<Icon> {
                    // A null node list gives an empty list; otherwise there is one Icon per node,
                    // in order.
                    return nodeList?.let { node ->
                        mutableListOf<Icon>().apply {
                            for (i in 0 until nodeList.length) {
                                nodeList.item(i).let {
                                    this.add(from(it))
                                }
                            }
                        }
                    } ?: listOf()
                }

                @Throws(XPathExpressionException::class)
                fun from(node: Node): Icon {
                    val xPath = XPathFactory.newInstance().newXPath()
                    // "StaticResource" and "IconClicks/IconClickThrough" are resolved relative to
                    // the Icon element, and missing text becomes "".
                    val resourceNode = xPath.evaluate("StaticResource", node, XPathConstants.NODE) as Node?
                    val url = XmlUtil.getString(resourceNode, "")
                    // Absent width and height become -1, the same default IconResource uses when
                    // no size is given.
                    val width = XmlUtil.getString(node.attributes, "width", "-1").toInt()
                    val height = XmlUtil.getString(node.attributes, "height", "-1").toInt()
                    val resource = IconResource(url, width, height)
                    val clickThrough = XmlUtil.getString(xPath.evaluate("IconClicks/IconClickThrough", node, XPathConstants.NODE) as Node?, "")
                    return Icon(resource = resource, clickThrough = clickThrough)
                }

                fun from(feedBackUrl: String, imageUrl: String): Icon {
                    // Builds an icon from the extension values, with width and height left at the
                    // -1 defaults.
                    return Icon(resource = IconResource(imageUrl), clickThrough = feedBackUrl)
                }
            }

            data class IconResource(val url: String, val width: Int = -1, val height: Int = -1)

            /**
             * An icon is empty exactly when its image URL is empty, whatever its click-through
             * holds; the extension merge relies on this test.
             */
            fun isEmpty(): Boolean = resource.url.isEmpty()
        }

        /**
         * 動画再生状態のトラッキングイベント
         */
        sealed class ProgressTracking {
            companion object {
                /**
                 * Digits with an optional fractional part, then a percent sign: "10%" and "12.5%"
                 * match, while ".5%" and "10" do not.
                 */
                private val readablePercentageRegex by lazy { Regex("\\d+(|\\.\\d+)%") }
                /**
                 * Exactly two digits per field and no fraction: "00:00:10" matches, but "0:00:10"
                 * and "00:00:10.000" fall through to UnknownTracking.
                 */
                private val readableTimeRegex by lazy { Regex("\\d{2}:\\d{2}:\\d{2}") }

                fun from(durationMillis: Int, nodeList: NodeList?): List<ProgressTracking> {
                    // A null node list gives an empty list; otherwise every node maps to exactly
                    // one entry, unknown ones included, so the size equals the node count.
                    return nodeList?.let {
                        (0 until it.length).map {
                            from(durationMillis, nodeList.item(it))
                        }
                    } ?: listOf()
                }

                fun from(durationMillis: Int, node: Node): ProgressTracking {
                    val event = XmlUtil.getString(node.attributes, "event", "")
                    val offset = XmlUtil.getString(node.attributes, "offset", "")
                    val url = XmlUtil.getString(node, "")
                    // The fixed VAST quartile events become percentage entries, so "firstQuartile"
                    // yields rate 0.25 and "complete" yields rate 1.0.
                    return when (event) {
                        "start" -> ProgressRateTracking.from("0%", url)
                        "firstQuartile" -> ProgressRateTracking.from("25%", url)
                        "midpoint" -> ProgressRateTracking.from("50%", url)
                        "thirdQuartile" -> ProgressRateTracking.from("75%", url)
                        "complete" -> ProgressRateTracking.from("100%", url)
                        "progress" -> {
                            when {
                                // The percentage form is tried first. "12.5%" becomes rate 0.125,
                                // and "00:00:10" becomes a time entry of 10000 ms carrying the
                                // ad's duration.
                                readablePercentageRegex.matches(offset) -> ProgressRateTracking.from(offset, url)
                                readableTimeRegex.matches(offset) -> ProgressTimeTracking.from(durationMillis, offset, url)
                                else -> {
                                    // 未対応の形式のタグ
                                    UnknownTracking
                                }
                            }
                        }
                        else -> {
                            // 未対応のイベントタイプ
                            UnknownTracking
                        }
                    }
                }
            }

            /**
             * 再生完了のトラッキングイベントかどうか
             */
            abstract val isCompleteTracking: Boolean
            /**
             * UnknownTracking returns an empty string here, so every subclass has a non-null URL
             * for the macro replacement in getProgressTrackingList.
             */
            abstract val url: String

            /**
             * 進捗（割合）のトラッキングイベント
             */
            data class ProgressRateTracking(val rate: Float,
                                            override val url: String) : ProgressTracking() {
                companion object {
                    fun from(readablePercentage: String, url: String) = ProgressRateTracking(rate = toRate(readablePercentage), url = url)

                    @VisibleForTesting
                    fun toRate(readablePercentage: String) = readablePercentage.replace("%", "").toFloat() / 100
                }

                override val isCompleteTracking
                    get() = rate >= 1
            }

            /**
             * 進捗（時間）のトラッキングイベント
             */
            data class ProgressTimeTracking(val durationMillis: Int, val timeMillis: Int, override val url: String) : ProgressTracking() {
                companion object {
                    fun from(durationMillis: Int, readableTime: String, url: String) = ProgressTimeTracking(durationMillis = durationMillis, timeMillis = timeMillis(readableTime), url = url)

                    /**
                     * hh:mm:ss形式の時間をミリ秒に変換する
                     */
                    @VisibleForTesting
                    fun timeMillis(readableTime: String): Int {
                        // Destructuring needs at least three parts, and any extra parts are
                        // ignored; the time regex in ProgressTracking.from guarantees exactly
                        // three.
                        val (hour, minute, second) = readableTime.split(":")
                        // For example, "01:02:03" gives (3600 + 120 + 3) * 1000 = 3723000 ms.
                        return (hour.toInt() * 60 * 60 + minute.toInt() * 60 + second.toInt()) * 1000
                    }
                }

                override val isCompleteTracking
                    get() = durationMillis == timeMillis
            }

            /**
             * A single shared instance stands for every unsupported event or offset; it never
             * counts as complete and has an empty URL.
             */
            object UnknownTracking : ProgressTracking() {
                override val isCompleteTracking
                    get() = false
                override val url
                    get() = ""
            }
        }

        /**
         * Yahoo! Japan 拡張フィールド
         */
        data class YahooJapanExtension(val icon: Icon, val principal: String, val audio: Audio, val buttonText: String) {
            companion object {
                fun from(xpath: XPath, adNode: Node?): YahooJapanExtension {
                    // All three lambdas evaluate paths against the same Ad node. A missing node
                    // falls back to the "" default, so every field below is a non-null string.
                    val evaluator = { path: String -> xpath.evaluate(path, adNode, XPathConstants.NODE) as Node? }
                    val textReader = { path: String -> XmlUtil.getString(evaluator(path), "") }
                    val attrReader = { path: String, name: String -> XmlUtil.getString(evaluator(path)?.attributes, name, "") }
                    val iconUrl = textReader.invoke(EXTENSION_ICON_STATICRESOURCE_PATH)
                    val iconFeedBackUrl = textReader.invoke(EXTENSION_ICON_ICONCLICKTHROUGH_PATH)
                    val principal = textReader.invoke(EXTENSION_PRINCIPAL_PATH)
                    val icon = Icon.from(feedBackUrl = iconFeedBackUrl, imageUrl = iconUrl)
                    // The volume is the element's text, and max is the attribute of the same
                    // Volume element; both are "" when absent.
                    val audio = Audio.from(volume = textReader.invoke(EXTENSION_VOLUME_PATH),
                            max = attrReader.invoke(EXTENSION_VOLUME_PATH, "max"))
                    val buttonText = textReader.invoke(EXTENSION_BUTTON_TEXT_PATH)

                    return YahooJapanExtension(icon = icon,
                            principal = principal,
                            audio = audio,
                            buttonText = buttonText)
                }
            }

            /**
             * Any non-empty button text marks the ad as programmatic.
             */
            fun isProgrammatic() = buttonText.isNotEmpty()

            /**
             * Field by field, the argument's non-empty value wins and an empty one keeps the
             * receiver's: receiver principal "A" with argument "" gives "A". In Ad.merge the
             * receiver is the accumulated earlier ad.
             */
            fun merge(yahooJapanExtension: YahooJapanExtension) =
                    YahooJapanExtension(icon = yahooJapanExtension.icon.takeIf { !it.isEmpty() } ?: icon,
                            principal = yahooJapanExtension.principal.ifEmpty { principal },
                            audio = yahooJapanExtension.audio.takeIf { !it.isEmpty() } ?: audio,
                            buttonText = yahooJapanExtension.buttonText.ifEmpty { buttonText }
                    )
        }

        // Not a data class, so equals compares identity, and the data-class equality of the
        // extension and the Ad treats two Audio objects with the same text as different.
        class Audio(private val volume: String, private val max: String) {
            companion object {
                /**
                 * Compared with max parsed as a float: values below -60 count as silent, and -60
                 * itself still counts as audio.
                 */
                private const val VOLUME_DB_THRESHOLD = -60

                fun from(volume: String, max: String) = Audio(volume, max)
            }

            /**
             * The order of checks matters. An empty volume means audio whatever max says. With
             * volume "50", max "-70" gives false, "-20" gives true, "0" gives false and "abc"
             * gives false.
             */
            fun exist(): Boolean = when {
                isEmpty() -> {
                    // 音量の定義がない場合は音声ありとする
                    true
                }
                volume == "0" -> {
                    // 音声なし定義
                    false
                }
                // 最大音量が数値でない、0、またはしきい値未満の場合は音声なし
                (max.toFloatOrNull()?.takeIf { it != 0f && !(it < VOLUME_DB_THRESHOLD) } == null) -> false
                else -> true
            }

            /**
             * Only the exact empty string counts as empty, so whitespace text counts as a defined
             * volume.
             */
            fun isEmpty() = volume == ""
        }
    }
}
