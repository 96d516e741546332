/*
 * Builds a RioVideo from one video JSON object through the static from method. from reads the
 * name, the id parts, the images, the video URL and the program space id. It then passes the image
 * array to imageList, and the ad array with the space id to inStreamAd. Both helpers walk their
 * arrays by index and keep element order. Every lookup goes through JsonUtil, so what happens on a
 * missing key is up to JsonUtil.
 */
package jp.co.weltalin.gyao.foundation.value

import jp.co.weltalin.gyao.foundation.JsonUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * Thanks to the defaults, RioVideo() is an all-empty value with no ads and a NORMAL provider.
 */
data class RioVideo(
  val name: String = "",
  val id: String = "",
  val serviceId: String = "",
  val imageList: List<Image> = emptyList(),
  val videoUrl: String = "",
  val inStreamAd: InStreamAd = InStreamAd("", InStreamAd.Provider.NORMAL, emptyList(), null),
) {
  companion object {
    @JvmStatic
    fun from(json: JSONObject): RioVideo {
      val name = JsonUtil.getString(json, "Name")

      val attributes = JsonUtil.getJSONObject(json, "attributes")
      val cpId = JsonUtil.getString(attributes, "cpId")
      val programId = JsonUtil.getString(attributes, "programId")
      val videoId = JsonUtil.getString(attributes, "videoId")
      // The id is "cpId:programId:videoId", or empty if any part is missing
      val id = if (cpId.isNotEmpty() && programId.isNotEmpty() && videoId.isNotEmpty()) {
        "$cpId:$programId:$videoId"
      } else {
        ""
      }

      val imageFileSet = JsonUtil.getJSONObject(json, "ImageFileSet")
      val imageFileListRawData = JsonUtil.getJSONArray(imageFileSet, "ImageFile")
      val imageList: List<Image> = imageList(imageFileListRawData)

      // This one VideoFile object supplies both the stream URL here and the AdSet read below.
      val videoFile = JsonUtil.getJSONObject(JsonUtil.getJSONObject(json, "VideoFileSet"), "VideoFile")
      val videoUrl = JsonUtil.getString(videoFile, "GwUrl")

      // serviceId is set to this constant for every parsed video, whatever the JSON holds.
      val rioServiceId = "gy"
      val spaceId = JsonUtil.getString(JsonUtil.getJSONObject(json, "Program"), "SpaceId")

      val videoFileForAdField = JsonUtil.getJSONArray(JsonUtil.getJSONObject(videoFile, "AdSet"), "Ad")
      val inStreamAd = inStreamAd(spaceId, videoFileForAdField)

      return RioVideo(name, id, rioServiceId, imageList, videoUrl, inStreamAd)
    }

    private fun imageList(imageFileListRawData: JSONArray): List<Image> {
      val ret = mutableListOf<Image>()
      // For an empty array the range 0..-1 has no steps, so the result is an empty list.
      for (i in 0..imageFileListRawData.length() - 1) {
        val imageFileJsonObject = JsonUtil.getJSONObject(imageFileListRawData, i)
        val attributes = JsonUtil.getJSONObject(imageFileJsonObject, "attributes")
        // Width and height come from the nested attributes object, while the URL sits on the
        // ImageFile entry itself.
        val imageWidth = JsonUtil.getInt(attributes, "width")
        val imageHeight = JsonUtil.getInt(attributes, "height")
        val imageUrl = JsonUtil.getString(imageFileJsonObject, "Url")
        ret.add(Image(imageWidth, imageHeight, imageUrl))
      }
      return ret
    }

    private fun inStreamAd(spaceId: String, adJsonArray: JSONArray): InStreamAd {
      val ads = mutableListOf<InStreamAd.VideoAd>()
      for (i in 0..adJsonArray.length() - 1) {
        val adJson = JsonUtil.getJSONObject(adJsonArray, i)
        val location = JsonUtil.getString(adJson, "Location")
        // A Position of "0,30" gives ["0", "30"], and the parts stay strings; an empty value gives
        // a one-item list holding an empty string.
        val playPositionList = JsonUtil.getString(adJson, "Position").split(",")
        val showTimeMs = JsonUtil.getString(adJson, "Insertion")
        // Only the value 1 marks a forced ad; any other number gives false.
        val isForce = JsonUtil.getInt(adJson, "ForcePlayback") == 1
        ads.add(
            InStreamAd.VideoAd(
                InStreamAd.VideoAd.convertLocation(location),
                playPositionList,
                InStreamAd.VideoAd.convertTimeToMilliSeconds(showTimeMs),
                isForce,
            ),
        )
      }
      // Ads keep their array order, and the space id comes from Program rather than from the ad
      // entries.
      return InStreamAd(spaceId, InStreamAd.Provider.NORMAL, ads, null)
    }
  }
}
