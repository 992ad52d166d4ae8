/*
 * Publishes one selected row through LiveData. Clearing it to null after handling stops LiveData
 * from replaying the old selection to new observers.
 */
package com.alvavio.mobile.android.commonui.view.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ListSelectorViewModel : ViewModel() {
    private val _selectorData = MutableLiveData<ListSelectorModel?>()
    val selectorData: LiveData<ListSelectorModel?>
        get() = _selectorData

    fun setData(data: ListSelectorModel) {
        _selectorData.value = data
    }

    fun acknowledgeReceived() {
        _selectorData.value = null
    }
}
