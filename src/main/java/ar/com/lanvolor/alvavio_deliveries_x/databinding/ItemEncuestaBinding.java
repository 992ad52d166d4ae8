/*
 * Keeps typed references to the views of the item_encuesta layout, so callers reach each widget
 * through a field instead of searching the tree themselves. Both inflate overloads build the view
 * tree from the layout resource and pass its root to bind. bind finds every required id under that
 * root and hands the results to the private constructor, which only stores them. An instance
 * therefore comes only from bind, which either returns one with every field set or throws a
 * NullPointerException naming the first id it could not find.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Declared final with a private constructor, so the static methods below are the only way to
 * obtain one; each instance describes exactly one inflated tree, and binding a second tree needs a
 * second bind call.
 */
public final class ItemEncuestaBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the very view given to bind, narrowed
   * to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and assigned once in the constructor, so they never change after
   * bind returns; the non-null marks hold because bind builds no instance while any lookup is
   * null.
   */
  @NonNull
  public final LinearLayout iEncuestaButtonsContainer;

  @NonNull
  public final RelativeLayout iEncuestaCardviewContainer;

  /**
   * Typed as RecyclerView, so callers can set its adapter and layout manager through this field
   * without casting.
   */
  @NonNull
  public final RecyclerView iEncuestaChildRecyclerView;

  @NonNull
  public final RelativeLayout iEncuestaDatePicker;

  @NonNull
  public final LinearLayout iEncuestaDatePickerContainer;

  @NonNull
  public final LinearLayout iEncuestaDatePickerSectionContainer;

  @NonNull
  public final TextView iEncuestaDatePickerTextView;

  @NonNull
  public final RelativeLayout iEncuestaEndDatePicker;

  @NonNull
  public final LinearLayout iEncuestaEndDatePickerContainer;

  @NonNull
  public final TextView iEncuestaEndDatePickerTextView;

  @NonNull
  public final RelativeLayout iEncuestaEndTimePicker;

  @NonNull
  public final LinearLayout iEncuestaEndTimePickerContainer;

  @NonNull
  public final TextView iEncuestaEndTimePickerTextView;

  @NonNull
  public final LinearLayout iEncuestaFotosContainer;

  @NonNull
  public final ImageButton iEncuestaFotosImageButton;

  @NonNull
  public final TextView iEncuestaIndicadorFotosTextView;

  @NonNull
  public final RelativeLayout iEncuestaInitTimePicker;

  @NonNull
  public final LinearLayout iEncuestaInitTimePickerContainer;

  @NonNull
  public final TextView iEncuestaInitTimePickerTextView;

  @NonNull
  public final LinearLayout iEncuestaObservacionesContainer;

  @NonNull
  public final TextInputEditText iEncuestaObservacionesEditText;

  @NonNull
  public final RelativeLayout iEncuestaPlaceholderContainer;

  @NonNull
  public final TextView iEncuestaPlaceholderTextView;

  @NonNull
  public final TextView iEncuestaPreguntaIndiceTextView;

  /**
   * Declared as plain View, so only View methods such as visibility and layout params are
   * reachable here; anything more specific would need a cast by the caller.
   */
  @NonNull
  public final View iEncuestaPreguntaPostionMarkerB;

  @NonNull
  public final RelativeLayout iEncuestaPreguntaPostionTextview;

  @NonNull
  public final TextView iEncuestaPreguntaTextView;

  @NonNull
  public final LinearLayout iEncuestaPrincipalContainer;

  @NonNull
  public final RelativeLayout iEncuestaProgressbarContainer;

  @NonNull
  public final ProgressBar iEncuestaProgressbarIndicator;

  @NonNull
  public final RelativeLayout iEncuestaQrContainer;

  @NonNull
  public final ImageButton iEncuestaQrImageButton;

  @NonNull
  public final RelativeLayout iEncuestaRespuestaContainer;

  @NonNull
  public final TextInputEditText iEncuestaRespuestaEditText;

  @NonNull
  public final LinearLayout iEncuestaRespuestasContainer;

  @NonNull
  public final LinearLayout iEncuestaStepContainer;

  /**
   * Stores the arguments without checks; the non-null guarantee comes from bind. Several adjacent
   * parameters share a type, such as the two LinearLayout values iEncuestaDatePickerContainer and
   * iEncuestaDatePickerSectionContainer, so the argument order in bind must match this list
   * exactly or views would land in the wrong fields with no compile error.
   */
  private ItemEncuestaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout iEncuestaButtonsContainer,
      @NonNull RelativeLayout iEncuestaCardviewContainer,
      @NonNull RecyclerView iEncuestaChildRecyclerView,
      @NonNull RelativeLayout iEncuestaDatePicker,
      @NonNull LinearLayout iEncuestaDatePickerContainer,
      @NonNull LinearLayout iEncuestaDatePickerSectionContainer,
      @NonNull TextView iEncuestaDatePickerTextView,
      @NonNull RelativeLayout iEncuestaEndDatePicker,
      @NonNull LinearLayout iEncuestaEndDatePickerContainer,
      @NonNull TextView iEncuestaEndDatePickerTextView,
      @NonNull RelativeLayout iEncuestaEndTimePicker,
      @NonNull LinearLayout iEncuestaEndTimePickerContainer,
      @NonNull TextView iEncuestaEndTimePickerTextView,
      @NonNull LinearLayout iEncuestaFotosContainer, @NonNull ImageButton iEncuestaFotosImageButton,
      @NonNull TextView iEncuestaIndicadorFotosTextView,
      @NonNull RelativeLayout iEncuestaInitTimePicker,
      @NonNull LinearLayout iEncuestaInitTimePickerContainer,
      @NonNull TextView iEncuestaInitTimePickerTextView,
      @NonNull LinearLayout iEncuestaObservacionesContainer,
      @NonNull TextInputEditText iEncuestaObservacionesEditText,
      @NonNull RelativeLayout iEncuestaPlaceholderContainer,
      @NonNull TextView iEncuestaPlaceholderTextView,
      @NonNull TextView iEncuestaPreguntaIndiceTextView,
      @NonNull View iEncuestaPreguntaPostionMarkerB,
      @NonNull RelativeLayout iEncuestaPreguntaPostionTextview,
      @NonNull TextView iEncuestaPreguntaTextView,
      @NonNull LinearLayout iEncuestaPrincipalContainer,
      @NonNull RelativeLayout iEncuestaProgressbarContainer,
      @NonNull ProgressBar iEncuestaProgressbarIndicator,
      @NonNull RelativeLayout iEncuestaQrContainer, @NonNull ImageButton iEncuestaQrImageButton,
      @NonNull RelativeLayout iEncuestaRespuestaContainer,
      @NonNull TextInputEditText iEncuestaRespuestaEditText,
      @NonNull LinearLayout iEncuestaRespuestasContainer,
      @NonNull LinearLayout iEncuestaStepContainer) {
    // Assignments only; nothing here touches the views, so constructing the binding changes
    // nothing in the tree.
    this.rootView = rootView;
    this.iEncuestaButtonsContainer = iEncuestaButtonsContainer;
    this.iEncuestaCardviewContainer = iEncuestaCardviewContainer;
    this.iEncuestaChildRecyclerView = iEncuestaChildRecyclerView;
    this.iEncuestaDatePicker = iEncuestaDatePicker;
    this.iEncuestaDatePickerContainer = iEncuestaDatePickerContainer;
    this.iEncuestaDatePickerSectionContainer = iEncuestaDatePickerSectionContainer;
    this.iEncuestaDatePickerTextView = iEncuestaDatePickerTextView;
    this.iEncuestaEndDatePicker = iEncuestaEndDatePicker;
    this.iEncuestaEndDatePickerContainer = iEncuestaEndDatePickerContainer;
    this.iEncuestaEndDatePickerTextView = iEncuestaEndDatePickerTextView;
    this.iEncuestaEndTimePicker = iEncuestaEndTimePicker;
    this.iEncuestaEndTimePickerContainer = iEncuestaEndTimePickerContainer;
    this.iEncuestaEndTimePickerTextView = iEncuestaEndTimePickerTextView;
    this.iEncuestaFotosContainer = iEncuestaFotosContainer;
    this.iEncuestaFotosImageButton = iEncuestaFotosImageButton;
    this.iEncuestaIndicadorFotosTextView = iEncuestaIndicadorFotosTextView;
    this.iEncuestaInitTimePicker = iEncuestaInitTimePicker;
    this.iEncuestaInitTimePickerContainer = iEncuestaInitTimePickerContainer;
    this.iEncuestaInitTimePickerTextView = iEncuestaInitTimePickerTextView;
    this.iEncuestaObservacionesContainer = iEncuestaObservacionesContainer;
    this.iEncuestaObservacionesEditText = iEncuestaObservacionesEditText;
    this.iEncuestaPlaceholderContainer = iEncuestaPlaceholderContainer;
    this.iEncuestaPlaceholderTextView = iEncuestaPlaceholderTextView;
    this.iEncuestaPreguntaIndiceTextView = iEncuestaPreguntaIndiceTextView;
    this.iEncuestaPreguntaPostionMarkerB = iEncuestaPreguntaPostionMarkerB;
    this.iEncuestaPreguntaPostionTextview = iEncuestaPreguntaPostionTextview;
    this.iEncuestaPreguntaTextView = iEncuestaPreguntaTextView;
    this.iEncuestaPrincipalContainer = iEncuestaPrincipalContainer;
    this.iEncuestaProgressbarContainer = iEncuestaProgressbarContainer;
    this.iEncuestaProgressbarIndicator = iEncuestaProgressbarIndicator;
    this.iEncuestaQrContainer = iEncuestaQrContainer;
    this.iEncuestaQrImageButton = iEncuestaQrImageButton;
    this.iEncuestaRespuestaContainer = iEncuestaRespuestaContainer;
    this.iEncuestaRespuestaEditText = iEncuestaRespuestaEditText;
    this.iEncuestaRespuestasContainer = iEncuestaRespuestasContainer;
    this.iEncuestaStepContainer = iEncuestaStepContainer;
  }

  /**
   * Returns the same ConstraintLayout that bind received, narrowing the View return type of
   * ViewBinding so callers get the concrete class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the tree is built standalone and
   * LayoutInflater has no container from which to turn the root element's layout_ attributes into
   * layout params.
   */
  @NonNull
  public static ItemEncuestaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, even when attachToParent is true, so inflate returns
   * the layout's own root rather than the parent, which is the view bind needs. Passing the parent
   * still lets LayoutInflater build layout params for the root from its layout_ attributes.
   */
  @NonNull
  public static ItemEncuestaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_encuesta, parent, false);
    // Attaching is done by hand after inflation; a true attachToParent requires a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If an id is absent, bind throws here, and when attachToParent was true the root has already
    // been added to parent by then.
    return bind(root);
  }

  /**
   * Expects the root of item_encuesta: the view must be a ConstraintLayout and every id below must
   * exist in its tree. findViewById checks the view itself and then its descendants, so ids match
   * anywhere under the root, not only among direct children.
   */
  @NonNull
  public static ItemEncuestaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // A break from this labeled block skips the return at its end and falls through to the code
    // after it, so that code runs only when some lookup came back null.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // absent only the earliest is reported; if both i_encuesta_buttons_container and
      // i_encuesta_step_container were missing, the message would name
      // i_encuesta_buttons_container only.
      id = R.id.i_encuesta_buttons_container;
      // findViewById returns a generic type inferred from this variable, so a view with this id
      // but of another class makes the assignment throw ClassCastException instead of the
      // NullPointerException below.
      LinearLayout iEncuestaButtonsContainer = rootView.findViewById(id);
      if (iEncuestaButtonsContainer == null) {
        break missingId;
      }

      id = R.id.i_encuesta_cardview_container;
      RelativeLayout iEncuestaCardviewContainer = rootView.findViewById(id);
      if (iEncuestaCardviewContainer == null) {
        break missingId;
      }

      id = R.id.i_encuesta_child_recyclerView;
      RecyclerView iEncuestaChildRecyclerView = rootView.findViewById(id);
      if (iEncuestaChildRecyclerView == null) {
        break missingId;
      }

      id = R.id.i_encuesta_date_picker;
      RelativeLayout iEncuestaDatePicker = rootView.findViewById(id);
      if (iEncuestaDatePicker == null) {
        break missingId;
      }

      id = R.id.i_encuesta_date_picker_container;
      LinearLayout iEncuestaDatePickerContainer = rootView.findViewById(id);
      if (iEncuestaDatePickerContainer == null) {
        break missingId;
      }

      id = R.id.i_encuesta_date_picker_section_container;
      LinearLayout iEncuestaDatePickerSectionContainer = rootView.findViewById(id);
      if (iEncuestaDatePickerSectionContainer == null) {
        break missingId;
      }

      id = R.id.i_encuesta_date_picker_text_view;
      TextView iEncuestaDatePickerTextView = rootView.findViewById(id);
      if (iEncuestaDatePickerTextView == null) {
        break missingId;
      }

      id = R.id.i_encuesta_end_date_picker;
      RelativeLayout iEncuestaEndDatePicker = rootView.findViewById(id);
      if (iEncuestaEndDatePicker == null) {
        break missingId;
      }

      id = R.id.i_encuesta_end_date_picker_container;
      LinearLayout iEncuestaEndDatePickerContainer = rootView.findViewById(id);
      if (iEncuestaEndDatePickerContainer == null) {
        break missingId;
      }

      id = R.id.i_encuesta_end_date_picker_text_view;
      TextView iEncuestaEndDatePickerTextView = rootView.findViewById(id);
      if (iEncuestaEndDatePickerTextView == null) {
        break missingId;
      }

      id = R.id.i_encuesta_end_time_picker;
      RelativeLayout iEncuestaEndTimePicker = rootView.findViewById(id);
      if (iEncuestaEndTimePicker == null) {
        break missingId;
      }

      id = R.id.i_encuesta_end_time_picker_container;
      LinearLayout iEncuestaEndTimePickerContainer = rootView.findViewById(id);
      if (iEncuestaEndTimePickerContainer == null) {
        break missingId;
      }

      id = R.id.i_encuesta_end_time_picker_text_view;
      TextView iEncuestaEndTimePickerTextView = rootView.findViewById(id);
      if (iEncuestaEndTimePickerTextView == null) {
        break missingId;
      }

      id = R.id.i_encuesta_fotos_container;
      LinearLayout iEncuestaFotosContainer = rootView.findViewById(id);
      if (iEncuestaFotosContainer == null) {
        break missingId;
      }

      id = R.id.i_encuesta_fotos_image_button;
      ImageButton iEncuestaFotosImageButton = rootView.findViewById(id);
      if (iEncuestaFotosImageButton == null) {
        break missingId;
      }

      id = R.id.i_encuesta_indicador_fotos_text_view;
      TextView iEncuestaIndicadorFotosTextView = rootView.findViewById(id);
      if (iEncuestaIndicadorFotosTextView == null) {
        break missingId;
      }

      id = R.id.i_encuesta_init_time_picker;
      RelativeLayout iEncuestaInitTimePicker = rootView.findViewById(id);
      if (iEncuestaInitTimePicker == null) {
        break missingId;
      }

      id = R.id.i_encuesta_init_time_picker_container;
      LinearLayout iEncuestaInitTimePickerContainer = rootView.findViewById(id);
      if (iEncuestaInitTimePickerContainer == null) {
        break missingId;
      }

      id = R.id.i_encuesta_init_time_picker_text_view;
      TextView iEncuestaInitTimePickerTextView = rootView.findViewById(id);
      if (iEncuestaInitTimePickerTextView == null) {
        break missingId;
      }

      id = R.id.i_encuesta_observaciones_container;
      LinearLayout iEncuestaObservacionesContainer = rootView.findViewById(id);
      if (iEncuestaObservacionesContainer == null) {
        break missingId;
      }

      id = R.id.i_encuesta_observaciones_edit_text;
      TextInputEditText iEncuestaObservacionesEditText = rootView.findViewById(id);
      if (iEncuestaObservacionesEditText == null) {
        break missingId;
      }

      id = R.id.i_encuesta_placeholder_container;
      RelativeLayout iEncuestaPlaceholderContainer = rootView.findViewById(id);
      if (iEncuestaPlaceholderContainer == null) {
        break missingId;
      }

      id = R.id.i_encuesta_placeholder_text_view;
      TextView iEncuestaPlaceholderTextView = rootView.findViewById(id);
      if (iEncuestaPlaceholderTextView == null) {
        break missingId;
      }

      id = R.id.i_encuesta_pregunta_indice_text_view;
      TextView iEncuestaPreguntaIndiceTextView = rootView.findViewById(id);
      if (iEncuestaPreguntaIndiceTextView == null) {
        break missingId;
      }

      // The only lookup typed as plain View, so any view class under this id is accepted and this
      // step can fail only when the id is absent.
      id = R.id.i_encuesta_pregunta_postion_marker_b;
      View iEncuestaPreguntaPostionMarkerB = rootView.findViewById(id);
      if (iEncuestaPreguntaPostionMarkerB == null) {
        break missingId;
      }

      id = R.id.i_encuesta_pregunta_postion_textview;
      RelativeLayout iEncuestaPreguntaPostionTextview = rootView.findViewById(id);
      if (iEncuestaPreguntaPostionTextview == null) {
        break missingId;
      }

      id = R.id.i_encuesta_pregunta_text_view;
      TextView iEncuestaPreguntaTextView = rootView.findViewById(id);
      if (iEncuestaPreguntaTextView == null) {
        break missingId;
      }

      id = R.id.i_encuesta_principal_container;
      LinearLayout iEncuestaPrincipalContainer = rootView.findViewById(id);
      if (iEncuestaPrincipalContainer == null) {
        break missingId;
      }

      id = R.id.i_encuesta_progressbar_container;
      RelativeLayout iEncuestaProgressbarContainer = rootView.findViewById(id);
      if (iEncuestaProgressbarContainer == null) {
        break missingId;
      }

      id = R.id.i_encuesta_progressbar_indicator;
      ProgressBar iEncuestaProgressbarIndicator = rootView.findViewById(id);
      if (iEncuestaProgressbarIndicator == null) {
        break missingId;
      }

      id = R.id.i_encuesta_qr_container;
      RelativeLayout iEncuestaQrContainer = rootView.findViewById(id);
      if (iEncuestaQrContainer == null) {
        break missingId;
      }

      id = R.id.i_encuesta_qr_image_button;
      ImageButton iEncuestaQrImageButton = rootView.findViewById(id);
      if (iEncuestaQrImageButton == null) {
        break missingId;
      }

      id = R.id.i_encuesta_respuesta_container;
      RelativeLayout iEncuestaRespuestaContainer = rootView.findViewById(id);
      if (iEncuestaRespuestaContainer == null) {
        break missingId;
      }

      id = R.id.i_encuesta_respuesta_edit_text;
      TextInputEditText iEncuestaRespuestaEditText = rootView.findViewById(id);
      if (iEncuestaRespuestaEditText == null) {
        break missingId;
      }

      id = R.id.i_encuesta_respuestas_container;
      LinearLayout iEncuestaRespuestasContainer = rootView.findViewById(id);
      if (iEncuestaRespuestasContainer == null) {
        break missingId;
      }

      // Last check; reaching the return below means all thirty-six lookups returned views.
      id = R.id.i_encuesta_step_container;
      LinearLayout iEncuestaStepContainer = rootView.findViewById(id);
      if (iEncuestaStepContainer == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails here with ClassCastException even when all ids were found. The
      // arguments follow the constructor's parameter order one for one.
      return new ItemEncuestaBinding((ConstraintLayout) rootView, iEncuestaButtonsContainer,
          iEncuestaCardviewContainer, iEncuestaChildRecyclerView, iEncuestaDatePicker,
          iEncuestaDatePickerContainer, iEncuestaDatePickerSectionContainer,
          iEncuestaDatePickerTextView, iEncuestaEndDatePicker, iEncuestaEndDatePickerContainer,
          iEncuestaEndDatePickerTextView, iEncuestaEndTimePicker, iEncuestaEndTimePickerContainer,
          iEncuestaEndTimePickerTextView, iEncuestaFotosContainer, iEncuestaFotosImageButton,
          iEncuestaIndicadorFotosTextView, iEncuestaInitTimePicker, iEncuestaInitTimePickerContainer,
          iEncuestaInitTimePickerTextView, iEncuestaObservacionesContainer,
          iEncuestaObservacionesEditText, iEncuestaPlaceholderContainer,
          iEncuestaPlaceholderTextView, iEncuestaPreguntaIndiceTextView,
          iEncuestaPreguntaPostionMarkerB, iEncuestaPreguntaPostionTextview,
          iEncuestaPreguntaTextView, iEncuestaPrincipalContainer, iEncuestaProgressbarContainer,
          iEncuestaProgressbarIndicator, iEncuestaQrContainer, iEncuestaQrImageButton,
          iEncuestaRespuestaContainer, iEncuestaRespuestaEditText, iEncuestaRespuestasContainer,
          iEncuestaStepContainer);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // ar.com.lanvolor.alvavio_deliveries_x:id/i_encuesta_step_container.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name rather than the raw integer id, so the absent
    // view can be identified from the exception alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
