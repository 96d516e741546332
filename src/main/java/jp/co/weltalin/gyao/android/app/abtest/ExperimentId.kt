/*
 * Lists experiment ids, and toIdList maps the constants to their id strings in declaration order.
 */
package jp.co.weltalin.gyao.android.app.abtest

enum class ExperimentId(val id: String) {
    ;

    companion object {
        fun toIdList(): List<String> {
            return values().map { it.id }.toList()
        }
    }
}
