/*
 * Without both headline and dropdown, an alert counts as expanded; otherwise the expanded flag
 * decides.
 */
package com.alvavio.mobile.android.commonui.utils

import com.alvavio.mobile.android.commonui.view.alerts.AlertData

fun AlertData.alertExpanded() : Boolean = !this.headline || !this.imageViewDropDown || this.expanded
