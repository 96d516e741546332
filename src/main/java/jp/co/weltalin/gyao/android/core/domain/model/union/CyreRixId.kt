/*
 * Checks whether a whole id is one or more ASCII letters or digits, so empty input fails.
 */
package jp.co.weltalin.gyao.android.core.domain.model.union

import java.util.regex.Pattern

class CyreRixId {
    companion object {
        private val cyreRixIdPattern = Pattern.compile("^[a-zA-Z0-9]+$")
        fun isCyreRixFormat(id: String): Boolean = cyreRixIdPattern.matcher(id).find()
    }
}
