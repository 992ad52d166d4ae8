/*
 * Binds the activity_encuesta layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up seven required children by id in a fixed order: an app bar, a
 * LinearLayout, a TextView, a Toolbar, a ConstraintLayout, a RelativeLayout and a RecyclerView.
 * bind gives them with the root to the private constructor, so every public field of a returned
 * binding refers to a view found under that root. If any id is missing from the layout, bind
 * throws instead of returning.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityEncuestaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout aEncuestaAppBar;

    @NonNull
    public final LinearLayout aEncuestaIndexControllerContainer;

    /**
     * The field name mirrors the resource id a_encuesta_pleace_holder_text_view exactly, so both
     * must change together.
     */
    @NonNull
    public final TextView aEncuestaPleaceHolderTextView;

    @NonNull
    public final Toolbar aEncuestaToolbar;

    /**
     * findViewById checks the view itself before its descendants, so this ConstraintLayout could
     * be the root itself if the root carried the a_survey_main_container id.
     */
    @NonNull
    public final ConstraintLayout aSurveyMainContainer;

    @NonNull
    public final RelativeLayout aSurveyPlaceHolderContainer;

    @NonNull
    public final RecyclerView iEncuestaCategoriasRecyclerView;

    private ActivityEncuestaBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout aEncuestaAppBar, @NonNull LinearLayout aEncuestaIndexControllerContainer, @NonNull TextView aEncuestaPleaceHolderTextView, @NonNull Toolbar aEncuestaToolbar, @NonNull ConstraintLayout aSurveyMainContainer, @NonNull RelativeLayout aSurveyPlaceHolderContainer, @NonNull RecyclerView iEncuestaCategoriasRecyclerView) {
        this.rootView = rootView;
        this.aEncuestaAppBar = aEncuestaAppBar;
        this.aEncuestaIndexControllerContainer = aEncuestaIndexControllerContainer;
        this.aEncuestaPleaceHolderTextView = aEncuestaPleaceHolderTextView;
        this.aEncuestaToolbar = aEncuestaToolbar;
        this.aSurveyMainContainer = aSurveyMainContainer;
        this.aSurveyPlaceHolderContainer = aSurveyPlaceHolderContainer;
        this.iEncuestaCategoriasRecyclerView = iEncuestaCategoriasRecyclerView;
    }

    /**
     * Returns the ConstraintLayout root passed to bind, not the aSurveyMainContainer field.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEncuestaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEncuestaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. A given parent only shapes the root's layout params, and
        // addView below attaches when asked; asking with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_encuesta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEncuestaBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported after the block.
        int id;
        // A failed lookup breaks past the return with id holding the failing id, so the first
        // missing view in this order is the one reported. For example, if the app bar, index
        // container and text view are found but a_encuesta_toolbar is not, the message names the
        // toolbar and the last three ids are never searched.
        missingId: {
            id = R.id.a_encuesta_app_bar;
            AppBarLayout aEncuestaAppBar = rootView.findViewById(id);
            if (aEncuestaAppBar == null) {
                break missingId;
            }

            id = R.id.a_encuesta_index_controller_container;
            LinearLayout aEncuestaIndexControllerContainer = rootView.findViewById(id);
            if (aEncuestaIndexControllerContainer == null) {
                break missingId;
            }

            id = R.id.a_encuesta_pleace_holder_text_view;
            TextView aEncuestaPleaceHolderTextView = rootView.findViewById(id);
            if (aEncuestaPleaceHolderTextView == null) {
                break missingId;
            }

            id = R.id.a_encuesta_toolbar;
            Toolbar aEncuestaToolbar = rootView.findViewById(id);
            if (aEncuestaToolbar == null) {
                break missingId;
            }

            id = R.id.a_survey_main_container;
            ConstraintLayout aSurveyMainContainer = rootView.findViewById(id);
            if (aSurveyMainContainer == null) {
                break missingId;
            }

            id = R.id.a_survey_place_holder_container;
            RelativeLayout aSurveyPlaceHolderContainer = rootView.findViewById(id);
            if (aSurveyPlaceHolderContainer == null) {
                break missingId;
            }

            // This id mixes underscores with a camel-case tail, and the field name is built from
            // it, so the two must stay in step.
            id = R.id.i_encuesta_categorias_recyclerView;
            RecyclerView iEncuestaCategoriasRecyclerView = rootView.findViewById(id);
            if (iEncuestaCategoriasRecyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException here if the layout's root element is not a
            // ConstraintLayout.
            return new ActivityEncuestaBinding((ConstraintLayout) rootView, aEncuestaAppBar,
                    aEncuestaIndexControllerContainer, aEncuestaPleaceHolderTextView,
                    aEncuestaToolbar, aSurveyMainContainer, aSurveyPlaceHolderContainer,
                    iEncuestaCategoriasRecyclerView);
        }
        // getResourceName maps the failing int id to its name so the message says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
