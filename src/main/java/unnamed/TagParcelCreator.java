/*
 * Parcelable creator that rebuilds zzbk objects from a Parcel and allocates zzbk arrays of the
 * requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.gtm.zzbk;

public final class TagParcelCreator implements Parcelable.Creator {
    @Override
    @Deprecated
    public final Object createFromParcel(Parcel parcel) {
        return new zzbk(parcel);
    }

    @Override
    @Deprecated
    public final Object[] newArray(int size) {
        // Every slot of the new array starts as null.
        return new zzbk[size];
    }
}
