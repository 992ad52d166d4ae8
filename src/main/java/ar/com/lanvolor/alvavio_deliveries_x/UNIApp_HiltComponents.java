/*
 * Defines the Dagger component tree that Hilt uses for UNIApp, from the singleton root down to
 * views. The root installs the app's own modules (AppModule, LocationModule, OrderItemModule,
 * ParadaItemModule, SurveysModule) and builder modules for the service and activity-retained
 * children. The activity-retained component creates activity and ViewModel components. Activities
 * create fragment and view components, and fragments create view-with-fragment components. Each
 * child is declared through a small module whose @Binds maps the child's Builder to a Hilt builder
 * type. Hilt's component managers reach those builders through the entry-point interfaces the
 * parent implements, and the injector interfaces a component extends are what give an activity,
 * the service or the application its member-injection method.
 */
package ar.com.lanvolor.alvavio_deliveries_x;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import ar.com.lanvolor.alvavio_deliveries_x.common.di.AppModule;
import ar.com.lanvolor.alvavio_deliveries_x.common.di.LocationModule;
import ar.com.lanvolor.alvavio_deliveries_x.common.di.OrderItemModule;
import ar.com.lanvolor.alvavio_deliveries_x.common.di.ParadaItemModule;
import ar.com.lanvolor.alvavio_deliveries_x.common.di.SurveysModule;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationService_GeneratedInjector;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.presentation.SampleLocationActivity_GeneratedInjector;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.presentation.SampleLocationViewModel_HiltModules;
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.presentation.ParadaItemsActivity_GeneratedInjector;
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.presentation.ParadaItemsViewModel_HiltModules;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.MainMenuActivity_GeneratedInjector;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.activity.SurveySelectionActivity_GeneratedInjector;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel.SurveySelectionViewModel_HiltModules;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.activity.OrderItemLoadControlActivity_GeneratedInjector;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.viewmodel.OrderControlLoadControlViewModel_HiltModules;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.CambiarEstado_GeneratedInjector;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.CambioEstadoParada_GeneratedInjector;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.DetalleParadaActivity_GeneratedInjector;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ListadoParadasAgrupadas_GeneratedInjector;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ListadoParadas_GeneratedInjector;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.presentation.activity.TicketControlActivity_GeneratedInjector;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.presentation.viewmodel.TicketControlViewModel_HiltModules;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities.ListadoViajesGrid_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Components for {@link UNIApp}.
 */
public final class UNIApp_HiltComponents {
  /**
   * The private constructor keeps this class from being instantiated, so it only acts as a
   * namespace for the nested component types.
   */
  private UNIApp_HiltComponents() {
  }

  /**
   * Component for Android services, created under the singleton root because ServiceCBuilderModule
   * is installed there. It adds no modules of its own. Implementing the ForegroundLocationService
   * injector is what lets that service receive its fields from root-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ForegroundLocationService_GeneratedInjector,
      ServiceComponent, GeneratedComponent {
    /**
     * Extends ServiceComponentBuilder so that the service component manager can obtain this
     * builder through the binding in ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Per-activity component. Only the activities whose injector interfaces appear in this list get
   * an injection method, so an injected activity has to be listed here. FragmentCBuilderModule and
   * ViewCBuilderModule make fragment and view components children of this one. The ViewModel entry
   * points let an activity obtain Hilt's ViewModel factory.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements SampleLocationActivity_GeneratedInjector,
      ParadaItemsActivity_GeneratedInjector, MainMenuActivity_GeneratedInjector,
      SurveySelectionActivity_GeneratedInjector, OrderItemLoadControlActivity_GeneratedInjector,
      CambiarEstado_GeneratedInjector, CambioEstadoParada_GeneratedInjector,
      DetalleParadaActivity_GeneratedInjector, ListadoParadasAgrupadas_GeneratedInjector,
      ListadoParadas_GeneratedInjector, TicketControlActivity_GeneratedInjector,
      ListadoViajesGrid_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Bound in ActivityCBuilderModule, which ActivityRetainedC installs, so each activity
    // component is a child of the activity-retained component rather than the root.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component for views attached to a fragment. It installs no modules and implements no view
   * injectors, so bindings come only from its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound in ViewWithFragmentCBuilderModule, which FragmentC installs, making this a child of
     * the fragment component.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-fragment component with no fragment injector interfaces. It installs the builder module
   * for view-with-fragment components and the fragment ViewModel factory module.
   * FragmentEntryPoint exposes the default ViewModel factory to fragments.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Bound by FragmentCBuilderModule on ActivityC, so every fragment component sits under an
    // activity component.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views attached directly to an activity, reached through ViewCBuilderModule on
   * ActivityC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-ViewModel component holding one BindsModule for each of the five ViewModels whose
   * KeyModule is installed on ActivityRetainedC. The key set in the parent tells the Hilt factory
   * which classes it may create, and the binds here supply their instances. Adding a ViewModel
   * without installing both modules leaves it uncreatable by the factory.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          OrderControlLoadControlViewModel_HiltModules.BindsModule.class,
          ParadaItemsViewModel_HiltModules.BindsModule.class,
          SampleLocationViewModel_HiltModules.BindsModule.class,
          SurveySelectionViewModel_HiltModules.BindsModule.class,
          TicketControlViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound by ViewModelCBuilderModule on ActivityRetainedC, so ViewModels can use
    // activity-retained scoped bindings.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Declaring ServiceC as a subcomponent here attaches it to whichever component installs this
   * module, which is SingletonC.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed on SingletonC, making ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so activity components are created from the retained
   * component's builder.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC alongside the ViewModel key modules that ViewModelC's binds
   * depend on.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityC, attaching view components to activities.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityC, attaching fragment components to activities.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed on FragmentC, attaching view-with-fragment components to fragments.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Root component of the application.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LocationModule.class,
          OrderItemModule.class,
          ParadaItemModule.class,
          SurveysModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements UNIApp_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          OrderControlLoadControlViewModel_HiltModules.KeyModule.class,
          ParadaItemsViewModel_HiltModules.KeyModule.class,
          SampleLocationViewModel_HiltModules.KeyModule.class,
          SurveySelectionViewModel_HiltModules.KeyModule.class,
          TicketControlViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Reached through the activity-retained builder entry point that SingletonC implements, using
    // the binding in ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }
}
