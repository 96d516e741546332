/*
 * Parses per-topic subscription records from text blocks into sealed variants: one keyed by guid,
 * one keyed by ei, and a singleton for records that cannot be read.
 */
package jp.co.weltalin.gyao.android.app.notification

sealed class Subscription {
    abstract val topic: Topic
    abstract val userId: String
    abstract val isSubscribed: Boolean

    data class GuidSubscription(
        override val topic: Topic,
        override val userId: String,
        override val isSubscribed: Boolean
    ) : Subscription()

    data class EiSubscription(
        override val topic: Topic,
        override val userId: String,
        override val isSubscribed: Boolean
    ) : Subscription()

    /**
     * Returned for any malformed record, so callers cannot tell which field was missing.
     */
    object UnknownSubscription : Subscription() {
        override val topic: Topic get() = Topic.UNKNOWN
        override val userId: String get() = ""
        override val isSubscribed: Boolean get() = false
    }

    enum class UserIdType(val value: String) {
        EI("ei"), GUID("guid"), UNKNOWN("unknown");

        companion object {
            fun from(value: String) = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }

    companion object {
        fun from(subInfo: Map<Int, String>): List<Subscription> =
            subInfo.values.map {
                // Each map value yields one element, in the map's value order. Lines are split at
                // the first colon, lines without a colon are dropped, and a repeated key keeps its
                // last value. For example, "topic_id: recommend\nuserid: u1\nuserid_type:
                // guid\nsubflag: true" yields GuidSubscription(RECOMMEND, "u1", true).
                val subMap = it.trim().split("\n")
                    .filter { detail -> detail.contains(":") }
                    .associate { detail -> detail.split(":", limit = 2).let { kv -> kv[0].trim() to kv[1].trim() } }
                val topicId = subMap["topic_id"]
                val userId = subMap["userid"]
                val userIdType = subMap["userid_type"]
                val isSubscribed = subMap["subflag"]
                if (topicId.isNullOrEmpty() || userId.isNullOrEmpty() || userIdType.isNullOrEmpty()) {
                    UnknownSubscription
                } else if (isSubscribed.isNullOrEmpty()) {
                    UnknownSubscription
                } else if (userIdType == "guid") {
                    // Only the exact string "true" counts as subscribed, and an unrecognised
                    // topic_id still yields a subscription with Topic.UNKNOWN.
                    GuidSubscription(Topic.from(topicId), userId, isSubscribed == "true")
                } else if (userIdType == "ei") {
                    EiSubscription(Topic.from(topicId), userId, isSubscribed == "true")
                } else {
                    UnknownSubscription
                }
            }
    }
}
