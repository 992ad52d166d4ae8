package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding class for the layout/dialog_search.xml
 */
@SuppressWarnings("unused")
public final class DialogSearchBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * View Binding object for R.layout.dialog_search
   * with the name: btn_scan_ref.
   */
  @NonNull
  public final Button btnScanRef;

  /**
   * View Binding object for R.layout.dialog_search
   * with the name: btn_search_ref.
   */
  @NonNull
  public final Button btnSearchRef;

  /**
   * View Binding object for R.layout.dialog_search
   * with the name: container_dialog_saearch_body.
   */
  @NonNull
  public final LinearLayout containerDialogSaearchBody;

  /**
   * View Binding object for R.layout.dialog_search.
   */
  @NonNull
  public final ConstraintLayout containerDialogSearch;

  /**
   * View Binding object for R.layout.dialog_search
   * with the name: dialog_search_value.
   */
  @NonNull
  public final EditText dialogSearchValue;

  /**
   * View Binding object for R.layout.dialog_search
   * with the name: ll_search_buttons_.
   */
  @NonNull
  public final LinearLayout llSearchButtons;

  /**
   * Built only by bind(), which null-checks every child view before calling this.
   */
  private DialogSearchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnScanRef,
      @NonNull Button btnSearchRef, @NonNull LinearLayout containerDialogSaearchBody,
      @NonNull ConstraintLayout containerDialogSearch, @NonNull EditText dialogSearchValue,
      @NonNull LinearLayout llSearchButtons) {
    this.rootView = rootView;
    this.btnScanRef = btnScanRef;
    this.btnSearchRef = btnSearchRef;
    this.containerDialogSaearchBody = containerDialogSaearchBody;
    this.containerDialogSearch = containerDialogSearch;
    this.dialogSearchValue = dialogSearchValue;
    this.llSearchButtons = llSearchButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of DialogSearchBinding by inflating {@code R.layout.dialog_search}.
   * @param inflater The {@link LayoutInflater} parameter.
   * @return A new instance of DialogSearchBinding.
   */
  @NonNull
  public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of DialogSearchBinding by inflating {@code R.layout.dialog_search}.
   * @param inflater The {@link LayoutInflater} parameter.
   * @param parent The parent view that this binding should be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * For merge inflation, pass {@code attachToParent} as (@code parent != null}. If false, the
   * returned view is not attached to a parent view.
   * @return A new instance of DialogSearchBinding.
   */
  @NonNull
  public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so bind() always receives the
    // dialog_search root.
    View root = inflater.inflate(R.layout.dialog_search, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided View to a new instance of DialogSearchBinding.
   * @param rootView The view to bind to.
   * @return A new instance of DialogSearchBinding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static DialogSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id set to the lookup that failed. The code after the block turns that id
    // into a resource name for the message.
    missingId: {
      id = R.id.btn_scan_ref;
      Button btnScanRef = rootView.findViewById(id);
      if (btnScanRef == null) {
        break missingId;
      }

      id = R.id.btn_search_ref;
      Button btnSearchRef = rootView.findViewById(id);
      if (btnSearchRef == null) {
        break missingId;
      }

      id = R.id.container_dialog_saearch_body;
      LinearLayout containerDialogSaearchBody = rootView.findViewById(id);
      if (containerDialogSaearchBody == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id keeps its previous value. A root of any other
      // type fails here with ClassCastException.
      ConstraintLayout containerDialogSearch = (ConstraintLayout) rootView;

      id = R.id.dialog_search_value;
      EditText dialogSearchValue = rootView.findViewById(id);
      if (dialogSearchValue == null) {
        break missingId;
      }

      // The id ends in an underscore, and the field name drops it.
      id = R.id.ll_search_buttons_;
      LinearLayout llSearchButtons = rootView.findViewById(id);
      if (llSearchButtons == null) {
        break missingId;
      }

      return new DialogSearchBinding((ConstraintLayout) rootView, btnScanRef, btnSearchRef,
          containerDialogSaearchBody, containerDialogSearch, dialogSearchValue, llSearchButtons);
    }
    // Reached only through a break, because the block otherwise ends in the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
