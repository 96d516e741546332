/*
 * Contract for attaching a player to a control and releasing it.
 */
package jp.co.weltalin.gyao.foundation.player;

public interface PlaybackControl {

    void setPlayer(Player player);

    void release();
}
