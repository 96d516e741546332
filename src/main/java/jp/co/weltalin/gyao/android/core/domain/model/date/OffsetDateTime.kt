/*
 * Re-expresses the same instant in the device's default zone offset, so only the offset changes.
 */
package jp.co.weltalin.gyao.android.core.domain.model.date

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

fun OffsetDateTime.systemDefault(): OffsetDateTime =
    OffsetDateTime.ofInstant(toInstant(), ZoneId.systemDefault())
