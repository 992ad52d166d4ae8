/*
 * Binds the browser layout, rooted in a CoordinatorLayout, to its app bar, toolbar, a loading
 * panel with progress bar and text, a SwipeRefreshLayout and a WebView. The inflate overloads
 * inflate without attaching, add the root to the parent only on request, and then call bind. bind
 * resolves all seven views by ID in layout order and throws on the first missing one; after that
 * the fields are final and refer to those exact views.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout browserAppBar;

  @NonNull
  public final Toolbar browserToolbar;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  /**
   * Looked up by the camel-case ID swipeContainer, unlike the snake-case IDs used for the other
   * views.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * The last view bind resolves, so it is named in the error only when all six earlier lookups
   * have succeeded.
   */
  @NonNull
  public final WebView webBrowser;

  private ActivityBrowserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout browserAppBar, @NonNull Toolbar browserToolbar,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loadingProgress,
      @NonNull TextView loadingText, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull WebView webBrowser) {
    this.rootView = rootView;
    this.browserAppBar = browserAppBar;
    this.browserToolbar = browserToolbar;
    this.loadingLayout = loadingLayout;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.swipeContainer = swipeContainer;
    this.webBrowser = webBrowser;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the caller, not the inflater, decides attachment
    // below; a null parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress so that a break leaves the missing view's ID for
    // the message.
    int id;
    missingId: {
      id = R.id.browser_app_bar;
      AppBarLayout browserAppBar = rootView.findViewById(id);
      if (browserAppBar == null) {
        break missingId;
      }

      id = R.id.browser_toolbar;
      Toolbar browserToolbar = rootView.findViewById(id);
      if (browserToolbar == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // This ID keeps the layout's own camel-case spelling, so R.id.swipeContainer has no
      // underscore form.
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.web_browser;
      WebView webBrowser = rootView.findViewById(id);
      if (webBrowser == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, and only after all
      // seven views have been found.
      return new ActivityBrowserBinding((CoordinatorLayout) rootView, browserAppBar, browserToolbar,
          loadingLayout, loadingProgress, loadingText, swipeContainer, webBrowser);
    }
    // The missing ID becomes a full resource name, such as package:id/web_browser when the WebView
    // is absent, and is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
