/*
 * Wraps AudioRecord so recording calls go either to the platform implementation or to a native
 * recorder, as chosen by the static useNative switch. When useNative is nonzero, the constructor
 * creates a native handle, and read, startRecording, stop, release and finalize forward to it.
 * With a zero handle, read returns -1 and start and stop do nothing. After each successful native
 * read, the recorder also stores the reported angle in degree, which is reset to -1 whenever no
 * angle is available.
 */
package jp.co.weltalin.android.yjvoice;

import android.media.AudioRecord;
import android.util.Log;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

/**
 * AudioRecordの機能を拡張したラッパクラス<br>
 */
class ExAudioRecord extends AudioRecord {
    /**
     * Zero means no native recorder exists, either because useNative was off at construction or
     * because native creation failed.
     */
    public long mHandle = 0;

    // 角度
    public int degree = -1;

    public ExAudioRecord(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        super(audioSource, sampleRate, channelConfig, audioFormat, bufferSizeInBytes);
        if (useNative != 0) {
            mHandle = ExAudioRecord_create(useNative, 16000, 4, 16);
            if (mHandle == 0) {
                Log.e("ExAudioRecord", "mHandle: error");
            }
        }
    }

    @Override
    public void finalize() {
        if (useNative != 0) {
            if (mHandle != 0) {
                ExAudioRecord_destroy(mHandle);
                mHandle = 0;
            }
        }
        super.finalize();
    }

    @Override
    public int read(@NonNull ByteBuffer audioData, int sizeInBytes) {
        int result = -1;
        if (useNative == 0) {
            degree = -1;
            result = super.read(audioData, sizeInBytes);
        } else if (mHandle != 0) {
            result = ExAudioRecord_read(mHandle, audioData, sizeInBytes);
            // A native result of zero or below becomes -1, so callers never see the native error
            // code.
            if (result > 0) {
                degree = ExAudioRecord_getDegree(mHandle);
            } else {
                degree = -1;
                result = -1;
                Log.e("ExAudioRecord", "ExAudioRecord_read: error");
            }
        } else {
            degree = -1;
        }
        return result;
    }

    @Override
    public void release() {
        if (useNative != 0) {
            if (mHandle != 0) {
                ExAudioRecord_release(mHandle);
            }
        }
        // super.release runs even when the native handle is zero, so the platform recorder is
        // still released; the handle itself is kept until finalize destroys it.
        super.release();
    }

    @Override
    public void startRecording() {
        if (useNative == 0) {
            super.startRecording();
        } else if (mHandle != 0) {
            ExAudioRecord_startRecording(mHandle);
        }
    }

    @Override
    public void stop() {
        if (useNative == 0) {
            super.stop();
        } else if (mHandle != 0) {
            ExAudioRecord_stop(mHandle);
        }
    }

    public static int useNative = 0;// nativeを使用する

    private native long ExAudioRecord_create(int flag, int sampleRate, int format, int bufferSize);

    private native int ExAudioRecord_destroy(long self);

    private native int ExAudioRecord_read(long self, ByteBuffer buffer, int size);

    private native int ExAudioRecord_startRecording(long self);

    private native int ExAudioRecord_stop(long self);

    private native int ExAudioRecord_release(long self);

    private native int ExAudioRecord_getDegree(long self);
}
