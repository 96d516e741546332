/*
 * Exposes the latest area as read-only LiveData; publish may run on any thread, and rapid posts
 * collapse to the last value.
 */
package jp.co.weltalin.android.yrequiredcondition.areachecker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class CurrentAreaEvent{
    private val mutableArea: MutableLiveData<AreaType> = MutableLiveData()
    val currentArea: LiveData<AreaType>
        get() = mutableArea

    fun publish(areaType: AreaType) {
        mutableArea.postValue(areaType)
    }
}
