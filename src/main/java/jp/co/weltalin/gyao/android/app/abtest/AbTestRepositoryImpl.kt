/*
 * Keeps the bucket id of each subscribed experiment in an in-memory map and answers lookups from
 * it. The constructor sets the app id, seeds the experiment set from ExperimentId and subscribes.
 * loadAdditionalBucketId widens that set and subscribes again with the full list.
 */
package jp.co.weltalin.gyao.android.app.abtest

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.weltalin.android.mfn.MFN
import jp.co.weltalin.gyao.android.app.R

@Singleton
class AbTestRepositoryImpl @Inject constructor(private val app: Application) : AbTestRepository {

    /**
     * Stays empty until a subscription callback runs, so every lookup returns null before then.
     */
    private var bucketIds: Map<String, String> = mutableMapOf()
    private var experimentIds = mutableSetOf<String>()

    init {
        MFN.setAppid(app.getString(R.string.yjdn_app_id))
        experimentIds.addAll(ExperimentId.toIdList())
        subscribeExperiments()
    }

    private fun subscribeExperiments() {
        if (experimentIds.isNotEmpty()) {
            // The subscription result replaces the known bucket ids
            MFN.subscribe(app, experimentIds.toList()) { subscribedIds ->
                bucketIds = subscribedIds.mapNotNull { id ->
                    MFN.experiment(app, id).execute()?.let { id to it.bucketId }
                }.toMap()
            }
        }
    }

    override fun getBucketId(experimentId: ExperimentId): String? = bucketIds[experimentId.id]

    override fun loadAdditionalBucketId(experimentIdList: List<String>) {
        // Only unknown ids start a new subscription. With "a" already known, ["a", "b"] adds "b"
        // and resubscribes with both.
        val additionalExpList = experimentIdList.filter { !experimentIds.contains(it) }
        if (additionalExpList.isEmpty()) return
        experimentIds.addAll(additionalExpList)
        subscribeExperiments()
    }

    override fun getBucketId(experimentId: String): String? = bucketIds[experimentId]
}
