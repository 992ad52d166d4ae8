/*
 * Holds one trip's flight data, mostly as preformatted strings plus Int ids and flags, in a
 * Parcelable data class so it can travel in Bundles or Intents.
 */
package com.alvavio.mobile.android.commonui.view.flightblock

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel code from the primary constructor, so each property there is
 * written and read back and needs a supported type. Equality and hashCode cover every property, so
 * mutating a var changes the hash of an instance already kept in a hashed collection.
 */
@Parcelize
data class Trip(
        var flightNumber: String,
        var cabin: String,
        var departureTime: String,
        var arrivalTime: String,
        var origin: String,
        var journeyTime: String,
        var destination: String,
        var originName: String,
        var destinationName: String,
        var originDate: String,
        var destinationDate: String,
        var flightStatus: String,
        var flightStatusDetail: String,
        var otherAirlineText: String,
        var flightDetails: FlightDetails?,
        var connectionText: String,
        var flightCabinBackgroundColorId: Int,
        var flightStatusColorId: Int,
        var scheduledDepartureTime: String,
        var scheduledArrivalTime: String,
        var estimatedDepartureColorId: Int,
        var estimatedArrivalColorId: Int,
        var seatInfo: String,
        var isExpandable: Boolean,
        var identifier: String,
        var footerViewId: Int = 0,
        val displayIdList: MutableList<String>? = null,
        val flightDetailsContent: FlightDetailsContent? = null,
        val isFilteredFlight: Boolean? = false
) : Parcelable
