/*
 * Switches the player screen between portrait, landscape and fullscreen layouts and locks the
 * activity orientation to match. onNewContent picks a ScreenRule, which decides every next State
 * from then on. Device rotations and the fullscreen button both go through onConfigurationChanged,
 * then getNextState, then layoutChange. layoutChange stores the state, applies the matching
 * ConstraintSet and notifies the Listener in updateLayout, then sets requestedOrientation. Until
 * onNewContent runs, rule and currentState are null, so toggles and visibility changes return
 * early and rotations only record the orientation.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.layout

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.provider.Settings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.SystemUiUtil
import jp.co.weltalin.gyao.android.app.sd.ui.player.log.PlayerLogger

/**
 * 再生画面のレイアウト(縦・横・フルスクリーン)の切り替えと、画面の向きのロックを行う。
 */
class PlayerLayoutHandler(
    private val activity: Activity,
    private val constraintLayout: ConstraintLayout,
    private val isTablet: Boolean,
    private val logger: PlayerLogger,
    private val listener: Listener
) {

    // 最後に受け取った画面の向きの値。
    // タブレットでのフルスクリーン切り替え時にonConfigurationChangedへ渡す。
    private var currentOrientationValue: Int

    /**
     * Each set is cloned once from its layout resource and later applied in place to
     * constraintLayout, so switching layouts only rewrites constraints.
     */
    private val constraintSetPort = ConstraintSet().apply {
        clone(activity, R.layout.fragment_player)
    }
    private val constraintSetLand = ConstraintSet().apply {
        clone(activity, R.layout.fragment_player_land)
    }
    private val constraintSetFullscreen = ConstraintSet().apply {
        clone(activity, R.layout.fragment_player_fullscreen)
    }

    val isLandscape: Boolean
        get() {
            // Read on every access from the application configuration, so it reflects the current
            // orientation rather than a cached one.
            val configuration = activity.applicationContext.resources.configuration
            return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }

    private val isAutoRotate: Boolean
        get() {
            // A missing setting falls back to 0, which counts as auto-rotate off.
            val screenRotate = Settings.System.getInt(
                activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0
            )
            return screenRotate == ENABLE_AUTO_ROTATE
        }

    private var currentState: State? = null
    private var rule: ScreenRule? = null

    init {
        val configuration = activity.applicationContext.resources.configuration
        currentOrientationValue = configuration.orientation
        // A tablet opened in landscape gets landscape constraints at once, even though
        // currentState stays null until onNewContent.
        if (isTablet && isLandscape) {
            constraintSetLand.applyTo(constraintLayout)
        }
    }

    /**
     * If the resulting state equals the current one, onNextState skips the layout and the
     * orientation lock, even when the rule itself has changed.
     */
    fun onNewContent(isPlayable: Boolean) {
        rule = ScreenRule.of(isTablet, isPlayable)
        rule?.let {
            val nextState = it.state(currentState, isLandscape)
            onNextState(it, nextState)
        }
    }

    fun toggleFullscreen() {
        val currentState = currentState ?: return
        rule?.let {
            // Phone example: from PORT this passes LANDSCAPE; getNextState toggles PORT to FULL.
            // Tablets pass the last recorded orientation, because TABLET.toggle alone decides
            // fullscreen.
            val configValue =
                if (isTablet) currentOrientationValue
                else if (currentState.isFullscreen) Configuration.ORIENTATION_PORTRAIT
                else Configuration.ORIENTATION_LANDSCAPE

            onConfigurationChanged(configValue, true)
        }
    }

    fun onPlayerControllerVisibilityChanged(visible: Boolean) {
        val currentState = currentState ?: return
        // In fullscreen the system UI is hidden only while the controller is hidden; it stays
        // transparent either way.
        if (currentState.isFullscreen) {
            if (!visible) {
                SystemUiUtil.hideSystemUi(activity.window)
            }
            SystemUiUtil.makeSystemUiTransparent(activity.window)
        } else {
            SystemUiUtil.resetSystemUi(activity.window)
            SystemUiUtil.makeSystemUiNonTransparent(activity.window)
        }
    }

    private fun onNextState(rule: ScreenRule, nextState: State) {
        if (nextState == currentState) return
        layoutChange(rule, nextState)
    }

    fun onConfigurationChanged(orientation: Int, isScaleButton: Boolean) {
        // Rotations are ignored while auto-rotate is off, but button taps always get through.
        if (!isAutoRotate && !isScaleButton) return

        // Recorded before the rule checks, so toggleFullscreen on a tablet uses the latest
        // orientation.
        currentOrientationValue = orientation
        rule?.let {
            if (it == ScreenRule.PHONE_NON_PLAYABLE) return
            // Any value other than portrait, including undefined, is treated as landscape.
            val isLandscape = orientation != Configuration.ORIENTATION_PORTRAIT
            val nextState = getNextState(it, isLandscape, isScaleButton)

            // Logs only when the fullscreen flag flips, so a switch between PORT and LAND is not
            // logged.
            if (currentState?.isFullscreen != nextState.isFullscreen) {
                logger.sendZoomEventLog(nextState.isFullscreen, isScaleButton)
            }
            layoutChange(it, nextState)
        }
    }

    private fun layoutChange(rule: ScreenRule, nextState: State) {
        // The previous state is kept so updateLayout can tell which aspects changed. The
        // orientation is locked only after the new layout is applied.
        val lastState = currentState
        currentState = nextState
        currentState?.let {
            updateLayout(it, lastState)
            lockOrientation(rule, it)
        }
    }

    private fun getNextState(rule: ScreenRule, isLandscape: Boolean, scaleButtonTapped: Boolean): State {
        val currentState = currentState
        if (currentState != null) {
            // Tablet examples: tapping from PORT gives toggle to FULL, then state(FULL, false) to
            // FULL. Tapping again gives LAND, then state(LAND, false) to PORT. Rotating to
            // portrait passes null, so fullscreen is dropped.
            val nextState =
                    if (scaleButtonTapped) rule.state(rule.toggle(currentState), isLandscape)
                    else if (isLandscape) rule.state(currentState, isLandscape)
                    else rule.state(null, isLandscape)

            if (nextState != null) return nextState
        }
        return rule.state(currentState, this.isLandscape)
    }

    private fun lockOrientation(rule: ScreenRule, state: State) {
        // Example without auto-rotate: on PHONE, FULL locks to SENSOR_LANDSCAPE and PORT locks to
        // SENSOR_PORTRAIT. TABLET_NON_PLAYABLE leaves the orientation UNSPECIFIED.
        val orientation =
                if (isAutoRotate) {
                    if (rule.isRotatable(state)) ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    else if (state.isLandscape) ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                } else {
                    if (rule.isRotatable(state)) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    else if (state.isLandscape) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }
        activity.requestedOrientation = orientation
    }

    private fun updateLayout(state: State, lastState: State?) {
        // A null lastState marks both flags as changed, so the first layout always reports both.
        val isOnLandscapeChanged = lastState == null || lastState.isLandscape != state.isLandscape
        val isOnFullscreenChanged = lastState == null || lastState.isFullscreen != state.isFullscreen
        when (state) {
            State.PORT -> {
                onPlayerControllerVisibilityChanged(true)
                constraintSetPort.applyTo(constraintLayout)
            }
            State.LAND -> {
                onPlayerControllerVisibilityChanged(true)
                constraintSetLand.applyTo(constraintLayout)
            }
            State.FULL -> {
                // PORT and LAND are reapplied every time, but FULL is reapplied only when entering
                // fullscreen, which leaves the system UI alone while FULL is kept.
                if (isOnFullscreenChanged) {
                    onPlayerControllerVisibilityChanged(false)
                    constraintSetFullscreen.applyTo(constraintLayout)
                }
            }
        }
        // Called on every layoutChange, even when neither flag changed.
        listener.onLayoutChanged(state, isOnLandscapeChanged, isOnFullscreenChanged)
    }

    interface Listener {
        fun onLayoutChanged(
            state: State,
            orientationChanged: Boolean,
            fullscreenChanged: Boolean
        )
    }

    companion object {
        // 設定アプリでの画面方向の自動回転を有効の値
        private const val ENABLE_AUTO_ROTATE = 1
    }
}
