/*
 * Stores a Parcelable in WorkManager Data as the raw bytes of a marshalled Parcel, and rebuilds it
 * by unmarshalling those bytes through the type's static CREATOR. Both directions recycle the
 * Parcel in finally.
 */
package jp.co.weltalin.gyao.android.app.notification.extensions

import android.os.Parcel
import android.os.Parcelable

import androidx.work.Data

inline fun <reified T : Parcelable> Data.getParcelable(key: String): T? {
    val p = Parcel.obtain()
    try {
        // A missing key returns null, and the Parcel is still recycled because the return runs
        // inside try.
        val bytes = getByteArray(key) ?: return null
        p.unmarshall(bytes, 0, bytes.size)
        p.setDataPosition(0)

        val parcelableClass: Class<out Parcelable> = T::class.java // magic from reified here
        val parcelableCreator: Parcelable.Creator<T> =
            parcelableClass.getField("CREATOR").get(null) as Parcelable.Creator<T>

        return parcelableCreator.createFromParcel(p)
    } finally {
        p.recycle()
    }
}

fun Data.Builder.putParcelable(key: String, parcelable: Parcelable): Data.Builder {
    val p = Parcel.obtain()

    try {
        parcelable.writeToParcel(p, 0)
        putByteArray(key, p.marshall())
    } finally {
        p.recycle()
    }
    return this
}
