package jp.co.weltalin.gyao.foundation.value;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.foundation.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.threeten.bp.LocalDateTime;

/** A value object class that represents a device registered to the user. */
public final class Device {

  /** Token that identifies the device in the device API. */
  private final String token;

  /** Name of the device. */
  private final String name;

  /** When the device was registered. */
  private final LocalDateTime registrationDate;

  /** From when the registration may be removed. */
  private final LocalDateTime deletableDate;

  public Device(String token, String name, LocalDateTime registrationDate, LocalDateTime deletableDate) {
    this.token = token;
    this.name = name;
    this.registrationDate = registrationDate;
    this.deletableDate = deletableDate;
  }

  public String getToken() {
    return token;
  }

  public String getName() {
    return name;
  }

  public LocalDateTime getRegistrationDate() {
    return registrationDate;
  }

  public LocalDateTime getDeletableDate() {
    return deletableDate;
  }

  /**
   * Parses JSON object and returns Device object. Dates are RFC 3339 strings; a missing or
   * unreadable date gives null.
   */
  public static Device from(JSONObject object) {
    DateMapper dateMapper = new DateMapper();
    return new Device(
        object.optString("token"),
        object.optString("name"),
        dateMapper.fromJson(object.optString("registrationDate")),
        dateMapper.fromJson(object.optString("deletableDate")));
  }

  /**
   * Parses JSON array and returns list of Device objects, in array order.
   */
  public static List<Device> from(JSONArray array) {
    List<Device> deviceList = new ArrayList<>();
    for (int i = 0, len = array.length(); i < len; i++) {
      deviceList.add(from(JsonUtil.getJSONObject(array, i)));
    }
    return deviceList;
  }
}
