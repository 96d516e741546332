package jp.co.weltalin.gyao.foundation.value;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.network.parser.Parser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.threeten.bp.LocalDateTime;

/** A value object class that represents video. */
public final class Video {
  /** Title of the video. */
  private final String title;
  /** Duration of the video, "hh:mm:ss". */
  private final String duration;
  /** Service ID of the video. */
  private final String serviceId;
  /** ID of the video. "cpId:programId:mediaId" format. */
  private final String id;
  /** List of images of the video. */
  private final List<Image> imageList;
  /** Catch phrase of the video. */
  private final String catchPhrase;
  /** Long description of the video. */
  private final String longDescription;
  /** Cast of the video. */
  private final String cast;
  /** Staff of the video. */
  private final String staff;
  /** Copyright of the video. */
  private final String copyright;
  /** Start of the video's publication. */
  private final LocalDateTime startDate;
  /** End of the video's publication, or null when open-ended. */
  private final LocalDateTime endDate;
  /** Date until which the video can be watched, or null. */
  private final LocalDateTime expirationDate;
  /** URL of the video stream. */
  private final String videoUrl;
  /** ID of the video in the player service. */
  private final String videoId;
  /** URL of the video's web page. */
  private final String webUrl;
  /** Position in seconds where the user last stopped. */
  private final int lastPlayedPosition;
  /** Whether the video may be played on other devices, such as Cast. */
  private final boolean externalPlaybackPermission;
  /** Whether the video may be embedded. */
  private final boolean embeddingPermission;
  /** In-stream ad settings of the video. */
  private final InStreamAd inStreamAd;
  /** Whether concurrent playback is limited. */
  private final boolean concurrencyLimitRequired;
  /** Whether playback needs a logged-in user. */
  private final boolean authRequired;
  /** Parameters of the stream beacon. */
  private final Map<String, String> streamBeacon;
  /** Whether the video is for premium members only. */
  private final boolean premiumGyaoMembershipRequired;
  /** ULT of the video. */
  private final LinkUlt ult;

  public Video(
      String title,
      String duration,
      String serviceId,
      String id,
      List<Image> imageList,
      String catchPhrase,
      String longDescription,
      String cast,
      String staff,
      String copyright,
      LocalDateTime startDate,
      LocalDateTime endDate,
      LocalDateTime expirationDate,
      String videoUrl,
      String videoId,
      String webUrl,
      int lastPlayedPosition,
      boolean externalPlaybackPermission,
      boolean embeddingPermission,
      InStreamAd inStreamAd,
      boolean concurrencyLimitRequired,
      boolean authRequired,
      Map<String, String> streamBeacon,
      boolean premiumGyaoMembershipRequired,
      LinkUlt ult) {
    this.title = title;
    this.duration = duration;
    this.serviceId = serviceId;
    this.id = id;
    this.imageList = imageList;
    this.catchPhrase = catchPhrase;
    this.longDescription = longDescription;
    this.cast = cast;
    this.staff = staff;
    this.copyright = copyright;
    this.startDate = startDate;
    this.endDate = endDate;
    this.expirationDate = expirationDate;
    this.videoUrl = videoUrl;
    this.videoId = videoId;
    this.webUrl = webUrl;
    this.lastPlayedPosition = lastPlayedPosition;
    this.externalPlaybackPermission = externalPlaybackPermission;
    this.embeddingPermission = embeddingPermission;
    this.inStreamAd = inStreamAd;
    this.concurrencyLimitRequired = concurrencyLimitRequired;
    this.authRequired = authRequired;
    this.streamBeacon = streamBeacon;
    this.premiumGyaoMembershipRequired = premiumGyaoMembershipRequired;
    this.ult = ult;
  }

  public String getTitle() {
    return title;
  }

  public String getDuration() {
    return duration;
  }

  public String getServiceId() {
    return serviceId;
  }

  public String getId() {
    return id;
  }

  public List<Image> getImageList() {
    return imageList;
  }

  public String getCatchPhrase() {
    return catchPhrase;
  }

  public String getLongDescription() {
    return longDescription;
  }

  public String getCast() {
    return cast;
  }

  public String getStaff() {
    return staff;
  }

  public String getCopyright() {
    return copyright;
  }

  public LocalDateTime getStartDate() {
    return startDate;
  }

  public LocalDateTime getEndDate() {
    return endDate;
  }

