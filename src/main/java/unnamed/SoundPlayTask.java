/*
 * Plays a sound on a SoundPlayer after its load future reports success, waiting no longer than the
 * given timeout.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class SoundPlayTask implements Runnable{
    public final SoundPlayer player;
    public final SoundPlayer.LoadFuture loadFuture;
    public final long timeoutMillis;
    public final int soundId;

    public SoundPlayTask(SoundPlayer player,
                         SoundPlayer.LoadFuture loadFuture, long timeoutMillis, int soundId) {
        this.player = player;
        this.loadFuture = loadFuture;
        this.timeoutMillis = timeoutMillis;
        this.soundId = soundId;
    }

    @Override
    public final void run(){
        SoundPlayer player = this.player;
        SoundPlayer.LoadFuture loadFuture = this.loadFuture;
        long timeoutMillis = this.timeoutMillis;
        int soundId = this.soundId;
        try {
            // When get returns false, nothing is played.
            if (!loadFuture.get(timeoutMillis, TimeUnit.MILLISECONDS)) {
                return;
            }
            // Under the player's lock, playback is skipped if soundPool is null. Otherwise the
            // sound plays once at the player's volume on both channels, with priority 0, no loop
            // and rate 1.0.
            synchronized (player.lock) {
                if (player.soundPool != null) {
                    float volume = player.getVolume();
                    player.soundPool.play(soundId, volume, volume, 0, 0, 1.0f);
                    return;
                }
                return;
            }
        } catch (InterruptedException e) {
            // interrupted while waiting for the sound to load: skip playback
        }
    }
}
