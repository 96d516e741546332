package unnamed;

import android.content.Context;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plays the voice screen's jingles and vibration patterns. A jingle is loaded into the sound pool
 * on first use, on a worker thread, and played once loaded; an effect without a sound plays nothing.
 */
public final class EffectPlayer {

    public enum Effect {
        START(0, new long[]{0, 40}),
        CANCEL(1, new long[]{0, 40}),
        FAILURE(2, new long[]{0, 200}),
        SUCCESS(3, new long[]{0, 40, 80, 40});

        public final int key;
        public final long[] pattern;

        Effect(int key, long[] pattern) {
            this.key = key;
            this.pattern = pattern;
        }
    }

    @NonNull
    public final Context context;
    /** Sound resource id by effect key; 0 means no sound. */
    @NonNull
    public final SparseIntArray soundResIds = new SparseIntArray();
    /** Loads and plays off the caller's thread; made on first use. */
    public ExecutorService executor;
    /** Guards the pool and its ids. */
    public final Object lock = new Object();
    public SoundPool soundPool;
    /** Sound pool id by effect key. */
    public final SparseIntArray soundIds = new SparseIntArray();
    /** Sound pool ids whose loading has completed. */
    public final Set<Integer> loadedEffects = new HashSet<>();

    public EffectPlayer(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    public void playSound(@NonNull Effect effect) {
        int resId = soundResIds.get(effect.key);
        if (resId == 0) {
            return;
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            synchronized (lock) {
                if (soundPool == null) {
                    soundPool = new SoundPool.Builder().setMaxStreams(1).build();
                    // A jingle played before it is loaded starts as soon as loading completes.
                    soundPool.setOnLoadCompleteListener((pool, soundId, status) -> {
                        if (status == 0) {
                            synchronized (lock) {
                                loadedEffects.add(soundId);
                            }
                            pool.play(soundId, 1f, 1f, 1, 0, 1f);
                        }
                    });
                }
                int soundId = soundIds.get(effect.key);
                if (soundId == 0) {
                    soundIds.put(effect.key, soundPool.load(context, resId, 1));
                } else if (loadedEffects.contains(soundId)) {
                    soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
                }
            }
        });
    }

    public void vibrate(@NonNull Effect effect) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createWaveform(effect.pattern, -1));
        } else {
            vibrator.vibrate(effect.pattern, -1);
        }
    }
}
