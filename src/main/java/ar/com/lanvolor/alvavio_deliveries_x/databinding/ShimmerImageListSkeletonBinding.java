/*
 * Binds the shimmer_image_list_skeleton layout: six photo placeholders, six description texts and
 * six weight texts, each group numbered from an unsuffixed first item through 5. inflate builds
 * the tree and passes it to bind. bind finds all eighteen children by ID in a fixed order and
 * either returns a complete binding or throws, naming the first missing ID. The root is cast to
 * LinearLayout, so the layout's top element must be one.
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

/**
 * Every field is final and assigned once in the private constructor, so the eighteen references
 * always match the tree that was given to bind.
 */
public final class ShimmerImageListSkeletonBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given rather than searching for it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so whatever widget class the layout uses for these six photo placeholders
   * is accepted without a cast. That is unlike the TextView fields below.
   */
  @NonNull
  public final View archivoParadasIvFoto;

  @NonNull
  public final View archivoParadasIvFoto1;

  @NonNull
  public final View archivoParadasIvFoto2;

  @NonNull
  public final View archivoParadasIvFoto3;

  @NonNull
  public final View archivoParadasIvFoto4;

  @NonNull
  public final View archivoParadasIvFoto5;

  /**
   * The description group. The unsuffixed field is the first of six, followed by suffixes 1 to 5.
   */
  @NonNull
  public final TextView archivoParadasTvDescripcion;

  @NonNull
  public final TextView archivoParadasTvDescripcion1;

  @NonNull
  public final TextView archivoParadasTvDescripcion2;

  @NonNull
  public final TextView archivoParadasTvDescripcion3;

  @NonNull
  public final TextView archivoParadasTvDescripcion4;

  @NonNull
  public final TextView archivoParadasTvDescripcion5;

  /**
   * The weight group, with the same numbering as the photo and description groups.
   */
  @NonNull
  public final TextView archivoParadasTvPeso;

  @NonNull
  public final TextView archivoParadasTvPeso1;

  @NonNull
  public final TextView archivoParadasTvPeso2;

  @NonNull
  public final TextView archivoParadasTvPeso3;

  @NonNull
  public final TextView archivoParadasTvPeso4;

  @NonNull
  public final TextView archivoParadasTvPeso5;

  /**
   * Only bind calls this, and only after every one of the eighteen lookups has returned a non-null
   * view.
   */
  private ShimmerImageListSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull View archivoParadasIvFoto, @NonNull View archivoParadasIvFoto1,
      @NonNull View archivoParadasIvFoto2, @NonNull View archivoParadasIvFoto3,
      @NonNull View archivoParadasIvFoto4, @NonNull View archivoParadasIvFoto5,
      @NonNull TextView archivoParadasTvDescripcion, @NonNull TextView archivoParadasTvDescripcion1,
      @NonNull TextView archivoParadasTvDescripcion2, @NonNull TextView archivoParadasTvDescripcion3,
      @NonNull TextView archivoParadasTvDescripcion4, @NonNull TextView archivoParadasTvDescripcion5,
      @NonNull TextView archivoParadasTvPeso, @NonNull TextView archivoParadasTvPeso1,
      @NonNull TextView archivoParadasTvPeso2, @NonNull TextView archivoParadasTvPeso3,
      @NonNull TextView archivoParadasTvPeso4, @NonNull TextView archivoParadasTvPeso5) {
    this.rootView = rootView;
    this.archivoParadasIvFoto = archivoParadasIvFoto;
    this.archivoParadasIvFoto1 = archivoParadasIvFoto1;
    this.archivoParadasIvFoto2 = archivoParadasIvFoto2;
    this.archivoParadasIvFoto3 = archivoParadasIvFoto3;
    this.archivoParadasIvFoto4 = archivoParadasIvFoto4;
    this.archivoParadasIvFoto5 = archivoParadasIvFoto5;
    this.archivoParadasTvDescripcion = archivoParadasTvDescripcion;
    this.archivoParadasTvDescripcion1 = archivoParadasTvDescripcion1;
    this.archivoParadasTvDescripcion2 = archivoParadasTvDescripcion2;
    this.archivoParadasTvDescripcion3 = archivoParadasTvDescripcion3;
    this.archivoParadasTvDescripcion4 = archivoParadasTvDescripcion4;
    this.archivoParadasTvDescripcion5 = archivoParadasTvDescripcion5;
    this.archivoParadasTvPeso = archivoParadasTvPeso;
    this.archivoParadasTvPeso1 = archivoParadasTvPeso1;
    this.archivoParadasTvPeso2 = archivoParadasTvPeso2;
    this.archivoParadasTvPeso3 = archivoParadasTvPeso3;
    this.archivoParadasTvPeso4 = archivoParadasTvPeso4;
    this.archivoParadasTvPeso5 = archivoParadasTvPeso5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerImageListSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerImageListSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root. Attaching is left to
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_image_list_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so bind's rules apply to inflated trees as well as to views
    // passed in directly.
    return bind(root);
  }

  @NonNull
  public static ShimmerImageListSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, leaving id set to the ID that
    // was not found for the code after the block.
    missingId: {
      // Lookups run photos first, then descriptions, then weights, so the order decides which gap
      // gets reported.
      id = R.id.archivo_paradas_iv_foto;
      View archivoParadasIvFoto = rootView.findViewById(id);
      if (archivoParadasIvFoto == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_iv_foto1;
      View archivoParadasIvFoto1 = rootView.findViewById(id);
      if (archivoParadasIvFoto1 == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_iv_foto2;
      View archivoParadasIvFoto2 = rootView.findViewById(id);
      if (archivoParadasIvFoto2 == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_iv_foto3;
      View archivoParadasIvFoto3 = rootView.findViewById(id);
      if (archivoParadasIvFoto3 == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_iv_foto4;
      View archivoParadasIvFoto4 = rootView.findViewById(id);
      if (archivoParadasIvFoto4 == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_iv_foto5;
      View archivoParadasIvFoto5 = rootView.findViewById(id);
      if (archivoParadasIvFoto5 == null) {
        break missingId;
      }

      // Assigning the result to a TextView raises ClassCastException if the layout uses another
      // class for this ID. Only null results lead to the named-ID error.
      id = R.id.archivo_paradas_tv_descripcion;
      TextView archivoParadasTvDescripcion = rootView.findViewById(id);
      if (archivoParadasTvDescripcion == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_tv_descripcion1;
      TextView archivoParadasTvDescripcion1 = rootView.findViewById(id);
      if (archivoParadasTvDescripcion1 == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_tv_descripcion2;
      TextView archivoParadasTvDescripcion2 = rootView.findViewById(id);
      if (archivoParadasTvDescripcion2 == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_tv_descripcion3;
      TextView archivoParadasTvDescripcion3 = rootView.findViewById(id);
      if (archivoParadasTvDescripcion3 == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_tv_descripcion4;
      TextView archivoParadasTvDescripcion4 = rootView.findViewById(id);
      if (archivoParadasTvDescripcion4 == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_tv_descripcion5;
      TextView archivoParadasTvDescripcion5 = rootView.findViewById(id);
      if (archivoParadasTvDescripcion5 == null) {
        break missingId;
      }

      // The weight lookups come last. A missing weight view is reported only when every photo and
      // description view was found.
      id = R.id.archivo_paradas_tv_peso;
      TextView archivoParadasTvPeso = rootView.findViewById(id);
      if (archivoParadasTvPeso == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_tv_peso1;
      TextView archivoParadasTvPeso1 = rootView.findViewById(id);
      if (archivoParadasTvPeso1 == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_tv_peso2;
      TextView archivoParadasTvPeso2 = rootView.findViewById(id);
      if (archivoParadasTvPeso2 == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_tv_peso3;
      TextView archivoParadasTvPeso3 = rootView.findViewById(id);
      if (archivoParadasTvPeso3 == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_tv_peso4;
      TextView archivoParadasTvPeso4 = rootView.findViewById(id);
      if (archivoParadasTvPeso4 == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_tv_peso5;
      TextView archivoParadasTvPeso5 = rootView.findViewById(id);
      if (archivoParadasTvPeso5 == null) {
        break missingId;
      }

      // Reached only when all eighteen views exist. The root cast fails with ClassCastException if
      // the top element is not a LinearLayout.
      return new ShimmerImageListSkeletonBinding((LinearLayout) rootView,
          archivoParadasIvFoto, archivoParadasIvFoto1, archivoParadasIvFoto2,
          archivoParadasIvFoto3, archivoParadasIvFoto4, archivoParadasIvFoto5,
          archivoParadasTvDescripcion, archivoParadasTvDescripcion1, archivoParadasTvDescripcion2,
          archivoParadasTvDescripcion3, archivoParadasTvDescripcion4, archivoParadasTvDescripcion5,
          archivoParadasTvPeso, archivoParadasTvPeso1, archivoParadasTvPeso2, archivoParadasTvPeso3,
          archivoParadasTvPeso4, archivoParadasTvPeso5);
    }
    // Converts the ID to its resource name. For example, if archivo_paradas_iv_foto3 and
    // archivo_paradas_tv_peso were both absent, lookup stops at iv_foto3, so the message ends in
    // id/archivo_paradas_iv_foto3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
