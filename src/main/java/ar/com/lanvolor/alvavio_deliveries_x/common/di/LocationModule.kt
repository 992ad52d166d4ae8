/*
 * Dagger bindings that build the location stack as singletons. The Play Services
 * FusedLocationProviderClient and the DataStore-backed preferences repository feed
 * LocationRepositoryImpl, GoogleApiAvailability feeds the availability checker, and the foreground
 * service connection is created with no arguments. Dagger orders creation by parameters, so a
 * DataStore<Preferences> binding must exist elsewhere in the graph, as AppModule provides.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.di

import android.app.Application

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import ar.com.lanvolor.alvavio_deliveries_x.features.location.data.repository.LocationPreferencesRepositoryImpl
import ar.com.lanvolor.alvavio_deliveries_x.features.location.data.repository.LocationRepositoryImpl
import ar.com.lanvolor.alvavio_deliveries_x.features.location.data.service.PlayServiceAvailabilityChecker
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationPreferencesRepository
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationRepository
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.ServiceAvailabilityChecker
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object LocationModule {

    @Provides
    @Singleton
    fun provideGoogleApiAvailability(): GoogleApiAvailability =
        GoogleApiAvailability.getInstance()

    /**
     * Uses the Application as context, so the single client is not tied to any Activity's
     * lifetime.
     */
    @Provides
    @Singleton
    fun provideFusedLocationProviderClient(
        application: Application
    ): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(application)

    /**
     * Depends on the LocationPreferencesRepository binding below; Dagger creates that first
     * regardless of declaration order.
     */
    @Provides
    @Singleton
    fun provideLocationRepository(
        fusedLocationProviderClient: FusedLocationProviderClient,
        locationPreferencesRepository: LocationPreferencesRepository
    ): LocationRepository =
        LocationRepositoryImpl(
            fusedLocationProviderClient = fusedLocationProviderClient,
            locationPreferences = locationPreferencesRepository
        )

    /**
     * Passes the Application's base context, the same value AppModule exposes as Context, rather
     * than the Application itself.
     */
    @Provides
    @Singleton
    fun provideServiceAvailabilityChecker(
        application: Application,
        googleApiAvailability: GoogleApiAvailability
    ): ServiceAvailabilityChecker =
        PlayServiceAvailabilityChecker(application.baseContext, googleApiAvailability)

    @Provides
    @Singleton
    fun provideLocationPreferencesRepository(
        preferences: DataStore<Preferences>
    ): LocationPreferencesRepository = LocationPreferencesRepositoryImpl(preferences)

    /**
     * As a singleton, every injection point shares one connection object and whatever state it
     * holds.
     */
    @Provides
    @Singleton
    fun provideForegroundLocationServiceConnection(): ForegroundLocationServiceConnection =
        ForegroundLocationServiceConnection()
}
