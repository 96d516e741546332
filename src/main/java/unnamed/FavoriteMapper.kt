/*
 * RxJava mapper that extracts a program's favorite flag, with one shared stateless instance in the
 * companion.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.network.json.program.ProgramJson

class FavoriteMapper : Function<ProgramJson, Boolean> {
    override fun apply(programJson: ProgramJson): Boolean {
        // Throws NullPointerException when the JSON has no favorite value.
        return programJson.favorite!!
    }

    companion object {
        val instance: Function<ProgramJson, Boolean> = FavoriteMapper()
    }
}
