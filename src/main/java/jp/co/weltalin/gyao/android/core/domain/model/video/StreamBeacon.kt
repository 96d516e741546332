/*
 * Wraps a string-to-string map carried with a video as beacon data.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

data class StreamBeacon(val value: Map<String, String>)
