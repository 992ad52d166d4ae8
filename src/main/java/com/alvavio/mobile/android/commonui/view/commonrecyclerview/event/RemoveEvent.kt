/*
 * DataChangeEvent case pairing a position with a count of removed items.
 */
package com.alvavio.mobile.android.commonui.view.commonrecyclerview.event

data class RemoveEvent(val position: Int, val numOfRemove: Int) : DataChangeEvent()
