/*
 * Binds the views of the activity_detail_order_base layout to typed fields. inflate builds the
 * view tree from that layout and hands its root to bind. bind finds the four required children by
 * id and passes them, with the root, to the private constructor. Because instances come only from
 * bind, every public field holds a view that was found under that root, and a layout missing any
 * of the ids makes bind throw instead of returning a partial object.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityDetailOrderBaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each view field is assigned once in the constructor and read directly by callers, since
     * there are no getters.
     */
    @NonNull
    public final RelativeLayout aListOrderPlaceholderLoaderContainer;

    @NonNull
    public final RelativeLayout aListOrderPlaceholderMessageContainer;

    @NonNull
    public final RecyclerView aListOrders;

    @NonNull
    public final RelativeLayout orderbaseDetsilContianer;

    private ActivityDetailOrderBaseBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout aListOrderPlaceholderLoaderContainer, @NonNull RelativeLayout aListOrderPlaceholderMessageContainer, @NonNull RecyclerView aListOrders, @NonNull RelativeLayout orderbaseDetsilContianer) {
        this.rootView = rootView;
        this.aListOrderPlaceholderLoaderContainer = aListOrderPlaceholderLoaderContainer;
        this.aListOrderPlaceholderMessageContainer = aListOrderPlaceholderMessageContainer;
        this.aListOrders = aListOrders;
        this.orderbaseDetsilContianer = orderbaseDetsilContianer;
    }

    /**
     * Returns the same view bind received, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailOrderBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailOrderBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching happens just below. A non-null
        // parent still lets the inflater build layout params for the root. If attachToParent is
        // true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_detail_order_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailOrderBaseBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported after the block.
        int id;
        // Any failed lookup breaks out past the return, and id still holds the id that failed.
        // Lookups run in field order: with both placeholders found but a_list_orders missing, the
        // error names a_list_orders and the last id is never checked.
        missingId: {
            id = R.id.a_list_order_placeholder_loader_container;
            RelativeLayout aListOrderPlaceholderLoaderContainer = rootView.findViewById(id);
            if (aListOrderPlaceholderLoaderContainer == null) {
                break missingId;
            }

            id = R.id.a_list_order_placeholder_message_container;
            RelativeLayout aListOrderPlaceholderMessageContainer = rootView.findViewById(id);
            if (aListOrderPlaceholderMessageContainer == null) {
                break missingId;
            }

            id = R.id.a_list_orders;
            RecyclerView aListOrders = rootView.findViewById(id);
            if (aListOrders == null) {
                break missingId;
            }

            id = R.id.orderbase_detsil_contianer;
            RelativeLayout orderbaseDetsilContianer = rootView.findViewById(id);
            if (orderbaseDetsilContianer == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityDetailOrderBaseBinding((ConstraintLayout) rootView, aListOrderPlaceholderLoaderContainer,
                    aListOrderPlaceholderMessageContainer, aListOrders, orderbaseDetsilContianer);
        }
        // Converts the numeric id into its resource name so the message shows which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
