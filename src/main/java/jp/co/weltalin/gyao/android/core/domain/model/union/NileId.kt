package jp.co.weltalin.gyao.android.core.domain.model.union

import java.util.regex.Pattern

class NileId {
    companion object {
        private val pattern = Pattern.compile("^[a-zA-Z0-9 -]+$")

        // True when the id contains a hyphen and consists only of letters, digits, spaces and hyphens.
        fun isNileFormat(id: String): Boolean {
            // Spaces are allowed; an empty or hyphen-free id is rejected before the regex runs.
            return id.contains("-") && pattern.matcher(id).find()
        }
    }
}
