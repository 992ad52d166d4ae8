/*
 * Binds the views of the content_documentation_control layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind, and bind can also be
 * called on a view that is already inflated. bind looks up five child views by ID and throws a
 * NullPointerException naming the first ID it does not find. The layout's root must be a
 * NestedScrollView.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.chip.ChipGroup;

public final class ContentDocumentationControlBinding implements ViewBinding {
  /**
   * Holds the layout's root; getRoot returns this same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ChipGroup filterRowChipGroupDocCtrl;

  @NonNull
  public final LinearLayout llContenedorVcd;

  @NonNull
  public final TextView paradasStatusMessage;

  @NonNull
  public final RecyclerView rvDocumentationCtrlList;

  @NonNull
  public final LinearLayout vcdLoadingForm;

  /**
   * The constructor is private, so instances come only from bind, and only after every argument
   * was found.
   */
  private ContentDocumentationControlBinding(@NonNull NestedScrollView rootView,
      @NonNull ChipGroup filterRowChipGroupDocCtrl, @NonNull LinearLayout llContenedorVcd,
      @NonNull TextView paradasStatusMessage, @NonNull RecyclerView rvDocumentationCtrlList,
      @NonNull LinearLayout vcdLoadingForm) {
    this.rootView = rootView;
    this.filterRowChipGroupDocCtrl = filterRowChipGroupDocCtrl;
    this.llContenedorVcd = llContenedorVcd;
    this.paradasStatusMessage = paradasStatusMessage;
    this.rvDocumentationCtrlList = rvDocumentationCtrlList;
    this.vcdLoadingForm = vcdLoadingForm;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDocumentationControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDocumentationControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here because the third argument is false. parent only
    // supplies layout params, and addView below does any attaching. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.content_documentation_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDocumentationControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so breaking out of this block leaves id on
    // the first view not found, and later views are not checked. For example, if ll_contenedor_vcd
    // is absent, the chip group lookup passes, id stays at R.id.ll_contenedor_vcd, and that name
    // ends up in the exception.
    missingId: {
      id = R.id.filter_row_chip_group_doc_ctrl;
      ChipGroup filterRowChipGroupDocCtrl = rootView.findViewById(id);
      if (filterRowChipGroupDocCtrl == null) {
        break missingId;
      }

      id = R.id.ll_contenedor_vcd;
      LinearLayout llContenedorVcd = rootView.findViewById(id);
      if (llContenedorVcd == null) {
        break missingId;
      }

      id = R.id.paradas_status_message;
      TextView paradasStatusMessage = rootView.findViewById(id);
      if (paradasStatusMessage == null) {
        break missingId;
      }

      id = R.id.rv_documentation_ctrl_list;
      RecyclerView rvDocumentationCtrlList = rootView.findViewById(id);
      if (rvDocumentationCtrlList == null) {
        break missingId;
      }

      id = R.id.vcd_loading_form;
      LinearLayout vcdLoadingForm = rootView.findViewById(id);
      if (vcdLoadingForm == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeed. The cast throws
      // ClassCastException if the root is not a NestedScrollView.
      return new ContentDocumentationControlBinding((NestedScrollView) rootView,
          filterRowChipGroupDocCtrl, llContenedorVcd, paradasStatusMessage, rvDocumentationCtrlList,
          vcdLoadingForm);
    }
    // getResourceName turns the numeric id left by the failed step into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
