package jp.co.weltalin.approach.request;

/**
 * Callbacks of MapAPIAsyncTask: onResponse on the worker thread, onPostExecute on the main thread,
 * onError when the request failed.
 */
public interface ApiListener {

    void onResponse(HttpResponse response);

    void onPostExecute(HttpResponse response);

    void onError(Exception exception);
}
