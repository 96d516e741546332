/*
 * Holds one program's data from a JSON object as a set of final fields, and offers static helpers
 * for splitting and checking colon-separated IDs. The static from(JSONObject) reads each key and
 * splits "id" into cpId and programId. It passes images, relations, ULT and the start date to
 * their own parsers, then calls the constructor. from(JSONArray) does the same for each element in
 * order, and favorite(boolean) copies every field into a new instance with only the flag changed.
 * equals, hashCode and toString all cover the same seventeen fields, so a new field must be added
 * to all three, to favorite and to from.
 */
package jp.co.weltalin.gyao.foundation.value;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.network.parser.Parser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.threeten.bp.LocalDateTime;

/** A value object class that represents program. */
public final class Program {

  /** Title of the program. */
  private final String title;

  /** ID of the program. "cpId:programId" format. */
  private final String id;

  /** Service ID of the program. */
  private final String serviceId;

  /** CP ID of the program. */
  private final String cpId;

  /** Program ID of the program. */
  private final String programId;

  /** List of images of the program. */
  private final List<Image> imageList;

  /** Catch phrase of the program. */
  private final String catchPhrase;

  /** Long description of the program. */
  private final String longDescription;

  /** Copyright of the program. */
  private final String copyright;

  /** List of relations of the program. */
  private final List<Relation> relationList;

  /** Favorite flag. */
  private final boolean favorite;

  /**
   * Read from "hasFreeVideos" in from(); false when the key is absent, since optBoolean defaults
   * to false.
   */
  private final boolean hasFreeVideos;

  /**
   * Read from "hasRentalVideos" in from(); false when the key is absent.
   */
  private final boolean hasRentalVideos;

  /**
   * Read from "hasPremiumGyaoVideos" in from(); false when the key is absent.
   */
  private final boolean hasPremiumGyaoVideos;

  /** Streaming availability of the program. */
  private final String streamingAvailability;

  /** ULT of the program. */
  private final LinkUlt ult;

  /**
   * Built by DateMapper from the "startDate" string in from(); the constructor itself does no
   * conversion.
   */
  private final LocalDateTime startDate;

  /**
   * Arguments are stored as passed, with no null checks, so the list fields hold the caller's own
   * list references. The parameter order is cpId, programId, serviceId, which differs from the
   * field order; swapping two adjacent String arguments would still compile.
   */
  public Program(String title, String id, String cpId, String programId, String serviceId,
      List<Image> imageList, String catchPhrase, String longDescription, String copyright,
      List<Relation> relationList, boolean favorite,
      boolean hasFreeVideos, boolean hasRentalVideos, boolean hasPremiumGyaoVideos,
      String streamingAvailability, LinkUlt ult, LocalDateTime startDate) {
    this.title = title;
    this.id = id;
    this.serviceId = serviceId;
    this.cpId = cpId;
    this.programId = programId;
    this.imageList = imageList;
    this.catchPhrase = catchPhrase;
    this.longDescription = longDescription;
    this.copyright = copyright;
    this.relationList = relationList;
    this.favorite = favorite;
    this.hasFreeVideos = hasFreeVideos;
    this.hasRentalVideos = hasRentalVideos;
    this.hasPremiumGyaoVideos = hasPremiumGyaoVideos;
    this.streamingAvailability = streamingAvailability;
    this.ult = ult;
    this.startDate = startDate;
  }

  public String getTitle() {
    return title;
  }

  public String getId() {
    return id;
  }

  public String getServiceId() {
    return serviceId;
  }

  public String getCpId() {
    return cpId;
  }

