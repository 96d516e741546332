/*
 * Holds a program's production country names and joins them into one label.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.rental

data class ProductionCountries(
    val countryNames: List<String>
) {
    /**
     * An empty list gives null, and [A, B] gives "A・B".
     */
    fun connectedCountry(): String? {
        return if (countryNames.isEmpty()) {
            null
        } else countryNames.joinToString(separator = "・")
    }
}
