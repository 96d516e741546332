/*
 * Moshi adapter that maps the JSON strings catchup and yj to the two in-stream ad types and any
 * other string to NoAd. FACTORY returns it only for that enum type and returns null otherwise, so
 * Moshi moves on to its other adapters.
 */
package jp.co.weltalin.gyao.foundation.network.sailer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import jp.co.weltalin.gyao.foundation.value.sailer.Content

class InStreamAdTypeAdapter : JsonAdapter<Content.InStreamAd.Type>() {
    override fun toJson(writer: JsonWriter, value: Content.InStreamAd.Type?) {
        writer.value(value.toString())
    }

    override fun fromJson(reader: JsonReader): Content.InStreamAd.Type {
        return when (reader.nextString()) {
            "catchup" -> Content.InStreamAd.Type.CatchUpVmap
            "yj" -> Content.InStreamAd.Type.YJInStreamAds
            else -> Content.InStreamAd.Type.NoAd
        }
    }

    companion object {

        val FACTORY: JsonAdapter.Factory = JsonAdapter.Factory { type, _, _ ->
            if (type == Content.InStreamAd.Type::class.java) InStreamAdTypeAdapter() else null
        }
    }
}
