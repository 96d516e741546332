/*
 * Wraps a program identifier, and two ids are equal and hash alike exactly when their strings
 * match.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program

data class ProgramId(val value: String) {
    override fun equals(other: Any?): Boolean {
        if (other !is ProgramId) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
