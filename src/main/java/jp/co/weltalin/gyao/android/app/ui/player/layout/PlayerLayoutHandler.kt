/*
 * Keeps the player screen's layout state (PORT, LAND or FULL) and applies the matching
 * ConstraintSet to one ConstraintLayout. onNewContent picks a ScreenRule from the device type and
 * playability. It must run first, because onConfigurationChanged and toggleFullscreen return early
 * while no rule is set. Each state change goes through changeState, which applies the set, adjusts
 * the system UI and notifies the Listener. It then locks or frees the activity's requested
 * orientation based on the auto-rotate setting and the rule.
 */
package jp.co.weltalin.gyao.android.app.ui.player.layout

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.provider.Settings
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import jp.co.weltalin.gyao.android.app.sd.ui.SystemUiUtil

class PlayerLayoutHandler(
    private val activity: Activity,
    @LayoutRes layoutPort: Int,
    @LayoutRes layoutLand: Int,
    @LayoutRes layoutFullScreen: Int,
    private val constraintLayout: ConstraintLayout,
    private val isTablet: Boolean,
    private val listener: Listener
) {
    /**
     * The flags compare the applied state with the previous one. On the very first state,
     * orientationChanged and fullscreenChanged are both true and stateChanged is false.
     */
    interface Listener {
        fun onLayoutChanged(
            state: State,
            orientationChanged: Boolean,
            fullscreenChanged: Boolean,
            stateChanged: Boolean
        )
    }

    companion object

    private var screenRule: ScreenRule? = null
    /**
     * Stays null until the first onNewContent; toggleFullscreen does nothing while it is null.
     */
    var currentState: State? = null // Changes when the configuration changes or any event occurs.
        private set
    /**
     * Each layout resource is cloned once at construction, so switching states only applies a
     * prepared ConstraintSet.
     */
    private val portSet = ConstraintSet().apply { clone(activity, layoutPort) }
    private val landSet = ConstraintSet().apply { clone(activity, layoutLand) }
    private val fullScreenSet = ConstraintSet().apply { clone(activity, layoutFullScreen) }
    /**
     * Updated only by configuration changes that get past the auto-rotate check; tablets reuse it
     * as the orientation when toggling fullscreen.
     */
    private var lastOrientation = activity.applicationContext.resources.configuration.orientation

    init {
        // Only a tablet already in landscape gets a layout applied here; otherwise the inflated
        // layout stays until the first state change.
        if (isTablet && isLandscapeOrientation()) {
            landSet.applyTo(constraintLayout)
        }
    }

    /**
     * Reads the system auto-rotate setting and treats a missing value as off.
     */
    private fun isAutoRotateOn() =
        1 == Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)

    private fun isLandscapeOrientation() = Configuration.ORIENTATION_LANDSCAPE == activity.applicationContext.resources.configuration.orientation

    private fun changeState(rule: ScreenRule, newState: State?) {
        val oldState = currentState
        currentState = newState
        newState ?: return
        // Both flags are true when there was no previous state, so a first call with FULL gives
        // true, true, false.
        val orientationChanged = (oldState == null || oldState.isLandscape != newState.isLandscape)
        val fullscreenChanged = (oldState == null || oldState.isFullscreen != newState.isFullscreen)
        val stateChanged = oldState != null && oldState != newState
        when (newState) {
            State.PORT -> {
                onPlayerControllerVisibilityChanged(true)
                portSet.applyTo(constraintLayout)
            }
            State.LAND -> {
                onPlayerControllerVisibilityChanged(true)
                landSet.applyTo(constraintLayout)
            }
            State.FULL -> {
                // FULL is applied only on entering it. A tablet rotating while already FULL leaves
                // the layout and system UI untouched.
                if (fullscreenChanged) {
                    onPlayerControllerVisibilityChanged(false)
                    fullScreenSet.applyTo(constraintLayout)
                }
            }
        }
        listener.onLayoutChanged(newState, orientationChanged, fullscreenChanged, stateChanged)
        // With auto-rotate on, the sensor decides unless the state is portrait and not rotatable:
        // PHONE in PORT is held to sensor portrait, while FULL may turn back to portrait and
        // trigger a new change. With auto-rotate off, a non-rotatable state is locked to the
        // sensor variant of its own orientation.
        activity.requestedOrientation = if (isAutoRotateOn()) {
            if (rule.isRotatable(newState) || newState.isLandscape) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        } else {
            if (rule.isRotatable(newState)) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                if (newState.isLandscape) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }
            }
        }
    }

    fun onConfigurationChanged(orientation: Int, isToggleAction: Boolean = false) {
        // Without auto-rotate, only toggle actions get through; plain rotations are ignored and
        // lastOrientation is not updated.
        if (!isAutoRotateOn() && !isToggleAction) {
            return
        }
        lastOrientation = orientation
        val rule = screenRule ?: return
        // Non-playable phone content never leaves PORT, so orientation changes are ignored.
        if (rule == ScreenRule.PHONE_NON_PLAYABLE) {
            return
        }
        // Any value other than portrait, including undefined, counts as landscape.
        val isLandscapeOrientation = orientation != Configuration.ORIENTATION_PORTRAIT
        // A toggle asks the rule to place the toggled state. A rotation passes the current state
        // only when turning to landscape, so a tablet in FULL keeps FULL in landscape but drops to
        // PORT when rotated to portrait.
        val newState = currentState?.let {
            if (isToggleAction) {
                rule.state(rule.toggle(it), isLandscapeOrientation)
            } else {
                rule.state(
                    if (isLandscapeOrientation) currentState else null,
                    isLandscapeOrientation
                )
            }
        }
        // With no current state yet, the fallback uses the configuration's own orientation rather
        // than the passed value.
        changeState(
            rule,
            newState ?: rule.state(
                currentState, isLandscapeOrientation()
            )
        )
    }

    fun onNewContent(isPlayable: Boolean) {
        val rule = ScreenRule.of(isTablet, isPlayable)
        screenRule = rule
        val newState = rule.state(
            currentState, isLandscapeOrientation()
        )
        // An unchanged state is not reapplied, so new content that keeps the state leaves the
        // layout and requested orientation alone.
        if (newState != currentState) {
            changeState(rule, newState)
        }
    }

    fun onPlayerControllerVisibilityChanged(isControllerVisible: Boolean) {
        val currentState = currentState // could be null.
        currentState?.let {
            // In fullscreen the system bars are hidden only when the controller hides, and they
            // stay transparent; other states restore the bars and make them non-transparent.
            if (it.isFullscreen) {
                if (!isControllerVisible) {
                    SystemUiUtil.hideSystemUi(activity.window)
                }
                SystemUiUtil.makeSystemUiTransparent(activity.window)
            } else {
                SystemUiUtil.resetSystemUi(activity.window)
                SystemUiUtil.makeSystemUiNonTransparent(activity.window)
            }
        }
    }

    fun toggleFullscreen() {
        val currentState = currentState ?: return
        screenRule ?: return
        // Tablets pass their last orientation, so leaving FULL lands on LAND or PORT to match the
        // screen. Phones pass the orientation the target needs: from FULL they pass portrait,
        // which PHONE turns into PORT, and from PORT they pass landscape, which gives FULL.
        onConfigurationChanged(
            if (isTablet) lastOrientation else if (currentState.isFullscreen) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE,
            true
        )
    }
}
