/*
 * Holds five views of the activity_listado_parada_items layout, which, unlike the sibling
 * bindings, is inflated straight into a caller-supplied parent. The only inflate overload attaches
 * the layout to that parent and then binds against the parent itself, so the parent becomes the
 * root returned by getRoot. bind looks up each view by id in turn and throws on the first one it
 * cannot find.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import java.util.Objects;

public final class ActivityListadoParadaItemsBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was inflated into, not a
   * type fixed by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ListView listParadaItemsMain;

  @NonNull
  public final LinearLayout paradaItemsContentForm;

  @NonNull
  public final ProgressBar paradaItemsLoader;

  @NonNull
  public final LinearLayout paradaItemsLoadingForm;

  @NonNull
  public final TextView paradaItemsMessage;

  private ActivityListadoParadaItemsBinding(@NonNull View rootView,
      @NonNull ListView listParadaItemsMain, @NonNull LinearLayout paradaItemsContentForm,
      @NonNull ProgressBar paradaItemsLoader, @NonNull LinearLayout paradaItemsLoadingForm,
      @NonNull TextView paradaItemsMessage) {
    this.rootView = rootView;
    this.listParadaItemsMain = listParadaItemsMain;
    this.paradaItemsContentForm = paradaItemsContentForm;
    this.paradaItemsLoader = paradaItemsLoader;
    this.paradaItemsLoadingForm = paradaItemsLoadingForm;
    this.paradaItemsMessage = paradaItemsMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListadoParadaItemsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before the
    // inflater runs.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, and bind then searches the
    // whole parent, so a view elsewhere in it with the same id would also match.
    inflater.inflate(R.layout.activity_listado_parada_items, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityListadoParadaItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_parada_items_main;
      ListView listParadaItemsMain = rootView.findViewById(id);
      if (listParadaItemsMain == null) {
        break missingId;
      }

      id = R.id.parada_items_content_form;
      LinearLayout paradaItemsContentForm = rootView.findViewById(id);
      if (paradaItemsContentForm == null) {
        break missingId;
      }

      id = R.id.parada_items_loader;
      ProgressBar paradaItemsLoader = rootView.findViewById(id);
      if (paradaItemsLoader == null) {
        break missingId;
      }

      id = R.id.parada_items_loading_form;
      LinearLayout paradaItemsLoadingForm = rootView.findViewById(id);
      if (paradaItemsLoadingForm == null) {
        break missingId;
      }

      id = R.id.parada_items_message;
      TextView paradaItemsMessage = rootView.findViewById(id);
      if (paradaItemsMessage == null) {
        break missingId;
      }

      // No cast is made, so any View passed to bind works as root as long as all five ids are
      // found under it.
      return new ActivityListadoParadaItemsBinding(rootView, listParadaItemsMain,
          paradaItemsContentForm, paradaItemsLoader, paradaItemsLoadingForm, paradaItemsMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
