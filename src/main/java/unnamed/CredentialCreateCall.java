/*
 * Serves two separate roles that share the options and client fields. As a remote call, accept
 * forwards FIDO credential-creation options to a bound service and reports the outcome through a
 * ResultCallback. As a network client, zzcj opens an HTTP connection and returns its body stream,
 * keeping both so that close can release them afterwards.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.Fido2PrivilegedApiClient;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzh;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.internal.gtm.zzpc;
import com.google.android.gms.internal.gtm.zzpe;
import com.google.android.gms.tagmanager.zzdi;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class CredentialCreateCall implements RemoteCall, zzpc {
    // Creation options for the FIDO call, or the open input stream for the network client.
    public Object options;

    /**
     * Network-client form: both fields stay null until zzcj fills them, so close on a fresh
     * instance does nothing.
     */
    public CredentialCreateCall()
    {
        options = null;
    }

    public CredentialCreateCall(Fido2PrivilegedApiClient client, BrowserPublicKeyCredentialCreationOptions options)
    {
        this.client = client;
        this.options = options;
    }

    @Override
    public void accept(Object o, Object completionSource)
    {
        BrowserPublicKeyCredentialCreationOptions options = (BrowserPublicKeyCredentialCreationOptions) this.options;

        zzh client = (zzh)o;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)completionSource;

        // The callback hands the service's status to TaskUtil, so the caller's task completes when
        // the remote call answers.
        ResultCallback callback = new ResultCallback(taskCompletionSource);

        ((zzl) client.getService()).zza(callback, options);
    }

    @Override
    public void close()
    {
        HttpURLConnection connection = (HttpURLConnection) this.client;
        try
        {
            InputStream stream = (InputStream) this.options;
            if (stream != null)
                stream.close();
        }
        catch (IOException e)
        {
            // valueOf turns a null message into the text null, so only an empty message takes the
            // bare prefix branch.
            String message = String.valueOf(e.getMessage());
            zzdi.zza(message.length() != 0
                    ? "HttpUrlConnectionNetworkClient: Error when closing http input stream: ".concat(message)
                    : new String("HttpUrlConnectionNetworkClient: Error when closing http input stream: "), e);
        }
        // Disconnecting still runs when closing the stream failed.
        if (connection != null)
            connection.disconnect();
    }

    @Override
    public InputStream zzcj(String url) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setReadTimeout(20000);
        connection.setConnectTimeout(20000);
        // Stored before the response code is read, so close can still disconnect when a non-200
        // status throws below.
        client = connection;
        int responseCode = connection.getResponseCode();
        if (responseCode == 200)
        {
            InputStream inputStream = connection.getInputStream();
            options = inputStream;
            return inputStream;
        }
        String message = StringUtil.concat(25, "Bad response: ", responseCode);
        // 404 becomes FileNotFoundException, 503 becomes zzpe, and any other non-200 code a plain
        // IOException, each carrying Bad response: and the code.
        if (responseCode == 404)
            throw new FileNotFoundException(message);
        if (responseCode == 503)
            throw new zzpe(message);
        throw new IOException(message);
    }

    // The FIDO API client, or the open HTTP connection for the network client.
    public Object client;
}
