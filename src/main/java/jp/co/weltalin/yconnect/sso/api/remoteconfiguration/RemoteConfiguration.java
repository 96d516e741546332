/*
 * Holds remote settings: a request timeout, a Retry policy and an absolute expiry time. The
 * settings come either from defaults or from a JSON body plus a max-age in milliseconds.
 */
package jp.co.weltalin.yconnect.sso.api.remoteconfiguration;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfiguration {

  /**
   * Timeout millis, default is 10 sec.
   */
  public int timeoutMillis = 10 * 1000;

  /**
   * Expiration date, default is fifteen minutes.
   */
  public long expirationDate = System.currentTimeMillis() + (15 * 60 * 1000);

  /**
   * Retry.
   */
  public Retry retry;

  public RemoteConfiguration() {
    this.retry = new Retry(4, 1000, 1.5);
  }

  public RemoteConfiguration(
    @NonNull String jsonString,
    long maxAge
  ) throws JSONException {
    JSONObject jsonObject = new JSONObject(jsonString);

    // getJSONObject throws JSONException when "retry" is missing, while the fields inside it and
    // "timeoutMillis" fall back to defaults.
    JSONObject retryJsonObject = jsonObject.getJSONObject("retry");
    this.retry = new Retry(
      retryJsonObject.optInt("max_attempts", 4),
      retryJsonObject.optInt("initial_wait_time", 1000),
      retryJsonObject.optDouble("wait_multiplier", 1.5)
    );
    this.timeoutMillis = jsonObject.optInt("timeoutMillis", 10 * 1000);

    // For example, a maxAge of 600000 makes the object expire ten minutes after parsing.
    this.expirationDate = System.currentTimeMillis() + maxAge;
  }

  @NonNull
  public Retry getRetry() {
    return retry;
  }

  public int getTimeoutMillis() {
    return timeoutMillis;
  }

  public boolean isExpired() {
    // The comparison is strict, so the object still counts as valid at the exact expiry instant.
    return System.currentTimeMillis() > expirationDate;
  }

  @Override
  public String toString() {
    return "RemoteConfiguration{" +
      "timeoutMillis=" + timeoutMillis +
      ", expirationDate=" + expirationDate +
      ", retry=" + retry +
      '}';
  }
}
