package jp.co.weltalin.gyao.foundation.value;

import org.json.JSONObject;

/** A news video, as the news video API answers it. */
public final class NewsVideo {

  private final String id;
  private final String title;

  public NewsVideo(String id, String title) {
    this.id = id;
    this.title = title;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public static NewsVideo from(JSONObject object) {
    return new NewsVideo(object.optString("id"), object.optString("title"));
  }
}
