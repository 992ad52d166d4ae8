/*
 * Lists the seat categories used to tag seats, with separate tags for exit rows and for occupied
 * seats.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.utility

/**
 *
 * SeatTags - enum class for seat
 *
 */
enum class SeatTags {
    FIRST,
    FBB,
    DAA,
    ECONOMY,
    PREFERRED,
    ECONOMY_PLUS,
    EXIT,
    OCCUPIED,
    UPP,
    OA_FIRST,
    OA_BUSINESS,
    OA_PREMIUM_ECONOMY
}
