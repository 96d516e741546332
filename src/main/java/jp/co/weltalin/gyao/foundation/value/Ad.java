package jp.co.weltalin.gyao.foundation.value;

import org.json.JSONObject;

/** A value object class that represents the ad settings of a page: its ad space. */
public final class Ad {

  /** Space ID of the page's ads, which the page view reports. */
  private final String spaceId;

  public Ad(String spaceId) {
    this.spaceId = spaceId;
  }

  public String getSpaceId() {
    return spaceId;
  }

  /**
   * Parses JSON object and returns Ad object. A missing "spaceId" gives "".
   *
   * @param object JSON object.
   * @return Ad object.
   */
  public static Ad from(JSONObject object) {
    return new Ad(object.optString("spaceId"));
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Ad && spaceId.equals(((Ad) o).spaceId);
  }

  @Override
  public int hashCode() {
    return spaceId.hashCode();
  }

  @Override
  public String toString() {
    return "Ad(spaceId=" + spaceId + ")";
  }
}
