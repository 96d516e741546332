/*
 * Wraps a string id as a Parcelable value, so it can be put into Bundles and Intents.
 */
package jp.co.weltalin.gyao.android.core.domain.model.search

import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Parcelize
data class ComingSoonId(val value: String) : Parcelable
{

    companion object {

        /**
         * JvmField exposes ALL to Java as a static field; it equals any ComingSoonId("all") by
         * value.
         */
        @JvmField
        val ALL = ComingSoonId("all")
    }
}
