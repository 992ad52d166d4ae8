/*
 * Binds the activity_update_manager layout, a ConstraintLayout root holding a linear progress
 * indicator and a Lottie animation view, to typed final fields. inflate builds the tree and passes
 * it to bind, which looks up both child views and returns a binding, or throws naming the first
 * missing id. The root is exposed twice, through getRoot and through the updateManager field.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityUpdateManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearProgressIndicator activityUpdateProgressBar;

    @NonNull
    public final LottieAnimationView fPermissionBackgroundImageView;

    /**
     * Same object as rootView, since bind assigns the root itself here rather than looking up a
     * child.
     */
    @NonNull
    public final ConstraintLayout updateManager;

    /**
     * Private, so bind is the only way in and both looked-up views are non-null.
     */
    private ActivityUpdateManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearProgressIndicator activityUpdateProgressBar,
            @NonNull LottieAnimationView fPermissionBackgroundImageView,
            @NonNull ConstraintLayout updateManager) {
        this.rootView = rootView;
        this.activityUpdateProgressBar = activityUpdateProgressBar;
        this.fPermissionBackgroundImageView = fPermissionBackgroundImageView;
        this.updateManager = updateManager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout's own root, which bind then casts
        // to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_update_manager, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateManagerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
        id = R.id.activity_update_progress_bar;
        LinearProgressIndicator activityUpdateProgressBar = rootView.findViewById(id);
        if (activityUpdateProgressBar == null) {
            break missingId;
        }

        // Reached only when the progress indicator was found; if this view is missing, id is left
        // as R.id.f_permission_background_image_view for the message.
        id = R.id.f_permission_background_image_view;
        LottieAnimationView fPermissionBackgroundImageView = rootView.findViewById(id);
        if (fPermissionBackgroundImageView == null) {
            break missingId;
        }

        // No lookup is needed because the root itself is this view. The cast throws
        // ClassCastException if the root is not a ConstraintLayout, and it runs only after both
        // child lookups succeeded.
        ConstraintLayout updateManager = (ConstraintLayout) rootView;

        return new ActivityUpdateManagerBinding((ConstraintLayout) rootView,
                activityUpdateProgressBar, fPermissionBackgroundImageView, updateManager);
        }
        // The failed id becomes its package:type/entry name in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
