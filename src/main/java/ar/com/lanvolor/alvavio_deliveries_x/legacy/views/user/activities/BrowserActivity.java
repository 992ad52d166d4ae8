/*
 * Shows a web page whose URL comes from the launching intent. On SDK 29 and above the page opens
 * in a WebView; on SDK 28 and below the URL is handed to another app and this activity closes.
 * onCreate builds startUrl from the extras, binds the views and starts in the loading layout. The
 * WebViewClient switches to the page layout when a page finishes and replaces main-frame errors
 * with generated error HTML. setActivityVisibility chooses among the loading, error and page
 * layouts, which share the loading container and the refresh spinner.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewClientCompat;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserActivity extends BaseActivity {

    LinearLayout linearLayout;
    ProgressBar progressBar;
    TextView textView;
    WebView webView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Stays empty if the intent has no extras or neither known key. It becomes about:blank if the
     * configuration JSON cannot be parsed.
     */
    String startUrl = "";
    int idEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // Builds the URL from the JSON extra: url followed by parametros, with the
                // !!Id_Entidad!! marker replaced by the IdEntidad int extra, which is 0 if absent.
                // For example, url "page?" and parametros "id=!!Id_Entidad!!" with IdEntidad 42
                // give "page?id=42".
                if (!bundle.getString("configuracion", "").equals("")) {
                    JSONObject configuracion = new JSONObject(bundle.getString("configuracion", ""));
                    startUrl = configuracion.optString("url", "");
                    startUrl += configuracion.optString("parametros", "");
                    startUrl = startUrl.replace("!!Id_Entidad!!", "" + bundle.getInt("IdEntidad"));
                }
                // Checked after the configuration, so a non-empty URL_FAQ_Mobile replaces any URL
                // built above.
                if (!bundle.getString("URL_FAQ_Mobile", "").equals("")) {
                    String token = UNIApp.getToken();
                    // A null, empty or literal "null" token becomes an empty string, so the FAQ
                    // URL is used with nothing appended.
                    if (token == null || token.isEmpty() || token.equals("null"))
                        token = "";
                    startUrl = bundle.getString("URL_FAQ_Mobile", "") + token;
                }
            } catch (JSONException e) {
                // The FAQ check sits inside the same try, so after a parse failure it is skipped
                // and the page stays blank.
                startUrl = "about:blank";
                e.printStackTrace();
            }
        }

        // Find the components
        webView = (WebView) findViewById(R.id.web_browser);
        linearLayout = (LinearLayout) findViewById(R.id.loading_layout);
        progressBar = (ProgressBar) findViewById(R.id.loading_progress);
        textView = (TextView) findViewById(R.id.loading_text);

        // Registers the WebView as the base view through the override below, which stores it in
        // BaseActivity's baseview field.
        setBaseview(webView);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.rojo_claro), getResources().getColor(R.color.colorBlueLight_x), getResources().getColor(R.color.colorYellow_x));
        // A refresh always reloads startUrl, not whatever page the WebView has navigated to since.
        refreshLayout.setOnRefreshListener(() -> {
            webView.loadUrl(startUrl);
        });

        // Starts in the loading layout. The page layout is shown only from onPageFinished.
        setActivityVisibility(2);

        // On SDK 28 and below the URL goes to an ACTION_VIEW handler and the activity finishes. If
        // no app can handle it, the exception is only printed and the activity still closes.
        if (Build.VERSION.SDK_INT <= 28) {
            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(startUrl));
            try {
                startActivity(browse);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            finish();
        } else {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());

            webView.loadUrl(startUrl);

            webView.setWebViewClient(new WebViewClientCompat() {
                @Override
                public void onPageFinished(WebView view, String url) {

                    // A finished page sets the toolbar title to the page title and switches to the
                    // page layout. Tapping the toolbar passes the full title to showMsg.
                    Toolbar toolbar = findViewById(R.id.browser_toolbar);
                    toolbar.setTitle(view.getTitle());
                    toolbar.setOnClickListener((v) -> {
                        showMsg(toolbar.getTitle().toString());
                    });

                    setActivityVisibility(0);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceErrorCompat error) {
                    super.onReceivedError(view, request, error);
                    // Errors on subresources such as images or scripts are ignored. Only
                    // main-frame errors replace the page.
                    if (!request.isForMainFrame()) {
                        return;
                    }
                    String title = getResources().getString(R.string.not_available);
                    String descripcion = getResources().getString(R.string.not_available);
                    if (Build.VERSION.SDK_INT >= 23) {
                        descripcion = error.getDescription().toString();
                    }

                    // The not_available title, the error description, startUrl and the retry and
                    // link strings are passed to UI.ErrorWeb, which returns the error HTML.
                    String html = UI.ErrorWeb(title,
                            descripcion,
                            startUrl,
                            getResources().getString(R.string.string_retry1),
                            getResources().getString(R.string.string_retry2),
                            getResources().getString(R.string.string_link)
                    );
                    // The blank load clears the failed page before the error HTML is shown. That
                    // HTML is built with startUrl so the user can retry.
                    view.loadUrl("about:blank");
                    // With a null base URL, the HTML is loaded as if from about:blank.
                    view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    view.invalidate();
                }
            });
        }
    }

    @Override
    protected void setBaseview(View view) {
        this.baseview = view;
    }

    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 0 shows the page, 1 the error layout and 2 the loading layout. Any other id changes nothing.
     */
    private void setActivityVisibility(final int id) {
        switch (id) {
            case 0:
                showNav();
                break;
            case 1:
                showErr();
                break;
            case 2:
                showLoad();
                break;
        }
    }

    /**
     * Each of the three layouts first stops a running refresh spinner, so a swipe refresh ends
     * whenever the layout changes.
     */
    private void showLoad() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        webView.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(getResources().getString(R.string.txt_loader));
    }

    /**
     * Hides the progress bar but keeps the text visible. The text is not set here, so it shows
     * whatever was set last.
     */
    private void showErr() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        webView.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the WebView and hides the whole loading container.
     */
    private void showNav() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        webView.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
    }
}
