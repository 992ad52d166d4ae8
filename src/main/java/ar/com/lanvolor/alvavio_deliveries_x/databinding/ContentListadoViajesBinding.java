/*
 * Binds the content_listado_viajes layout to typed final fields: a progress bar, a recycler list,
 * a content container and two included layouts. The included layouts are held as nested bindings,
 * a GenericSearchBoxBinding and a GenericLoaderBinding, rather than as raw views. Both inflate
 * overloads end in bind, which checks five IDs in order and throws a NullPointerException naming
 * the first missing one. The root must be a NestedScrollView.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentListadoViajesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProgressBar contentListadoParadasPb;

  @NonNull
  public final RecyclerView listadoViajesRv;

  /**
   * This is a nested binding, not a View; callers reach the search box's children through it.
   */
  @NonNull
  public final GenericSearchBoxBinding searchShipment;

  @NonNull
  public final LinearLayout viajesGridContentForm;

  /**
   * This is a nested binding for the included loader, built from the view found under
   * viajes_loading_form.
   */
  @NonNull
  public final GenericLoaderBinding viajesLoadingForm;

  /**
   * The constructor is private, so instances are created only by bind after every view is found.
   */
  private ContentListadoViajesBinding(@NonNull NestedScrollView rootView,
      @NonNull ProgressBar contentListadoParadasPb, @NonNull RecyclerView listadoViajesRv,
      @NonNull GenericSearchBoxBinding searchShipment,
      @NonNull LinearLayout viajesGridContentForm, @NonNull GenericLoaderBinding viajesLoadingForm) {
    this.rootView = rootView;
    this.contentListadoParadasPb = contentListadoParadasPb;
    this.listadoViajesRv = listadoViajesRv;
    this.searchShipment = searchShipment;
    this.viajesGridContentForm = viajesGridContentForm;
    this.viajesLoadingForm = viajesLoadingForm;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentListadoViajesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListadoViajesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent only provides layout params, and attachToParent
    // true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.content_listado_viajes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListadoViajesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view not found and
    // skips the rest. If listado_viajes_rv is missing, id stays at R.id.listado_viajes_rv, and
    // neither include is looked up or wrapped.
    missingId: {
      id = R.id.content_listado_paradas_pb;
      ProgressBar contentListadoParadasPb = rootView.findViewById(id);
      if (contentListadoParadasPb == null) {
        break missingId;
      }

      id = R.id.listado_viajes_rv;
      RecyclerView listadoViajesRv = rootView.findViewById(id);
      if (listadoViajesRv == null) {
        break missingId;
      }

      // Each include is looked up as a plain View and wrapped only after its null check, so a
      // missing include is reported under its own ID.
      id = R.id.search_shipment;
      View searchShipment = rootView.findViewById(id);
      if (searchShipment == null) {
        break missingId;
      }
      GenericSearchBoxBinding binding_searchShipment = GenericSearchBoxBinding.bind(searchShipment);

      id = R.id.viajes_grid_content_form;
      LinearLayout viajesGridContentForm = rootView.findViewById(id);
      if (viajesGridContentForm == null) {
        break missingId;
      }

      id = R.id.viajes_loading_form;
      View viajesLoadingForm = rootView.findViewById(id);
      if (viajesLoadingForm == null) {
        break missingId;
      }
      // The search box binding built above is discarded if this view or any later step fails,
      // because the method then throws instead of returning.
      GenericLoaderBinding binding_viajesLoadingForm = GenericLoaderBinding.bind(viajesLoadingForm);

      // The cast throws ClassCastException when the root is not a NestedScrollView.
      return new ContentListadoViajesBinding((NestedScrollView) rootView, contentListadoParadasPb,
          listadoViajesRv, binding_searchShipment, viajesGridContentForm,
          binding_viajesLoadingForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
