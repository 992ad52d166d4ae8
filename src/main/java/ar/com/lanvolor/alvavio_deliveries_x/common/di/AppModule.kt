/*
 * Dagger bindings for app-wide singletons: a Preferences DataStore and, for any Context injection,
 * the Application's base context.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.di

import android.app.Application
import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object AppModule {

    @Provides
    @Singleton
    fun provideDataStore(application: Application): DataStore<Preferences> {
        // Singleton scope keeps one DataStore per file, since DataStore does not allow two active
        // instances on the same "prefs" file.
        return PreferenceDataStoreFactory.create(
            produceFile = { application.preferencesDataStoreFile("prefs") }
        )
    }

    @Provides
    @Singleton
    fun provideApplicationContext(application: Application): Context = application.baseContext

}