  public String getProgramId() {
    return programId;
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

  public String getCopyright() {
    return copyright;
  }

  public List<Relation> getRelationList() {
    return relationList;
  }

  public boolean isFavorite() {
    return favorite;
  }

  public String getStreamingAvailability() {
    return streamingAvailability;
  }

  public LinkUlt getUlt() {
    return ult;
  }

  public boolean hasFreeVideos() {
    return hasFreeVideos;
  }

  public boolean hasRentalVideos() {
    return hasRentalVideos;
  }

  public boolean hasPremiumGyaoVideos() {
    return hasPremiumGyaoVideos;
  }

  public LocalDateTime getStartDate() {
    return startDate;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Program)) {
      return false;
    }
    Program other = (Program) o;
    // Objects.equals treats two nulls as equal, so a missing field matches another missing one;
    // because the class is final, the instanceof check keeps equality symmetric.
    return Objects.equals(getTitle(), other.getTitle())
        && Objects.equals(getId(), other.getId())
        && Objects.equals(getServiceId(), other.getServiceId())
        && Objects.equals(getCpId(), other.getCpId())
        && Objects.equals(getProgramId(), other.getProgramId())
        && Objects.equals(getImageList(), other.getImageList())
        && Objects.equals(getCatchPhrase(), other.getCatchPhrase())
        && Objects.equals(getLongDescription(), other.getLongDescription())
        && Objects.equals(getCopyright(), other.getCopyright())
        && Objects.equals(getRelationList(), other.getRelationList())
        && isFavorite() == other.isFavorite()
        && Objects.equals(getStreamingAvailability(), other.getStreamingAvailability())
        && Objects.equals(getUlt(), other.getUlt())
        && hasFreeVideos == other.hasFreeVideos
        && hasRentalVideos == other.hasRentalVideos
        && hasPremiumGyaoVideos == other.hasPremiumGyaoVideos
        && Objects.equals(getStartDate(), other.getStartDate());
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each step multiplies by 59 and adds the field's hash, using 43 for null and 79 or 97 for
    // booleans, and int overflow wraps silently. Example: a null title turns the starting 1 into 1
    // * 59 + 43 = 102.
    result = result * 59 + (getTitle() == null ? 43 : getTitle().hashCode());
    result = result * 59 + (getId() == null ? 43 : getId().hashCode());
    result = result * 59 + (getServiceId() == null ? 43 : getServiceId().hashCode());
    result = result * 59 + (getCpId() == null ? 43 : getCpId().hashCode());
    result = result * 59 + (getProgramId() == null ? 43 : getProgramId().hashCode());
    result = result * 59 + (getImageList() == null ? 43 : getImageList().hashCode());
    result = result * 59 + (getCatchPhrase() == null ? 43 : getCatchPhrase().hashCode());
    result = result * 59 + (getLongDescription() == null ? 43 : getLongDescription().hashCode());
    result = result * 59 + (getCopyright() == null ? 43 : getCopyright().hashCode());
    result = result * 59 + (getRelationList() == null ? 43 : getRelationList().hashCode());
    // The favorite flag and the three video flags use the same 79/97 pair, so each one is told
    // apart only by its position in the chain.
    result = result * 59 + (isFavorite() ? 79 : 97);
    result = result * 59
        + (getStreamingAvailability() == null ? 43 : getStreamingAvailability().hashCode());
    result = result * 59 + (getUlt() == null ? 43 : getUlt().hashCode());
    result = result * 59 + (hasFreeVideos ? 79 : 97);
    result = result * 59 + (hasRentalVideos ? 79 : 97);
    result = result * 59 + (hasPremiumGyaoVideos ? 79 : 97);
    result = result * 59 + (getStartDate() == null ? 43 : getStartDate().hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Lists and ult are rendered through their own toString, so nested objects appear inline.
    return "Program(title=" + getTitle() + ", id=" + getId() + ", serviceId=" + getServiceId()
        + ", cpId=" + getCpId() + ", programId=" + getProgramId() + ", imageList=" + getImageList()
        + ", catchPhrase=" + getCatchPhrase() + ", longDescription=" + getLongDescription()
        + ", copyright=" + getCopyright() + ", relationList=" + getRelationList()
        + ", favorite=" + isFavorite() + ", streamingAvailability=" + getStreamingAvailability()
        + ", ult=" + getUlt() + ", hasFreeVideos=" + hasFreeVideos
        + ", hasRentalVideos=" + hasRentalVideos + ", hasPremiumGyaoVideos=" + hasPremiumGyaoVideos
        + ", startDate=" + getStartDate() + ")";
  }

  /**
   * Changes favorite flag of the program.
   *
   * @param favorite Favorite flag.
   * @return New program. Same data as the receiver except for the favorite flag.
   */
  public Program favorite(boolean favorite) {
    // Every field except favorite is passed on unchanged, in constructor parameter order, so the
    // receiver and the copy share the same list and ult references.
    return new Program(title, id, cpId, programId, serviceId,
        imageList, catchPhrase, longDescription, copyright, relationList, favorite,
        hasFreeVideos, hasRentalVideos, hasPremiumGyaoVideos,
        streamingAvailability, ult, startDate);
  }

