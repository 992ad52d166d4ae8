package androidx.hilt.lifecycle;

import dagger.Module;

/**
 * Stand-in for the modules of androidx.hilt:hilt-lifecycle-viewmodel, which no registry here serves.
 * UNIApp_HiltComponents installs them in its activity and fragment components; they contribute no
 * binding, since Hilt's own HiltViewModelFactory (hilt-android) makes the app's view models from the
 * *_HiltModules bindings.
 */
public final class ViewModelFactoryModules {
  private ViewModelFactoryModules() {
  }

  @Module
  public abstract static class ActivityModule {
    private ActivityModule() {
    }
  }

  @Module
  public abstract static class FragmentModule {
    private FragmentModule() {
    }
  }
}
