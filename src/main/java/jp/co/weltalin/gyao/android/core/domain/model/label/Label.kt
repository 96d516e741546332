/*
 * Fixed set of three label kinds: none, store or live.
 */
package jp.co.weltalin.gyao.android.core.domain.model.label

enum class Label {
    NONE, STORE, LIVE
}
