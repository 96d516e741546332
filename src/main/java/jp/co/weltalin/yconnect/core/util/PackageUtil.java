/*
 * Lists the package names of installed applications that
 * SignatureUtil.INSTANCE.isYahooAppSignature accepts. It walks every application the package
 * manager reports and checks each one by its package name.
 */
package jp.co.weltalin.yconnect.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PackageUtil {

    public static List<String> getInstalledYahooPackageList(final Context context) {
        final List<ApplicationInfo> installed = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        final List<String> cls = new ArrayList<>();
        for (ApplicationInfo inf : installed) {
            if (SignatureUtil.INSTANCE.isYahooAppSignature(context, inf.packageName)) {
                cls.add(inf.packageName);
            }
        }
        // Returns an empty list, not null, when no package matches.
        return cls;
    }
}
