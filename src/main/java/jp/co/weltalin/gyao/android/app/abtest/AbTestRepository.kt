/*
 * Looks up A/B test bucket ids by experiment and can register more experiments.
 */
package jp.co.weltalin.gyao.android.app.abtest

interface AbTestRepository {
    fun getBucketId(experimentId: ExperimentId): String?
    fun getBucketId(experimentId: String): String?
    fun loadAdditionalBucketId(experimentIdList: List<String>)
}
