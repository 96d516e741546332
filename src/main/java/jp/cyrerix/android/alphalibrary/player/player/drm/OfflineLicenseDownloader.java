/*
 * Uses ExoPlayer's OfflineLicenseHelper to download Widevine offline licenses for DASH content and
 * to check how long a stored license remains valid. Both download methods load a DASH manifest,
 * take the DRM init data from its first period, and then download the license on a newly started
 * thread. Manifest loading runs on the caller's thread, and an IOException there is only printed
 * without invoking the callback. The callback may be null.
 */
package jp.cyrerix.android.alphalibrary.player.player.drm;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.File;
import java.io.IOException;

import jp.cyrerix.android.alphalibrary.player.player.exo.DemoDataSourceFactory;
import jp.cyrerix.android.alphalibrary.player.util.L;

public class OfflineLicenseDownloader {
    /**
     * Its methods are invoked from the background download thread, not from the thread that
     * started the download.
     */
    public interface LicenseCallback {
        void onSuccess(byte[] license);

        void onFailed(Exception exception);
    }

    /**
     * Returns the Pair of remaining license and playback durations in seconds from
     * getLicenseDurationRemainingSec. It returns null if license is null or a DrmSessionException
     * is thrown.
     */
    public Pair checkOfflineLicenseTerm(Context context, String mLicenseUrl, byte[] license) {
        if(license == null) {
            return null;
        }

        try {
            OfflineLicenseHelper offlineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(mLicenseUrl,
                    DemoDataSourceFactory.buildHttpDataSourceFactory(context, null), new DrmSessionEventListener.EventDispatcher());
            return offlineLicenseHelper.getLicenseDurationRemainingSec(license);
        } catch (DrmSession.DrmSessionException e) {
            L.e(e);
        }
        return null;
    }


    public void downloadOfflineLicense(final Context context, String manifestPath, final String mLicenseUrl, final LicenseCallback callback) {
        try {
            final File file = new File(manifestPath);

            HttpDataSource.Factory factory = DemoDataSourceFactory.buildHttpDataSourceFactory(context, null);
            final DataSource.Factory dataSourceFactory = DemoDataSourceFactory.buildDataSourceFactory(context, null);
            HttpDataSource httpDataSource = factory.createDataSource();
            DataSource dataSource = dataSourceFactory.createDataSource();

            // 先读取对应的manifest
            DashManifest manifest = DashUtil.loadManifest(dataSource, Uri.parse(file.getPath()));
            // Only period 0 is examined, so DRM init data in later periods of a multi-period
            // manifest is ignored.
            final Format drmInitData = DashUtil.loadFormatWithDrmInitData(httpDataSource, manifest.getPeriod(0));
            // The file is opened here so that getUri() can log the location that was resolved.
            dataSource.open(new DataSpec(Uri.fromFile(file)));
            L.d("dataSource uri:" + dataSource.getUri());
            final OfflineLicenseHelper offlineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(mLicenseUrl, factory, new DrmSessionEventListener.EventDispatcher());
            // downloadLicense blocks on the network, so each call starts its own thread; there is
            // no cancellation or reuse.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        byte[] bytes = offlineLicenseHelper.downloadLicense(drmInitData);
                        // When callback is null, the downloaded license bytes are discarded.
                        if(callback != null) {
                            callback.onSuccess(bytes);
                        }
                    } catch (DrmSession.DrmSessionException exception) {
                        exception.printStackTrace();
                        if(callback != null) {
                            callback.onFailed(exception);
                        }
                    }
                }
            }).start();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Follows the same steps as downloadOfflineLicense, but fetches the manifest over HTTP from
     * manifestUrl, and one HTTP data source serves both the manifest and the init data.
     */
    public void downloadOfflineLicenseFromOnlineManifest(final Context context, final String manifestUrl, final String mLicenseUrl, final LicenseCallback callback) {
        try {
            HttpDataSource.Factory factory = DemoDataSourceFactory.buildHttpDataSourceFactory(context, null);
            HttpDataSource httpDataSource = factory.createDataSource();

            // 先读取对应的manifest
            DashManifest manifest = DashUtil.loadManifest(httpDataSource, Uri.parse(manifestUrl));
            final Format drmInitData = DashUtil.loadFormatWithDrmInitData(httpDataSource, manifest.getPeriod(0));
            final OfflineLicenseHelper offlineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(mLicenseUrl, factory, new DrmSessionEventListener.EventDispatcher());
            new Thread(new Runnable() {
                public void run() {
                    try {
                        byte[] bytes = offlineLicenseHelper.downloadLicense(drmInitData);
                        if(callback != null) {
                            callback.onSuccess(bytes);
                        }
                    } catch (DrmSession.DrmSessionException exception) {
                        exception.printStackTrace();
                        if(callback != null) {
                            callback.onFailed(exception);
                        }
                    }
                }
            }).start();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }
}
