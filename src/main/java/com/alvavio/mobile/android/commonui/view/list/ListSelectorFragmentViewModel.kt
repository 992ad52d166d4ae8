/*
 * Holds the list given at construction and the most recently tapped entry as LiveData for the
 * fragment to observe.
 */
package com.alvavio.mobile.android.commonui.view.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ListSelectorFragmentViewModel(data: List<ListSelectorModel>?) : ViewModel() {

    private val _listData = MutableLiveData(data)
    val listData: LiveData<List<ListSelectorModel>?> = _listData

    /**
     * Starts with no value, so the item observer does nothing until the first click.
     */
    private val _item = MutableLiveData<ListSelectorModel?>()
    val item: LiveData<ListSelectorModel?> = _item

    fun onListItemClicked(item: ListSelectorModel) {
        _item.value = item
    }
}
