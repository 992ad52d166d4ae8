/*
 * Holds typed references to the views of the activity_encuesta_cambio_estado layout so callers do
 * not need to look them up again. Either inflate overload inflates the layout and hands its root
 * to bind. bind finds each of the eleven required child views by ID and only then builds the
 * instance through the private constructor. If any view is absent, bind throws a
 * NullPointerException naming that view's resource. All fields are final, so the set of views
 * stays fixed for the life of the object.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityEncuestaCambioEstadoBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind casts the view it receives to
   * RelativeLayout, so a layout whose root is another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonEncuestaSiguiente;

  @NonNull
  public final LinearLayout encuestaLl;

  @NonNull
  public final LinearLayout encuestaPlaceholderLl;

  @NonNull
  public final ScrollView encuestaPlaceholderScrollview;

  @NonNull
  public final TextView encuestaPregunta;

  @NonNull
  public final View encuestaSeparador1;

  @NonNull
  public final View encuestaSeparador2;

  @NonNull
  public final TextView encuestaSuRespuesta;

  @NonNull
  public final LinearLayout encuestaTopPlaceholder;

  @NonNull
  public final TextView preguntasContador;

  @NonNull
  public final RelativeLayout relativeLayout1;

  private ActivityEncuestaCambioEstadoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonEncuestaSiguiente, @NonNull LinearLayout encuestaLl,
      @NonNull LinearLayout encuestaPlaceholderLl,
      @NonNull ScrollView encuestaPlaceholderScrollview, @NonNull TextView encuestaPregunta,
      @NonNull View encuestaSeparador1, @NonNull View encuestaSeparador2,
      @NonNull TextView encuestaSuRespuesta, @NonNull LinearLayout encuestaTopPlaceholder,
      @NonNull TextView preguntasContador, @NonNull RelativeLayout relativeLayout1) {
    this.rootView = rootView;
    this.buttonEncuestaSiguiente = buttonEncuestaSiguiente;
    this.encuestaLl = encuestaLl;
    this.encuestaPlaceholderLl = encuestaPlaceholderLl;
    this.encuestaPlaceholderScrollview = encuestaPlaceholderScrollview;
    this.encuestaPregunta = encuestaPregunta;
    this.encuestaSeparador1 = encuestaSeparador1;
    this.encuestaSeparador2 = encuestaSeparador2;
    this.encuestaSuRespuesta = encuestaSuRespuesta;
    this.encuestaTopPlaceholder = encuestaTopPlaceholder;
    this.preguntasContador = preguntasContador;
    this.relativeLayout1 = relativeLayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEncuestaCambioEstadoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the root, so the caller must place getRoot()
    // into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEncuestaCambioEstadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, while attaching
    // is done separately below. If attachToParent is true, parent must not be null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_encuesta_cambio_estado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEncuestaCambioEstadoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just tried,
    // which skips the return and reaches the throw. If encuesta_pregunta and preguntas_contador
    // are both absent, only encuesta_pregunta is reported, because it is checked fifth and the
    // counter tenth.
    missingId: {
      id = R.id.button_encuesta_siguiente;
      Button buttonEncuestaSiguiente = rootView.findViewById(id);
      if (buttonEncuestaSiguiente == null) {
        break missingId;
      }

      id = R.id.encuesta_ll;
      LinearLayout encuestaLl = rootView.findViewById(id);
      if (encuestaLl == null) {
        break missingId;
      }

      id = R.id.encuesta_placeholder_ll;
      LinearLayout encuestaPlaceholderLl = rootView.findViewById(id);
      if (encuestaPlaceholderLl == null) {
        break missingId;
      }

      id = R.id.encuesta_placeholder_scrollview;
      ScrollView encuestaPlaceholderScrollview = rootView.findViewById(id);
      if (encuestaPlaceholderScrollview == null) {
        break missingId;
      }

      id = R.id.encuesta_pregunta;
      TextView encuestaPregunta = rootView.findViewById(id);
      if (encuestaPregunta == null) {
        break missingId;
      }

      id = R.id.encuesta_separador_1;
      View encuestaSeparador1 = rootView.findViewById(id);
      if (encuestaSeparador1 == null) {
        break missingId;
      }

      id = R.id.encuesta_separador_2;
      View encuestaSeparador2 = rootView.findViewById(id);
      if (encuestaSeparador2 == null) {
        break missingId;
      }

      id = R.id.encuesta_su_respuesta;
      TextView encuestaSuRespuesta = rootView.findViewById(id);
      if (encuestaSuRespuesta == null) {
        break missingId;
      }

      id = R.id.encuesta_top_placeholder;
      LinearLayout encuestaTopPlaceholder = rootView.findViewById(id);
      if (encuestaTopPlaceholder == null) {
        break missingId;
      }

      id = R.id.preguntas_contador;
      TextView preguntasContador = rootView.findViewById(id);
      if (preguntasContador == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast happens here, after every
      // lookup.
      return new ActivityEncuestaCambioEstadoBinding((RelativeLayout) rootView,
          buttonEncuestaSiguiente, encuestaLl, encuestaPlaceholderLl,
          encuestaPlaceholderScrollview, encuestaPregunta, encuestaSeparador1, encuestaSeparador2,
          encuestaSuRespuesta, encuestaTopPlaceholder, preguntasContador, relativeLayout1);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view that was not found rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
