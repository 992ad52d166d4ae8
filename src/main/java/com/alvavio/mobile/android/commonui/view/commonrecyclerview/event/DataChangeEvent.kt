/*
 * Sealed root, so a when over its cases can be exhaustive.
 */
package com.alvavio.mobile.android.commonui.view.commonrecyclerview.event

sealed class DataChangeEvent
