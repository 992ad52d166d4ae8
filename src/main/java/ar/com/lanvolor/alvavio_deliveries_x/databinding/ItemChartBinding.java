/*
 * Binds an item_chart layout: a LinearLayout root with a gauge from the customgauge library and
 * two text views. inflate builds the tree and bind finds the three children by id, in gauge,
 * value, title order. bind stops with a NullPointerException naming the first id it cannot find.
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

import pl.pawelkleczkowski.customgauge.CustomGauge;

public final class ItemChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomGauge itemChartGauge;

  @NonNull
  public final TextView itemChartGaugeValue;

  @NonNull
  public final TextView itemChartTittle;

  private ItemChartBinding(@NonNull LinearLayout rootView, @NonNull CustomGauge itemChartGauge,
      @NonNull TextView itemChartGaugeValue, @NonNull TextView itemChartTittle) {
    this.rootView = rootView;
    this.itemChartGauge = itemChartGauge;
    this.itemChartGaugeValue = itemChartGaugeValue;
    this.itemChartTittle = itemChartTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and attaching is done by the separate addView below. Passing
    // true there needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_chart_gauge;
      // findViewById infers its return type from this assignment. A view with this id that is not
      // a CustomGauge therefore throws ClassCastException here instead of producing null.
      CustomGauge itemChartGauge = rootView.findViewById(id);
      if (itemChartGauge == null) {
        break missingId;
      }

      id = R.id.item_chart_gauge_value;
      TextView itemChartGaugeValue = rootView.findViewById(id);
      if (itemChartGaugeValue == null) {
        break missingId;
      }

      id = R.id.item_chart_tittle;
      TextView itemChartTittle = rootView.findViewById(id);
      if (itemChartTittle == null) {
        break missingId;
      }

      // Both the root cast to LinearLayout and the three children must match their declared types
      // for construction to succeed.
      return new ItemChartBinding((LinearLayout) rootView, itemChartGauge, itemChartGaugeValue,
          itemChartTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
