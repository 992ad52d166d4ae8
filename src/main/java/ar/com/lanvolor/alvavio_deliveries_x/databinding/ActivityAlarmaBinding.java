/*
 * Gives typed access to four views of the alarma layout: two LinearLayout panels, a TextView and a
 * ListView. inflate puts the layout straight into a caller-supplied parent and then binds from
 * that parent, so the parent becomes the root. bind looks each view up by ID in a fixed order and
 * throws at the first one it cannot find; otherwise the constructor stores every view once and the
 * fields never change afterwards.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import java.util.Objects;

public final class ActivityAlarmaBinding implements ViewBinding {
  /**
   * Holds whatever view bind received, which after inflate is the parent itself rather than a view
   * from the layout, so getRoot returns that view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout alarmasContentForm;

  @NonNull
  public final LinearLayout alarmasLoadingForm;

  @NonNull
  public final TextView alarmasStatusMessage;

  @NonNull
  public final ListView list;

  private ActivityAlarmaBinding(@NonNull View rootView, @NonNull LinearLayout alarmasContentForm,
      @NonNull LinearLayout alarmasLoadingForm, @NonNull TextView alarmasStatusMessage,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.alarmasContentForm = alarmasContentForm;
    this.alarmasLoadingForm = alarmasLoadingForm;
    this.alarmasStatusMessage = alarmasStatusMessage;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent, so a null parent fails here with a
    // NullPointerException whose message is "parent", before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so bind has to search from
    // parent to find them.
    inflater.inflate(R.layout.activity_alarma, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityAlarmaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alarmas_content_form;
      LinearLayout alarmasContentForm = rootView.findViewById(id);
      if (alarmasContentForm == null) {
        break missingId;
      }

      id = R.id.alarmas_loading_form;
      LinearLayout alarmasLoadingForm = rootView.findViewById(id);
      if (alarmasLoadingForm == null) {
        break missingId;
      }

      id = R.id.alarmas_status_message;
      TextView alarmasStatusMessage = rootView.findViewById(id);
      if (alarmasStatusMessage == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new ActivityAlarmaBinding(rootView, alarmasContentForm, alarmasLoadingForm,
          alarmasStatusMessage, list);
    }
    // id still holds the value set just before the failed lookup, so the message names the first
    // missing view as a full resource name of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
