/*
 * Fetches the remote configuration over HTTP GET, sending the client id, SDK version and OS as
 * parameters. It rejects network errors and any status other than 200. It turns the Cache-Control
 * max-age into a lifetime in milliseconds and parses the body into a RemoteConfiguration that
 * getRemoteConfiguration then returns.
 */
package jp.co.weltalin.yconnect.sso.api.remoteconfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.http.HttpHeaders;
import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.core.http.YHttpClient;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;

import org.json.JSONException;

public class RemoteConfigurationClient {

  /**
   * Remote config endpoint url.
   */
  @NonNull
  public String url;

  /**
   * Client id.
   */
  @NonNull
  public String clientId;

  /**
   * Remote config.
   */
  public RemoteConfiguration remoteConfiguration;

  /**
   * HTTP client.
   */
  public YHttpClient httpClient;

  public RemoteConfigurationClient(
    @NonNull String url,
    @NonNull String clientId
  ) {
    this.url = url;
    this.clientId = clientId;
    this.httpClient = new YHttpClient();
  }

  /**
   * This blocks on network I/O. On any failure it throws before assigning, so remoteConfiguration
   * keeps its previous value, which is null before the first success.
   */
  @WorkerThread
  public void fetch() throws RemoteConfigurationException {
    // HTTP get parameters
    HttpParameters httpParameters = new HttpParameters();
    httpParameters.put("client_id", clientId);
    httpParameters.put("sdk_version", YJLoginManager.getVersion());
    httpParameters.put("os", "Android");
    HttpHeaders httpHeaders = new HttpHeaders();

    try {
      // An IOException is mapped to a "network_error" RemoteConfigurationException.
      httpClient.requestGet(url, httpParameters, httpHeaders);
    } catch (IOException e) {
      YConnectLogger.error("RemoteConfigurationClient", "network error has occurred.");
      throw new RemoteConfigurationException("network_error", "network error has occurred");
    }
    // Only exactly 200 counts as success. Any other 2xx status is also rejected.
    if (httpClient.getStatusCode() != 200) {
      YConnectLogger.error("RemoteConfigurationClient", "An unexpected error has occurred.");
      throw new RemoteConfigurationException("remote_configuration_error", "An unexpected error has occurred");
    }

    Integer maxAge = httpClient.getResponseHeaders().getCacheControlMaxAge();
    // Max-age arrives in seconds and is converted to milliseconds, so max-age=600 gives 600000. A
    // missing header gives fifteen minutes.
    maxAge = (maxAge == null) ? (15 * 60 * 1000) : maxAge * 1000;

    // Body
    String responseBody = httpClient.getResponseBody();
    try {
      // A malformed body, including one with no "retry" object, is reported with the same error
      // code as a bad status.
      remoteConfiguration = new RemoteConfiguration(responseBody, maxAge);
    } catch (JSONException e) {
      YConnectLogger.error("RemoteConfigurationClient", "JSON parse error has occurred.");
      throw new RemoteConfigurationException("remote_configuration_error", "An unexpected error has occurred");
    }
  }

  public RemoteConfiguration getRemoteConfiguration() {
    return remoteConfiguration;
  }

}
