/*
 * Holds a value in a MutableLiveData that only one lifecycle owner may observe at a time. observe
 * binds the owner, and that owner's ON_DESTROY unbinds it so that observe can be called again.
 */
package com.alvavio.mobile.android.commonui.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

class LiveNavigationField<T>: LifecycleObserver {
    private var lifecycleOwner: LifecycleOwner? = null
    private var liveData = MutableLiveData<T>()

    var latestValue: T?
        get() = liveData.value
        set(value) { liveData.value = value }

    fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        check(this.lifecycleOwner == null) { "Function 'observe' can only be called once during each lifecycle" }
        owner.lifecycle.addObserver(this)
        this.lifecycleOwner = owner
        liveData.observe(owner, observer)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycleOwner?.let {
            lifecycleOwner = null
            // A fresh instance drops the stored value and every observer registered through the
            // old one, so the next owner never receives the previous value.
            liveData = MutableLiveData()
            it.lifecycle.removeObserver(this)
        }
    }
}
