/*
 * Binds the storage permission layout: a FrameLayout root with a title, a subtitle, two
 * descriptions, a privacy policy text, an image and an included actions container that has its own
 * binding class. inflate builds the tree and hands it to bind. bind resolves the seven children in
 * a fixed order and passes the actions container view to
 * ContentPermissionsHandlerButtonsContainerBinding.bind, storing the nested binding rather than
 * the raw view. All of them end up in final fields set by the private constructor. The first child
 * that cannot be found stops bind with a NullPointerException naming its id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class FragmentStoragePermissionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ContentPermissionsHandlerButtonsContainerBinding fPermissionStorageActionsContainer;

    @NonNull
    public final TextView fPermissionStorageDescriptionTextView;

    @NonNull
    public final ImageView fPermissionStorageImageView;

    @NonNull
    public final TextView fPermissionStoragePrivacyPolicyTextView;

    @NonNull
    public final TextView fPermissionStorageSecondaryDescriptionTextView;

    @NonNull
    public final TextView fPermissionStorageSubTitleTextView;

    @NonNull
    public final TextView fPermissionStorageTitleTextView;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private FragmentStoragePermissionBinding(@NonNull FrameLayout rootView,
            @NonNull ContentPermissionsHandlerButtonsContainerBinding fPermissionStorageActionsContainer,
            @NonNull TextView fPermissionStorageDescriptionTextView,
            @NonNull ImageView fPermissionStorageImageView,
            @NonNull TextView fPermissionStoragePrivacyPolicyTextView,
            @NonNull TextView fPermissionStorageSecondaryDescriptionTextView,
            @NonNull TextView fPermissionStorageSubTitleTextView,
            @NonNull TextView fPermissionStorageTitleTextView) {
        this.rootView = rootView;
        this.fPermissionStorageActionsContainer = fPermissionStorageActionsContainer;
        this.fPermissionStorageDescriptionTextView = fPermissionStorageDescriptionTextView;
        this.fPermissionStorageImageView = fPermissionStorageImageView;
        this.fPermissionStoragePrivacyPolicyTextView = fPermissionStoragePrivacyPolicyTextView;
        this.fPermissionStorageSecondaryDescriptionTextView = fPermissionStorageSecondaryDescriptionTextView;
        this.fPermissionStorageSubTitleTextView = fPermissionStorageSubTitleTextView;
        this.fPermissionStorageTitleTextView = fPermissionStorageTitleTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStoragePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, so nothing is attached and no container
        // layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStoragePermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; the FrameLayout root, not parent, is
        // returned and bound.
        View root = inflater.inflate(R.layout.fragment_storage_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStoragePermissionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one
        int id;
        missingId: {
            // Looked up as a plain View, since only the nested bind call below uses it.
            id = R.id.f_permission_storage_actions_container;
            View fPermissionStorageActionsContainer = rootView.findViewById(id);
            if (fPermissionStorageActionsContainer == null) {
                break missingId;
            }
            // Runs before the other six lookups. Any exception thrown by the nested bind
            // propagates from here, and the text and image views are never looked up.
            ContentPermissionsHandlerButtonsContainerBinding binding_fPermissionStorageActionsContainer = ContentPermissionsHandlerButtonsContainerBinding.bind(fPermissionStorageActionsContainer);

            // From here id is reassigned before each lookup. A failure at, say, the image view
            // reports f_permission_storage_image_view even though the container and description
            // were found.
            id = R.id.f_permission_storage_description_text_view;
            TextView fPermissionStorageDescriptionTextView = rootView.findViewById(id);
            if (fPermissionStorageDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.f_permission_storage_image_view;
            ImageView fPermissionStorageImageView = rootView.findViewById(id);
            if (fPermissionStorageImageView == null) {
                break missingId;
            }

            id = R.id.f_permission_storage_privacy_policy_text_view;
            TextView fPermissionStoragePrivacyPolicyTextView = rootView.findViewById(id);
            if (fPermissionStoragePrivacyPolicyTextView == null) {
                break missingId;
            }

            id = R.id.f_permission_storage_secondary_description_text_view;
            TextView fPermissionStorageSecondaryDescriptionTextView = rootView.findViewById(id);
            if (fPermissionStorageSecondaryDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.f_permission_storage_sub_title_text_view;
            TextView fPermissionStorageSubTitleTextView = rootView.findViewById(id);
            if (fPermissionStorageSubTitleTextView == null) {
                break missingId;
            }

            id = R.id.f_permission_storage_title_text_view;
            TextView fPermissionStorageTitleTextView = rootView.findViewById(id);
            if (fPermissionStorageTitleTextView == null) {
                break missingId;
            }

            // All seven children were found; the cast still throws ClassCastException when the
            // root is not a FrameLayout.
            return new FragmentStoragePermissionBinding((FrameLayout) rootView,
                    binding_fPermissionStorageActionsContainer, fPermissionStorageDescriptionTextView,
                    fPermissionStorageImageView, fPermissionStoragePrivacyPolicyTextView,
                    fPermissionStorageSecondaryDescriptionTextView, fPermissionStorageSubTitleTextView,
                    fPermissionStorageTitleTextView);
        }
        // Only failures of the direct lookups in this method reach this point. An exception from
        // the nested bind leaves the method before it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
