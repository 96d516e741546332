/*
 * Maps device type and content playability to a policy that decides which State the player shows,
 * whether it may rotate freely and what a fullscreen toggle yields. of() picks one of four rules.
 * state() derives a state from the previous state and the orientation, and toggle() produces the
 * state that the handler feeds back into state().
 */
package jp.co.weltalin.gyao.android.app.ui.player.layout

enum class ScreenRule {
    PHONE {
        override fun isRotatable(currentState: State) = false

        override fun state(lastState: State?, isLand: Boolean) = if (isLand) State.FULL else State.PORT

        // Throws for LAND, which PHONE's state() never returns.
        override fun toggle(currentState: State) = when (currentState) {
            State.PORT -> State.FULL
            State.FULL -> State.PORT
            else -> throw IllegalStateException()
        }
    },
    PHONE_NON_PLAYABLE {
        override fun isRotatable(currentState: State) = false

        // Always portrait regardless of input, and toggling keeps it there.
        override fun state(lastState: State?, isLand: Boolean) = State.PORT

        override fun toggle(currentState: State) = State.PORT
    },
    TABLET {
        override fun isRotatable(currentState: State) = false

        // FULL is sticky: (FULL, false) still gives FULL, so only a null or non-fullscreen
        // lastState leads out of it.
        override fun state(lastState: State?, isLand: Boolean) = when {
            lastState != null && lastState.isFullscreen -> State.FULL
            isLand -> State.LAND
            else -> State.PORT
        }

        override fun toggle(currentState: State) = when (currentState) {
            State.PORT -> State.FULL
            State.LAND -> State.FULL
            State.FULL -> State.LAND
        }
    },
    TABLET_NON_PLAYABLE {
        // The only rule that reports rotatable, which lets the handler leave the orientation to
        // the sensor or to the system.
        override fun isRotatable(currentState: State) = true

        override fun state(lastState: State?, isLand: Boolean) = if (isLand) State.LAND else State.PORT

        // Toggling keeps the current state.
        override fun toggle(currentState: State) = currentState
    };

    abstract fun state(lastState: State?, isLand: Boolean): State
    abstract fun isRotatable(currentState: State): Boolean
    abstract fun toggle(currentState: State): State

    companion object {
        fun of(isTablet: Boolean, isPlayable: Boolean) = when {
            isTablet -> {
                if (isPlayable) TABLET else TABLET_NON_PLAYABLE
            }
            else -> {
                if (isPlayable) PHONE else PHONE_NON_PLAYABLE
            }
        }
    }
}
