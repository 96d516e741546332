/*
 * Defines how the player screen behaves for each combination of device type and playability. The
 * state method gives the next State from the previous state and the orientation. The toggle method
 * gives the target of a fullscreen button tap. The isRotatable method tells PlayerLayoutHandler
 * whether to leave the orientation unlocked. Phones treat landscape as fullscreen. Tablets keep
 * separate LAND and FULL states. The non-playable rules never enter fullscreen.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.layout

enum class ScreenRule {
    PHONE {
        // The previous state is ignored, so on a phone the orientation alone decides between FULL
        // and PORT.
        override fun state(lastState: State?, isLand: Boolean): State =
            if (isLand) State.FULL else State.PORT

        override fun toggle(currentState: State): State =
            when (currentState) {
                State.PORT -> State.FULL
                State.FULL -> State.PORT
                else -> throw IllegalStateException()
            }

        override fun isRotatable(currentState: State): Boolean = false
    },
    PHONE_NON_PLAYABLE {
        override fun state(lastState: State?, isLand: Boolean): State = State.PORT

        override fun toggle(currentState: State): State = State.PORT

        override fun isRotatable(currentState: State): Boolean = false
    },
    TABLET {
        override fun state(lastState: State?, isLand: Boolean): State {
            // Once fullscreen, a tablet stays FULL whatever the orientation; leaving it requires
            // passing a non-fullscreen or null state.
            return if (lastState?.isFullscreen == true) State.FULL
            else if (isLand) State.LAND
            else State.PORT
        }

        override fun toggle(currentState: State): State {
            return when (currentState) {
                State.PORT -> State.FULL
                State.LAND -> State.FULL
                // Leaving fullscreen always targets LAND; state then turns this into PORT when the
                // device is upright.
                State.FULL -> State.LAND
                else -> throw IllegalStateException()
            }
        }

        override fun isRotatable(currentState: State): Boolean = false
    },
    TABLET_NON_PLAYABLE {
        override fun state(lastState: State?, isLand: Boolean): State =
            if (isLand) State.LAND else State.PORT

        // The only rule that returns true here, so its orientation stays free.
        override fun isRotatable(currentState: State): Boolean = true

        override fun toggle(currentState: State): State = currentState
    };

    abstract fun state(lastState: State?, isLand: Boolean): State

    abstract fun isRotatable(currentState: State): Boolean

    abstract fun toggle(currentState: State): State

    companion object {
        /**
         * Called on each new content, so the rule can change between items.
         */
        fun of(isTablet: Boolean, isPlayable: Boolean): ScreenRule =
            if (isTablet) {
                if (isPlayable) TABLET else TABLET_NON_PLAYABLE
            } else {
                if (isPlayable) PHONE else PHONE_NON_PLAYABLE
            }
    }
}
