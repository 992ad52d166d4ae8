/*
 * Binds the galeria list item layout: a CardView root wrapping one ImageView. inflate builds the
 * card and hands it to bind. bind finds the image by id and returns a binding over the card and
 * the image, throwing with the id's resource name when the image is missing.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class GaleriaListItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView fotoDeGaleria;

    private GaleriaListItemBinding(@NonNull CardView rootView, @NonNull ImageView fotoDeGaleria) {
        this.rootView = rootView;
        this.fotoDeGaleria = fotoDeGaleria;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static GaleriaListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GaleriaListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent, the card gets layout params from it but is attached only when
        // attachToParent is true. The card, not the parent, goes to bind.
        View root = inflater.inflate(R.layout.galeria_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GaleriaListItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one
        int id;
        missingId: {
            id = R.id.foto_de_galeria;
            ImageView fotoDeGaleria = rootView.findViewById(id);
            if (fotoDeGaleria == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a CardView.
            return new GaleriaListItemBinding((CardView) rootView, fotoDeGaleria);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
