/*
 * Requests and releases transient audio focus on Android O and later through one prebuilt
 * AudioFocusRequest. focusHeld tracks whether focus is currently granted, so repeated requests and
 * abandons do nothing. Both methods are synchronized on the instance, which keeps the flag and the
 * AudioManager calls consistent across threads.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.O)
public class AudioFocusHelper implements AudioFocusController {

    public final @NonNull AudioManager audioManager;
    public final @NonNull AudioFocusRequest focusRequest;

    /**
     * True only between a granted request and the next abandonFocus.
     */
    public boolean focusHeld = false;

    public AudioFocusHelper(@NonNull AudioManager audioManager) {
        final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        this.focusRequest = new AudioFocusRequest
                .Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .build();
        this.audioManager = audioManager;
    }

    @Override
    public synchronized void requestFocus() {
        // Focus is requested only while the AudioManager reports music as active.
        if (this.audioManager.isMusicActive() && !focusHeld) {
            int focusRequestResult = this.audioManager.requestAudioFocus(focusRequest);
            // Any result other than GRANTED leaves focusHeld false, so the next call tries again.
            focusHeld = (focusRequestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        }
    }

    @Override
    public synchronized void abandonFocus() {
        if (focusHeld) {
            this.audioManager.abandonAudioFocusRequest(focusRequest);
            focusHeld = false;
        }
    }
}
