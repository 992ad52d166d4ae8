/*
 * Lists the row kinds that CommonCredits.bindData can build.
 */
package com.alvavio.mobile.android.commonui.view.commoncredits

enum class ViewType {
    TWOCOLUMN,
    ACCORDION,
    NAVIGATIONLINK,
    BUTTON,
    CUSTOMNAVIGATIONLINK,
    DIVIDER
}
