/*
 * Maps a ResolveInfo to its activityInfo, or to null when the input is null, through one shared
 * INSTANCE.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import kotlin.jvm.internal.Lambda

public class ActivityInfoExtractor : Lambda<ActivityInfo?>(1), (ResolveInfo?) -> ActivityInfo? {
    public override fun invoke(info: ResolveInfo?): ActivityInfo? {
        return info?.activityInfo
    }

    companion object {
        @JvmField
        val INSTANCE: ActivityInfoExtractor = ActivityInfoExtractor()
    }
}
