/*
 * Ordinals are the adapter's view-type integers; UNKNOWN gets no holder.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

public enum PlayerAdapter$ViewType {
    UNKNOWN, PREMIUM_PROMOTION, SECTION_HEADER, VIDEO_INFO, VIDEO, RELATION,
}
