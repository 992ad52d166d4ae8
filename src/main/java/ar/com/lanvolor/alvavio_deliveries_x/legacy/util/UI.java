/*
 * Stateless static helpers for screens: a cross-fade between a loading view and a content view,
 * checks for integer text and regex matches, filling the placeholders of the HTML error page
 * template from Constants, a toast, and a scale animation that toggles a view's visibility.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UI {
    // Cross-fades between the loading view and the content view
    public static void mostrarCargando(final boolean show, final Activity activity, final View mLoadingForm, final View mContentForm) {
        // From API 13 both views are made VISIBLE and faded in opposite directions, and each end
        // listener sets the final visibility, GONE for the one faded out; older versions switch at
        // once.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = activity.getResources().getInteger(android.R.integer.config_shortAnimTime);
            mLoadingForm.setVisibility(View.VISIBLE);
            mLoadingForm.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mLoadingForm.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
            mContentForm.setVisibility(View.VISIBLE);
            mContentForm.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mContentForm.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });
        } else {
            mLoadingForm.setVisibility(show ? View.VISIBLE : View.GONE);
            mContentForm.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Accepts only an optionally signed decimal that fits in int: "42" and "-7" pass, "12.5" and
     * "2147483648" fail, and null fails because parseInt throws NumberFormatException for it.
     */
    public static boolean esNumero(String numero) {
        try {
            Integer.parseInt(numero);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * matches requires the whole string to match, so "abc" passes with "a.c" but fails with "a"; a
     * bad pattern or null input is caught and gives false.
     */
    public static boolean validarRegex(String strCompar, String strRegex) {
        try {
            Pattern pattern = Pattern.compile(strRegex);
            Matcher matcher = pattern.matcher(strCompar);
            return matcher.matches();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Placeholders are replaced one after another, so text inserted earlier that contains a later
     * placeholder is replaced too; a null argument makes replace throw NullPointerException.
     */
    public static String ErrorWeb(String title, String desc, String rty_url, String rty_txt, String rty_txt2, String rty_wrn) {
        return Constants.ERROR_PAGE.replace("!!!TITLE!!!", title)
                .replace("!!!DESCRIPTION!!!", desc)
                .replace("!!!RETRY1!!!", rty_txt)
                .replace("!!!RETRY_URL!!!", rty_url)
                .replace("!!!RETRY_LINK!!!", rty_wrn)
                .replace("!!!RETRY2!!!", rty_txt2);
    }

    // Always shows a long toast using the application context
    public static void customToastCNN(Context c, String Msg, boolean isLong){
        Toast.makeText(UNIApp.getAppContext(),
                Msg, Toast.LENGTH_LONG).show();
    }

    /**
     * A visible view plays scale_down and ends INVISIBLE, keeping its layout space; any other view
     * plays scale_up and ends VISIBLE. The listener decides from the visibility at the end of the
     * animation.
     */
    public static void toggleView(final Context mCtx, final View v) {
        Animation animation = null;
        if (v.getVisibility() == View.VISIBLE) { // Collapse
            animation = AnimationUtils.loadAnimation(mCtx, R.anim.scale_down);
        } else { // Expand
            animation = AnimationUtils.loadAnimation(mCtx, R.anim.scale_up);

        }
        Animation.AnimationListener collapselistener = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.INVISIBLE);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        };

        if (collapselistener != null) {
            animation.setAnimationListener(collapselistener);
        }
        v.startAnimation(animation);

    }
}
