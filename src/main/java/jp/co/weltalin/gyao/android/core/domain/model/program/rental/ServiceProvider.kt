/*
 * Wraps the name of a rental program's service provider as text.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.rental

class ServiceProvider(
    val name: String
)
