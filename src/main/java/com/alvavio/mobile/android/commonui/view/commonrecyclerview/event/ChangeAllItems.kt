/*
 * Singleton DataChangeEvent case with no position or count fields.
 */
package com.alvavio.mobile.android.commonui.view.commonrecyclerview.event

object ChangeAllItems : DataChangeEvent()
