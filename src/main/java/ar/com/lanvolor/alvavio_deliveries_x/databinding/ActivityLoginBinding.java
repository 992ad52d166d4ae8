/*
 * Binds a login layout's twelve views, including the email and password fields, buttons, status
 * views and a spinner, into final fields for direct access. Unlike a binding with a plain inflate,
 * the only inflate method here requires a parent: it inflates the layout into that parent and then
 * binds from the parent itself. As a result, getRoot returns whatever container was supplied, not
 * a view created by this class. bind checks the ids one by one in a fixed order and throws on the
 * first one that is absent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import java.util.Objects;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is the parent given to inflate, or the view given to bind,
   * rather than a fixed layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cambioPassword;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final ImageButton loginRevelar;

  @NonNull
  public final LinearLayout loginStatus;

  @NonNull
  public final TextView loginStatusMessage;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final TextView settingsVersion;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final Spinner spEndpoint;

  private ActivityLoginBinding(@NonNull View rootView, @NonNull TextView cambioPassword,
      @NonNull EditText email, @NonNull ImageView imageView3, @NonNull ScrollView loginForm,
      @NonNull ImageButton loginRevelar, @NonNull LinearLayout loginStatus,
      @NonNull TextView loginStatusMessage, @NonNull EditText password,
      @NonNull ImageButton settingsButton, @NonNull TextView settingsVersion,
      @NonNull Button signInButton, @NonNull Spinner spEndpoint) {
    this.rootView = rootView;
    this.cambioPassword = cambioPassword;
    this.email = email;
    this.imageView3 = imageView3;
    this.loginForm = loginForm;
    this.loginRevelar = loginRevelar;
    this.loginStatus = loginStatus;
    this.loginStatusMessage = loginStatusMessage;
    this.password = password;
    this.settingsButton = settingsButton;
    this.settingsVersion = settingsVersion;
    this.signInButton = signInButton;
    this.spEndpoint = spEndpoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException whose message is "parent", before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent adds the inflated content to that parent.
    // The returned view is not used.
    inflater.inflate(R.layout.activity_login, parent);
    // Binding starts from parent, so every lookup searches the parent's whole subtree.
    return bind(parent);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, which lets the code after the labeled block report exactly
    // which view was absent.
    int id;
    missingId: {
      // The checks run in this fixed order. The first absent view ends the search, so the error
      // names only that view even if later ones are also missing.
      id = R.id.cambio_password;
      TextView cambioPassword = rootView.findViewById(id);
      if (cambioPassword == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.login_form;
      ScrollView loginForm = rootView.findViewById(id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.login_revelar;
      ImageButton loginRevelar = rootView.findViewById(id);
      if (loginRevelar == null) {
        break missingId;
      }

      id = R.id.login_status;
      LinearLayout loginStatus = rootView.findViewById(id);
      if (loginStatus == null) {
        break missingId;
      }

      id = R.id.login_status_message;
      TextView loginStatusMessage = rootView.findViewById(id);
      if (loginStatusMessage == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageButton settingsButton = rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.settings_version;
      TextView settingsVersion = rootView.findViewById(id);
      if (settingsVersion == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sp_endpoint;
      Spinner spEndpoint = rootView.findViewById(id);
      if (spEndpoint == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as the root as long as all
      // twelve children are found beneath it.
      return new ActivityLoginBinding(rootView, cambioPassword, email, imageView3, loginForm,
          loginRevelar, loginStatus, loginStatusMessage, password, settingsButton, settingsVersion,
          signInButton, spEndpoint);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
