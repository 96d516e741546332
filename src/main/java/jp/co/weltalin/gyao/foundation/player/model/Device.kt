/*
 * Device categories: phones, tablets and two kinds of TV.
 */
package jp.co.weltalin.gyao.foundation.player.model

enum class Device {
    PHONE, TABLET, TV_ANDROID, TV_FIRE
}
