/*
 * Declares the common shape of a program: subclasses supply its title, catch copy, genre sets and
 * images.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program

import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreSets
import jp.co.weltalin.gyao.android.core.domain.model.image.Images

abstract class BasicProgram {
    abstract val title: ProgramTitle
    abstract val catchCopy: CatchCopy
    abstract val genres: GenreSets
    abstract val images: Images
}