  /**
   * Parses JSON object and returns Program object.
   *
   * @param object JSON object.
   * @return Program object.
   */
  public static Program from(JSONObject object) {
    // optString returns "" for a missing key, so the string fields built here are never null.
    String title = object.optString("title");
    String id = object.optString("id");
    // Example: "cp1:prog9" gives cpId "cp1" and programId "prog9", and "cp1:prog9:m3" gives the
    // same two while id keeps the full string. An id of "", "cp1" or "cp1:" gives one fragment,
    // because split drops trailing empties, so both parts stay "".
    String[] fragments = id.split(":");
    String cpId = "";
    String programId = "";
    if (fragments.length >= 2) {
      cpId = fragments[0];
      programId = fragments[1];
    }
    String serviceId = object.optString("serviceId");
    JSONArray imagesJSONArray = JsonUtil.getJSONArray(object, "images");
    // The images array is turned back into a string and parsed again by Parser.parseArray into
    // Image objects.
    List<Image> imageList = Parser.parseArray(Image.class, imagesJSONArray.toString());
    String catchPhrase = object.optString("catchPhrase");
    String longDescription = object.optString("longDescription");
    String copyright = object.optString("copyright");
    // Relations are parsed by Relation.from from the "relations" array, in the array's order.
    List<Relation> relationList = Relation.from(JsonUtil.getJSONArray(object, "relations"));
    // optBoolean yields false when the key is missing, so a program without a "favorite" key is
    // not a favorite.
    boolean favorite = object.optBoolean("favorite");
    boolean hasFreeVideos = object.optBoolean("hasFreeVideos");
    boolean hasRentalVideos = object.optBoolean("hasRentalVideos");
    boolean hasPremiumGyaoVideos = object.optBoolean("hasPremiumGyaoVideos");
    String streamingAvailability = object.optString("streamingAvailability");
    LinkUlt ult = LinkUlt.from(JsonUtil.getJSONObject(object, "ult"));
    // A new DateMapper converts the "startDate" string on each call, and that string is "" when
    // the key is missing.
    LocalDateTime startDate = new DateMapper().fromJson(object.optString("startDate"));

    return new Program(title, id, cpId, programId, serviceId, imageList, catchPhrase,
        longDescription, copyright, relationList, favorite,
        hasFreeVideos, hasRentalVideos, hasPremiumGyaoVideos, streamingAvailability,
        ult, startDate);
  }

  /**
   * Parses JSON array and return list of Program objects.
   *
   * @param array JSON array.
   * @return List of Program objects.
   */
  public static List<Program> from(JSONArray array) {
    List<Program> programList = new ArrayList<>();
    for (int i = 0, len = array.length(); i < len; i++) {
      // Elements are parsed in index order, so the list keeps the JSON order, and an empty array
      // gives an empty list.
      programList.add(from(JsonUtil.getJSONObject(array, i)));
    }
    return programList;
  }

  /**
   * Check if the id is program ID.
   *
   * @param id ID. "cpId:programId" format.
   * @return If true, the id is program ID.
   */
  public static boolean isProgramId(String id) {
    // True only for exactly two fragments: "a:b" passes, while "a:b:c" fails. "a:" also fails,
    // because split drops the trailing empty fragment and leaves only one, and a null id throws
    // NullPointerException.
    String[] fragments = id.split(":");
    return (fragments.length == 2);
  }

  /**
   * Converts a given id to program ID.
   * If it is already program ID, the original value is returned.
   * In other cases, id is converted to "cpId:programId" format.
   *
   * @param id ID. "cpId:programId", or "cpId:programId:mediaId" format.
   * @return ID. "cpId:programId" format.
   */
  public static String toProgramId(String id) {
    String[] fragments = id.split(":");
    // Needs at least two fragments, so an id with no colon, such as "abc", throws
    // ArrayIndexOutOfBoundsException. "a:b:c" gives "a:b", and "a:b" gives an equal string "a:b".
    return fragments[0] + ":" + fragments[1];
  }

}
