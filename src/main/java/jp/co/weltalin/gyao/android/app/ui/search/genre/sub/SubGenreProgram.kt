/*
 * Wraps one search result for the sub-genre list together with a mutable watch flag. Each other
 * property is read from the wrapped SearchProgram on first access and then cached. The label
 * property is the only one derived rather than copied.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre.sub

import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.label.Label
import jp.co.weltalin.gyao.android.core.domain.model.program.CatchCopy
import jp.co.weltalin.gyao.android.core.domain.model.program.LongDescription
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramType
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId

/**
 * As a data class, equals and hashCode cover both searchProgram and watch, so flipping watch
 * changes how two instances compare.
 */
data class SubGenreProgram(
    val searchProgram: SearchProgram,
    var watch: Boolean
) {
    /**
     * Lazy values are computed once; since searchProgram is a val, the cached value never goes
     * stale.
     */
    val catchPhrase: CatchCopy by lazy {
        searchProgram.catchCopy
    }
    val images: Images by lazy {
        searchProgram.images
    }
    val label: Label by lazy {
        // The when has no else branch, so every ProgramType subtype must be listed here or the
        // expression will not compile.
        when (val programType = searchProgram.programType) {
            is ProgramType.Gyao -> {
                Label.NONE
            }
            is ProgramType.Store -> {
                // A store program gets the STORE label only for RENTAL_ONLY or FREE_AND_RENTAL;
                // every other video type falls through to NONE.
                when (programType.videosType) {
                    ProgramType.Store.StoreVideosType.RENTAL_ONLY -> {
                        Label.STORE
                    }
                    ProgramType.Store.StoreVideosType.FREE_AND_RENTAL -> {
                        Label.STORE
                    }
                    else -> {
                        Label.NONE
                    }
                }
            }
        }
    }

    val longDescription: LongDescription by lazy {
        searchProgram.longDescription
    }
    val programUniId: ProgramUniId by lazy {
        searchProgram.programUniId
    }
    val startDate: StartDate by lazy {
        searchProgram.startDate
    }
    val title: ProgramTitle by lazy {
        searchProgram.title
    }

}