  public LocalDateTime getExpirationDate() {
    return expirationDate;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public String getVideoId() {
    return videoId;
  }

  public String getWebUrl() {
    return webUrl;
  }

  public int getLastPlayedPosition() {
    return lastPlayedPosition;
  }

  public boolean externalPlaybackPermission() {
    return externalPlaybackPermission;
  }

  public boolean embeddingPermission() {
    return embeddingPermission;
  }

  public InStreamAd getInStreamAd() {
    return inStreamAd;
  }

  public boolean concurrencyLimitRequired() {
    return concurrencyLimitRequired;
  }

  public boolean authRequired() {
    return authRequired;
  }

  public Map<String, String> getStreamBeacon() {
    return streamBeacon;
  }

  public boolean premiumGyaoMembershipRequired() {
    return premiumGyaoMembershipRequired;
  }

  public LinkUlt getUlt() {
    return ult;
  }

  /**
   * Compares every field.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Video)) {
      return false;
    }
    Video other = (Video) o;
    return Objects.equals(title, other.title)
        && Objects.equals(duration, other.duration)
        && Objects.equals(serviceId, other.serviceId)
        && Objects.equals(id, other.id)
        && Objects.equals(imageList, other.imageList)
        && Objects.equals(catchPhrase, other.catchPhrase)
        && Objects.equals(longDescription, other.longDescription)
        && Objects.equals(cast, other.cast)
        && Objects.equals(staff, other.staff)
        && Objects.equals(copyright, other.copyright)
        && Objects.equals(startDate, other.startDate)
        && Objects.equals(endDate, other.endDate)
        && Objects.equals(expirationDate, other.expirationDate)
        && Objects.equals(videoUrl, other.videoUrl)
        && Objects.equals(videoId, other.videoId)
        && Objects.equals(webUrl, other.webUrl)
        && lastPlayedPosition == other.lastPlayedPosition
        && externalPlaybackPermission == other.externalPlaybackPermission
        && embeddingPermission == other.embeddingPermission
        && Objects.equals(inStreamAd, other.inStreamAd)
        && concurrencyLimitRequired == other.concurrencyLimitRequired
        && authRequired == other.authRequired
        && Objects.equals(streamBeacon, other.streamBeacon)
        && premiumGyaoMembershipRequired == other.premiumGyaoMembershipRequired
        && Objects.equals(ult, other.ult);
  }

  @Override
  public int hashCode() {
    return Objects.hash(title, duration, serviceId, id, imageList, catchPhrase, longDescription, cast, staff, copyright, startDate, endDate, expirationDate, videoUrl, videoId, webUrl, lastPlayedPosition, externalPlaybackPermission, embeddingPermission, inStreamAd, concurrencyLimitRequired, authRequired, streamBeacon, premiumGyaoMembershipRequired, ult);
  }

  @Override
  public String toString() {
    return "Video(id=" + id + ", title=" + title + ")";
  }

  /**
   * Parses JSON object and returns Video object. Only the fields a request asks for are present:
   * missing strings become "", missing flags and numbers false and 0, missing dates null.
   *
   * @param object JSON object.
   * @return Video object.
   */
  public static Video from(JSONObject object) {
    DateMapper dateMapper = new DateMapper();
    return new Video(
        object.optString("title"),
        object.optString("duration"),
        object.optString("serviceId"),
        object.optString("id"),
        Parser.parseArray(Image.class, JsonUtil.getJSONArray(object, "images").toString()),
        object.optString("catchPhrase"),
        object.optString("longDescription"),
        object.optString("cast"),
        object.optString("staff"),
        object.optString("copyright"),
        dateMapper.fromJson(object.optString("startDate", null)),
        dateMapper.fromJson(object.optString("endDate", null)),
        dateMapper.fromJson(object.optString("expirationDate", null)),
        object.optString("videoUrl"),
        object.optString("videoId"),
        object.optString("webUrl"),
        object.optInt("lastPlayedPosition"),
        object.optBoolean("externalPlaybackPermission"),
        object.optBoolean("embeddingPermission"),
        InStreamAd.from(JsonUtil.getJSONObject(object, "inStreamAd")),
        object.optBoolean("concurrencyLimitRequired"),
        object.optBoolean("authRequired"),
        JsonUtil.getMap(JsonUtil.getJSONObject(object, "streamBeacon")),
        object.optBoolean("premiumGyaoMembershipRequired"),
        LinkUlt.from(JsonUtil.getJSONObject(object, "ult")));
  }

  /**
   * Parses JSON array and returns list of Video objects, in array order.
   *
   * @param array JSON array.
   * @return List of Video objects.
   */
  public static List<Video> from(JSONArray array) {
    List<Video> videoList = new ArrayList<>();
    for (int i = 0, len = array.length(); i < len; i++) {
      videoList.add(from(JsonUtil.getJSONObject(array, i)));
    }
    return videoList;
  }
}
