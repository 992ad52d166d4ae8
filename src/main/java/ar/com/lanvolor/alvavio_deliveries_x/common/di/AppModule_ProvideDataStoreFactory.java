/*
 * Supplies a preferences DataStore to the dependency graph. get() pulls the Application from its
 * provider and passes it to AppModule.INSTANCE.provideDataStore, and a null result is rejected.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.di;

import android.app.Application;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideDataStoreFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideDataStore(applicationProvider.get());
  }

  public static AppModule_ProvideDataStoreFactory create(Provider<Application> applicationProvider) {
    return new AppModule_ProvideDataStoreFactory(applicationProvider);
  }

  public static DataStore<Preferences> provideDataStore(Application application) {
    // Preconditions.checkNotNullFromProvides throws NullPointerException if the module returns
    // null, so a missing store fails at injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDataStore(application));
  }
}
