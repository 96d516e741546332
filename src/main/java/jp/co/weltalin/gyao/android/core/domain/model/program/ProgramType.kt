/*
 * Models a program's kind as a closed hierarchy of Gyao or Store, each carrying its own enum of
 * video offering, so a when over ProgramType can be exhaustive.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program

sealed class ProgramType {
    data class Gyao(val videosType: GyaoVideosType) : ProgramType() {
        enum class GyaoVideosType {
            FREE_ONLY,
            FREE_AND_STORE
        }
    }

    data class Store(val videosType: StoreVideosType) : ProgramType() {
        /**
         * Returns true only for RENTAL_ONLY, while FREE_ONLY and FREE_AND_RENTAL give false.
         */
        fun needLabel(): Boolean {
            return videosType == StoreVideosType.RENTAL_ONLY
        }

        enum class StoreVideosType {
            FREE_ONLY,
            RENTAL_ONLY,
            FREE_AND_RENTAL
        }
    }
}
