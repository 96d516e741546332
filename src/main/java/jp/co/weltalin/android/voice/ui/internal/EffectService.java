/*
 * Plays start, cancel, failure and success feedback through one EffectPlayer. Sound is gated by
 * VoiceConfig.isSoundEnabled and vibration by isVibrateEnabled, each checked at every call.
 * applyConfig copies the configured sound resource ids into the player, and release tears down the
 * player's executor and sound pool.
 */
package jp.co.weltalin.android.voice.ui.internal;

import android.content.Context;
import android.media.SoundPool;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;

import jp.co.weltalin.android.voice.ui.VoiceConfig;

import unnamed.EffectPlayer;

public class EffectService {

    /**
     * Configuration
     */
    @NonNull
    public final VoiceConfig voiceConfig;

    /**
     * Effect
     */
    @NonNull
    public final EffectPlayer feedback;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     * @param voiceConfig コンフィグレーション
     */
    public EffectService(@NonNull Context context, @NonNull VoiceConfig voiceConfig) {
        // The player is created here, but its sound resource map is filled only by applyConfig.
        EffectPlayer feedback = new EffectPlayer(context);
        this.voiceConfig = voiceConfig;
        this.feedback = feedback;
    }

    /**
     * コンフィグレーションを適用します
     */
    public void applyConfig() {
        // Keys: 0 = start, 1 = cancel, 2 = failure, 3 = success
        feedback.soundResIds.put(0, voiceConfig.getStartSoundResId());
        feedback.soundResIds.put(3, voiceConfig.getSuccessSoundResId());
        feedback.soundResIds.put(1, voiceConfig.getCancelSoundResId());
        feedback.soundResIds.put(2, voiceConfig.getFailureSoundResId());
    }

    /**
     * 設定に従い音声キャンセルエフェクト音声を再生します
     */
    public void playCancelSoundIfNeeded() {
        if (voiceConfig.isSoundEnabled()) {
            feedback.playSound(EffectPlayer.Effect.CANCEL);
        }
    }

    /**
     * 設定に従い音声エラーエフェクト音声を再生します
     */
    public void playFailureSoundIfNeeded() {
        if (voiceConfig.isSoundEnabled()) {
            feedback.playSound(EffectPlayer.Effect.FAILURE);
        }
    }

    /**
     * 設定に従い音声開始エフェクト音声を再生します
     */
    public void playStartSoundIfNeeded() {
        if (voiceConfig.isSoundEnabled()) {
            feedback.playSound(EffectPlayer.Effect.START);
        }
    }

    /**
     * 設定に従い音声成功エフェクト音声を再生します
     */
    public void playSuccessSoundIfNeeded() {
        if (voiceConfig.isSoundEnabled()) {
            feedback.playSound(EffectPlayer.Effect.SUCCESS);
        }
    }

    /**
     * エフェクト用のリソースを解放します
     */
    public void release() {
        // shutdownNow interrupts running tasks and drops queued ones, and nulling the field makes
        // a later release skip this step.
        ExecutorService executor = feedback.executor;
        if (executor != null) {
            executor.shutdownNow();
            feedback.executor = null;
        }
        // The pool is released under the player's lock, and its sound ids and loaded-effect set
        // are cleared with it so no id outlives its pool. The null check makes repeated release
        // calls do nothing.
        synchronized (feedback.lock) {
            SoundPool soundPool = feedback.soundPool;
            if (soundPool != null) {
                soundPool.release();
                feedback.soundPool = null;
                feedback.soundIds.clear();
                feedback.loadedEffects.clear();
            }
        }
    }

    /**
     * 設定に従い音声キャンセルエフェクトのバイブレーションを再生します
     */
    public void vibrateCancelPatternIfNeeded() {
        // Vibration is gated apart from sound, so either can be enabled without the other.
        if (voiceConfig.isVibrateEnabled()) {
            feedback.vibrate(EffectPlayer.Effect.CANCEL);
        }
    }

    /**
     * 設定に従い音声エラーエフェクトのバイブレーションを再生します
     */
    public void vibrateFailurePatternIfNeeded() {
        if (voiceConfig.isVibrateEnabled()) {
            feedback.vibrate(EffectPlayer.Effect.FAILURE);
        }
    }

    /**
     * 設定に従い音声開始エフェクトのバイブレーションを再生します
     */
    public void vibrateStartPatternIfNeeded() {
        if (voiceConfig.isVibrateEnabled()) {
            feedback.vibrate(EffectPlayer.Effect.START);
        }
    }

    /**
     * 設定に従い音声成功エフェクトのバイブレーションを再生します
     */
    public void vibrateSuccessPatternIfNeeded() {
        if (voiceConfig.isVibrateEnabled()) {
            feedback.vibrate(EffectPlayer.Effect.SUCCESS);
        }
    }
}
