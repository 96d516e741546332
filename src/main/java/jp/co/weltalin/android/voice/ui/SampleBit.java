/*
 * Pairs each recording sample width with an int code and its YJVO_SAMPLEBIT constant.
 */
package jp.co.weltalin.android.voice.ui;

import androidx.annotation.NonNull;

import jp.co.weltalin.android.yjvoice.YJVO_SAMPLEBIT;

public enum SampleBit {
	REC_8BIT(1, YJVO_SAMPLEBIT.REC_8BIT),
	REC_16BIT(2, YJVO_SAMPLEBIT.REC_16BIT);

	public final int nativeValue;
	public final YJVO_SAMPLEBIT yjvoValue;

	SampleBit(int nativeValue, YJVO_SAMPLEBIT yjvoValue) {
		this.nativeValue = nativeValue;
		this.yjvoValue = yjvoValue;
	}

	/**
	 * Returns the constant whose nativeValue equals the argument; any other value, for example 3,
	 * falls back to REC_16BIT.
	 */
	@NonNull
	public static SampleBit of(int sampleBit) {
		for (SampleBit value : values()) {
			if (value.nativeValue == sampleBit) {
				return value;
			}
		}

		return REC_16BIT;
	}
}
