/*
 * Passes an optional voice recognition text through a Bundle. A null text comes back as null,
 * since fromBundle reads the key without asserting it.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword

import android.os.Bundle

import jp.co.weltalin.gyao.android.app.scene.SceneParams

/**
 * [KeywordSearchFragment]を初期化するためのパラメータ
 */
data class KeywordSearchParams(val voiceRecognitionText: String?) : SceneParams {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("voice_recognition_text", voiceRecognitionText)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle) = KeywordSearchParams(args.getString("voice_recognition_text"))
    }
}
