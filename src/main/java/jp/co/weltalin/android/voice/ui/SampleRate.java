package jp.co.weltalin.android.voice.ui;

import androidx.annotation.NonNull;

import jp.co.weltalin.android.yjvoice.YJVO_SAMPLERATE;

/**
 * 録音サンプリングレートの定義
 */
public enum SampleRate {
	SAMPLERATE_8000(8000, YJVO_SAMPLERATE.SAMPLERATE_8000),
	SAMPLERATE_16000(16000, YJVO_SAMPLERATE.SAMPLERATE_16000);

	public final int nativeValue;

	public final YJVO_SAMPLERATE yjvoValue;

	/**
	 * Constructor
	 *
	 * @param nativeValue sampling rate
	 * @param yjvoValue YJVO_SAMPLERATE type
	 */
	SampleRate(int nativeValue, YJVO_SAMPLERATE yjvoValue) {
		this.nativeValue = nativeValue;
		this.yjvoValue = yjvoValue;
	}

	/**
	 * Cast raw value to instance
	 *
	 * @param sampleRate sampling rate
	 * @return instance
	 */
	@NonNull
	public static SampleRate of(int sampleRate) {
		for (SampleRate value : values()) {
			if (sampleRate == value.nativeValue) {
				return value;
			}
		}

		return SAMPLERATE_16000;
	}
}
