/*
 * Wraps the content_scan_sequence layout as a ViewBinding whose root is a ConstraintLayout.
 * inflate creates the tree and passes its root to bind. bind finds the required children by ID,
 * accepts a TextInputLayout that may be missing, and reuses the root itself as
 * contentScanSequenceLayout, so getRoot and that field return the same view. bind throws a
 * NullPointerException naming the first required ID it cannot find.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.textfield.TextInputLayout;

public final class ContentScanSequenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Unlike the other fields, this one can be null, because bind stores whatever the lookup
   * returns; callers must check it before use.
   */
  @Nullable
  public final TextInputLayout contentScanSequence;

  /**
   * This field holds the root view itself, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentScanSequenceLayout;

  @NonNull
  public final RecyclerView contentScanSequenceListaItems;

  @NonNull
  public final LinearLayout contentScanSequenceLlBody;

  @NonNull
  public final TextView ctScanSqTvInfo;

  @NonNull
  public final TextView ctScanSqTvTitulo;

  @NonNull
  public final Button outlinedButton;

  private ContentScanSequenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @Nullable TextInputLayout contentScanSequence,
      @NonNull ConstraintLayout contentScanSequenceLayout,
      @NonNull RecyclerView contentScanSequenceListaItems,
      @NonNull LinearLayout contentScanSequenceLlBody, @NonNull TextView ctScanSqTvInfo,
      @NonNull TextView ctScanSqTvTitulo, @NonNull Button outlinedButton) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.contentScanSequence = contentScanSequence;
    this.contentScanSequenceLayout = contentScanSequenceLayout;
    this.contentScanSequenceListaItems = contentScanSequenceListaItems;
    this.contentScanSequenceLlBody = contentScanSequenceLlBody;
    this.ctScanSqTvInfo = ctScanSqTvInfo;
    this.ctScanSqTvTitulo = ctScanSqTvTitulo;
    this.outlinedButton = outlinedButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentScanSequenceBinding inflate(@NonNull LayoutInflater inflater) {
    // This short form inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentScanSequenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_scan_sequence, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentScanSequenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById checks the root as well as its descendants, so the first view carrying
      // R.id.constraintLayout in that traversal is the one bound.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      TextInputLayout contentScanSequence = rootView.findViewById(R.id.content_scan_sequence);

      // This step needs no lookup or null check. The root is cast directly, so the value equals
      // getRoot(), and the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentScanSequenceLayout = (ConstraintLayout) rootView;

      // id is reassigned only for required lookups. The optional lookup and the root cast never
      // break, so the error message can never name R.id.content_scan_sequence.
      id = R.id.content_scan_sequence_lista_items;
      RecyclerView contentScanSequenceListaItems = rootView.findViewById(id);
      if (contentScanSequenceListaItems == null) {
        break missingId;
      }

      id = R.id.content_scan_sequence_ll_body;
      LinearLayout contentScanSequenceLlBody = rootView.findViewById(id);
      if (contentScanSequenceLlBody == null) {
        break missingId;
      }

      id = R.id.ct_scan_sq_tvInfo;
      TextView ctScanSqTvInfo = rootView.findViewById(id);
      if (ctScanSqTvInfo == null) {
        break missingId;
      }

      id = R.id.ct_scan_sq_tvTitulo;
      TextView ctScanSqTvTitulo = rootView.findViewById(id);
      if (ctScanSqTvTitulo == null) {
        break missingId;
      }

      id = R.id.outlinedButton;
      Button outlinedButton = rootView.findViewById(id);
      if (outlinedButton == null) {
        break missingId;
      }

      // contentScanSequence may be null here, matching its @Nullable parameter; every other
      // argument has passed its null check.
      return new ContentScanSequenceBinding((ConstraintLayout) rootView, constraintLayout,
          contentScanSequence, contentScanSequenceLayout, contentScanSequenceListaItems,
          contentScanSequenceLlBody, ctScanSqTvInfo, ctScanSqTvTitulo, outlinedButton);
    }
    // The resource name comes from whichever required lookup broke out of the block, from
    // R.id.constraintLayout through R.id.outlinedButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
