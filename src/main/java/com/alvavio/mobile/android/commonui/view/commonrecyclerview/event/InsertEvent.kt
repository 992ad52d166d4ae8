/*
 * DataChangeEvent case pairing a position with a count of inserted items.
 */
package com.alvavio.mobile.android.commonui.view.commonrecyclerview.event

data class InsertEvent(val position: Int, val numOfInsert: Int) : DataChangeEvent()
