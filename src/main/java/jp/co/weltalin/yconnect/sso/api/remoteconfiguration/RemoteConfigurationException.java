package jp.co.weltalin.yconnect.sso.api.remoteconfiguration;

/**
 * Failure to fetch the remote configuration; error is "network_error" or
 * "remote_configuration_error".
 */
public class RemoteConfigurationException extends Exception {

    private final String error;

    public RemoteConfigurationException(String error, String description) {
        super(description);
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
