/*
 * DataChangeEvent case holding one position; data class equality compares only it.
 */
package com.alvavio.mobile.android.commonui.view.commonrecyclerview.event

data class ChangeAnItem(val position: Int) : DataChangeEvent()
