/*
 * Wraps the paradas_list_header layout: a LinearLayout root holding one required text view,
 * paradas_list_text_header. inflate creates the layout and bind looks up the text view, so a
 * binding always has both.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ParadasListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paradasListTextHeader;

  private ParadasListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView paradasListTextHeader) {
    this.rootView = rootView;
    this.paradasListTextHeader = paradasListTextHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParadasListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the header's root layout_* attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParadasListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the header root even when a parent is given; adding is done
    // below only on request.
    View root = inflater.inflate(R.layout.paradas_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParadasListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With one lookup, a break can only mean paradas_list_text_header is absent.
    missingId: {
      id = R.id.paradas_list_text_header;
      TextView paradasListTextHeader = rootView.findViewById(id);
      if (paradasListTextHeader == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout.
      return new ParadasListHeaderBinding((LinearLayout) rootView, paradasListTextHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
