package jp.co.weltalin.gyao.android.app.ui.info.copyrights

import android.content.res.AssetManager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import timber.log.Timber

object Copyrights {

    /**
     * Returns all copyrights txt in asset.
     * Just concatenate the files in the assets/copyrights.
     */
    internal fun readFromAsset(assets: AssetManager): String = StringBuilder().run {
        try {
            assets.list("copyrights")!!.forEach { fileName ->
                var reader: BufferedReader? = null
                try {
                    reader = BufferedReader(InputStreamReader(assets.open("copyrights/$fileName")))
                    while (true) {
                        val line = reader.readLine() ?: break
                        append(line)
                        append("\n")
                    }
                    // This extra newline separates files: a file with the lines "A" and "B" adds
                    // "A\nB\n\n".
                    append("\n")
                } catch (e: IOException) {
                    // a file that cannot be read is skipped
                } finally {
                    // The reader is closed in finally, so the stream is released even when reading
                    // stops partway. An error while closing is ignored.
                    try {
                        reader?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        } catch (e: IOException) {
            Timber.e(e, "can not load copyrights files in assets")
            return ""
        }
        // The labeled return gives the builder's text as the result of run. The earlier return ""
        // leaves the whole function instead.
        return@run toString()
    }
}
