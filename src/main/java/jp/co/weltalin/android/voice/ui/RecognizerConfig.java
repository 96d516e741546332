/*
 * Holds the recognizer settings (filter, mode, domain, masking mode, timeout and two sound flags)
 * and carries them through an Android Parcel. writeToParcel and the Parcel constructor must keep
 * the same field order: four enum ordinals, the timeout int, then two flag bytes. Enums travel as
 * ordinals, so reordering the constants in RecognizerParams changes which value a written number
 * maps back to.
 */
package jp.co.weltalin.android.voice.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

class RecognizerConfig implements Parcelable {
	@NonNull
	public RecognizerParams.Filter filter;
	@NonNull
	public RecognizerParams.Mode mode;
	@NonNull
	public RecognizerParams.Domain domain;
	@NonNull
	public RecognizerParams.NgMaskedMode ngMaskedMode;
	public int timeout;
	public boolean noSound;
	public boolean soundEnabled;

	public RecognizerConfig() {
		filter = RecognizerParams.Filter.SENTENCE;
		mode = RecognizerParams.Mode.PHRASE;
		domain = RecognizerParams.Domain.SEARCH;
		ngMaskedMode = RecognizerParams.NgMaskedMode.NONE;
		timeout = -1;
		noSound = false;
		soundEnabled = true;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null enum is written as -1 and read back as null; for example, Mode.CONTINUOUS is
		// written as 1 and Mode.PHRASE as 0.
		dest.writeInt(this.filter == null ? -1 : this.filter.ordinal());
		dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
		dest.writeInt(this.domain == null ? -1 : this.domain.ordinal());
		dest.writeInt(this.ngMaskedMode == null ? -1 : this.ngMaskedMode.ordinal());
		dest.writeInt(this.timeout);
		dest.writeByte(this.noSound ? (byte) 1 : (byte) 0);
		dest.writeByte(this.soundEnabled ? (byte) 1 : (byte) 0);
	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them; the two flag assignments at
	 * the start are overwritten by the last two reads.
	 */
	public RecognizerConfig(Parcel in) {
		noSound = false;
		soundEnabled = true;
		int tmpFilter = in.readInt();
		this.filter = tmpFilter == -1 ? null : RecognizerParams.Filter.values()[tmpFilter];
		int tmpMode = in.readInt();
		this.mode = tmpMode == -1 ? null : RecognizerParams.Mode.values()[tmpMode];
		int tmpDomain = in.readInt();
		this.domain = tmpDomain == -1 ? null : RecognizerParams.Domain.values()[tmpDomain];
		int tmpNgMaskedMode = in.readInt();
		this.ngMaskedMode = tmpNgMaskedMode == -1 ? null : RecognizerParams.NgMaskedMode.values()[tmpNgMaskedMode];
		this.timeout = in.readInt();
		this.noSound = in.readByte() != 0;
		this.soundEnabled = in.readByte() != 0;
	}

	public static final Parcelable.Creator<RecognizerConfig> CREATOR = new Parcelable.Creator<RecognizerConfig>() {
		@Override
		public RecognizerConfig createFromParcel(Parcel source) {
			return new RecognizerConfig(source);
		}

		@Override
		public RecognizerConfig[] newArray(int size) {
			return new RecognizerConfig[size];
		}
	};
}
