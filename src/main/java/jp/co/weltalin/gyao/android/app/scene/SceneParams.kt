/*
 * Common type for scene parameters, each of which must convert itself to a Bundle.
 */
package jp.co.weltalin.gyao.android.app.scene

import android.os.Bundle

interface SceneParams {
    fun toBundle(): Bundle
}
