/*
 * Pairs a program id with the favorite state requested for it.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.loader

import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId

data class RelationWatchData(val programUniId: ProgramUniId, val isWatch: Boolean)
