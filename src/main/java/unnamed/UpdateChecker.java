/*
 * The constructor builds the fetch chain once: a network source made from the configuration's
 * client, request and area checker, which feeds UpdateListParser. check first throws any error
 * that UserVersion stored while reading the versions. It then fetches the list, reads the time
 * once, and tests the entries in list order, so an earlier matching entry wins over any later one.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.List;

import jp.co.weltalin.android.forceupdate.Configuration;
import jp.co.weltalin.android.forceupdate.exception.ForceUpdateException;
import jp.co.weltalin.android.forceupdate.infra.Fetcher;
import jp.co.weltalin.android.forceupdate.infra.NetworkDataSource;
import jp.co.weltalin.android.forceupdate.infra.UpdateListParser;
import jp.co.weltalin.android.forceupdate.vo.UpdateInfo;
import jp.co.weltalin.android.forceupdate.vo.UserVersion;
import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaType;

/**
 * Reads the update list from the configured URL and picks the first entry whose rules match this
 * app version, OS version and the current time.
 */
public class UpdateChecker {

    /**
     * Static, so all checkers share it, and every read of the clock in check synchronizes on it.
     */
    public static final Object LOCK = new Object();

    @NonNull
    public Clock clock = Clock.SYSTEM;

    @NonNull
    public final UserVersion userVersion;

    @NonNull
    public final Fetcher<Pair<String, AreaType>, Pair<List<UpdateInfo>, AreaType>> fetcher;

    public UpdateChecker(@NonNull Context context, @NonNull Configuration configuration) {
        this.userVersion = new UserVersion(context);
        this.fetcher = new Fetcher<>(
                new NetworkDataSource(configuration.getOkHttpClient(), configuration.getRequest(), configuration.areaChecker),
                new UpdateListParser());
    }

    /**
     * @return the first matching entry; with none, a NO_MATCH exception carrying the area type
     */
    @NonNull
    public UpdateInfo check(@Nullable UpdateInfo.CustomChecker customChecker) throws ForceUpdateException {
        if (userVersion.hasError()) {
            throw userVersion.getPendingException();
        }
        Pair<List<UpdateInfo>, AreaType> list = fetcher.fetchResource();
        long now;
        synchronized (LOCK) {
            now = clock.currentTimeMillis();
        }
        // Every entry is tested against the same time value, so a rule boundary that passes during
        // the loop cannot make the entries disagree.
        for (UpdateInfo info : list.first) {
            if (info.shouldUpdate(userVersion, now, customChecker)) {
                return info;
            }
        }
        // The area type that came back with the list travels with the exception even when nothing
        // matched.
        throw ForceUpdateException.areaType(list.second, ForceUpdateException.nomatch());
    }
}
