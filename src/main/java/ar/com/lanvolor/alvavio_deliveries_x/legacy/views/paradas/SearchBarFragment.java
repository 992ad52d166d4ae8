/*
 * Shows a search bar with two states, STANDARD_APPBAR and SEARCH_APPBAR, plus an autocomplete
 * dropdown whose entries come from the hosting KmlActivityMap. On attach the fragment registers
 * itself as the activity's listener, and each addSearchBarItem call from the activity rebuilds the
 * sorted dropdown. Picking an entry forwards it to the activity's showMessage and returns the bar
 * to the standard state. setAppBaeState is the single place that changes state, swapping the
 * visible container and the soft keyboard. The bar is reset to standard at view creation, on every
 * resume and after every selection.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.DibujosListAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.KmlActivityMap;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.SearchBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Fragmento que muestra un searchbar
 * contiene la logica de la barra de busqueda, esta barra tiene un estado normal y uno desplegado para el usuario
 */
public class SearchBarFragment extends Fragment implements KmlActivityMap.KmlActivityInterface {
    private static final String TAG = "ToolbarFragment";
    private static final int STANDARD_APPBAR = 0;
    private static final int SEARCH_APPBAR = 1;
    /**
     * Holds every item received so far, in arrival order and with duplicates kept. Adapters only
     * ever get sorted copies of it.
     */
    private final ArrayList<String> kmlLayerIndexList = new ArrayList<>();
    AutoCompleteTextView searchBarEditText;
    private RelativeLayout expandedSearchBar, searchBar;
    /**
     * Holds STANDARD_APPBAR or SEARCH_APPBAR, and toggleSearchBarState reads it to pick the other
     * one.
     */
    private int searchBarState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_bar, container, false);
        configSearchBar(view);
        return view;
    }

    /**
     * Define los eventos producidos segun los controles de la barra de busqueda
     *
     * @param view
     */
    private void configSearchBar(View view) {
        expandedSearchBar = view.findViewById(R.id.viewContactsToolbar);
        searchBar = view.findViewById(R.id.search_bar_container);
        searchBarEditText = view.findViewById(R.id.f_search_bar_edit_text);
        // All three views must be found before this call, because setAppBaeState touches each of
        // them.
        setAppBaeState(STANDARD_APPBAR);

        expandedSearchBar.setOnClickListener(view1 -> {
            toggleSearchBarState(view1);  //cambia el estado al hacer click
        }); //metodos de manejo de estado
        searchBar.setOnClickListener(view1 -> { //toggle para el search bar cuando el usuario lo interactua
            toggleSearchBarState(view1);
        });
        // The dropdown opens both when focus is gained and on every touch. The touch listener
        // returns false so the text field still handles the event itself.
        searchBarEditText.setOnFocusChangeListener((view1, b) -> {
            if (b) {
                searchBarEditText.showDropDown();
            }
        });
        searchBarEditText.setOnTouchListener((view1, motionEvent) -> {
            searchBarEditText.showDropDown();
            return false;
        });
    }


    /**
     * Cambia los estados
     *
     * @param view
     */
    private void toggleSearchBarState(View view) {
        // Any state other than STANDARD_APPBAR toggles back to STANDARD_APPBAR.
        if (searchBarState == STANDARD_APPBAR) {
            setAppBaeState(SEARCH_APPBAR);
        } else {
            setAppBaeState(STANDARD_APPBAR);
        }
    }

    /**
     * Intercambia entre el modo de busqueda normal y el modo de busqueda desplegado
     *
     * @param state
     */
    private void setAppBaeState(int state) {
        searchBarState = state;

        if (state == STANDARD_APPBAR) {
            // Entering the standard state discards the typed query.
            searchBarEditText.setText("");
            searchBar.setVisibility(View.GONE);
            expandedSearchBar.setVisibility(View.VISIBLE);
            View view = getView();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // When called from configSearchBar, getView() is still null because onCreateView has
            // not returned yet. view.getWindowToken() then throws, and this catch logs it instead
            // of crashing.
            try {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //oculta el soft input
            } catch (NullPointerException e) {
                Log.d(TAG, "setAppBaeState: NullPointerException: " + e);
            }

        } else if (state == SEARCH_APPBAR) {
            expandedSearchBar.setVisibility(View.GONE);
            searchBar.setVisibility(View.VISIBLE);

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current visibility. Coming from the standard
            // state, which hides the keyboard, this shows it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            searchBar.requestFocus();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is not a KmlActivityMap, only a logged ClassCastException results and no
        // items are ever delivered.
        try {
            ((KmlActivityMap) context).setListener(this);
        } catch (ClassCastException e) {
            Log.e("FragmentSearchbar", e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setAppBaeState(STANDARD_APPBAR);
    }

    public void onOptionSelected(String selection) {
        // The instanceof check guards the cast. With any other host the selection is dropped, but
        // the bar still collapses.
        if (getActivity() instanceof KmlActivityMap) {
            KmlActivityMap kmlActivityMap = (KmlActivityMap) getActivity();
            kmlActivityMap.showMessage(selection);
        }
        setAppBaeState(STANDARD_APPBAR);
    }

    @Override
    public void addSearchBarItem(String item) {
        kmlLayerIndexList.add(item);
        // Sorting a copy keeps kmlLayerIndexList in arrival order. For example, adding "b" and
        // then "a" yields a dropdown of ["a", "b"].
        ArrayList<String> layersCopy = new ArrayList<String>(kmlLayerIndexList);
        Collections.sort(layersCopy, String::compareTo);
        ArrayAdapter<String> dropDownAdapter =
                new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                        layersCopy);
        // Positions index the sorted copy, so the listener must read from this call's adapter.
        // Both the listener and the adapter are replaced on every added item.
        searchBarEditText.setOnItemClickListener((parent, view, position, id) -> onOptionSelected(dropDownAdapter.getItem(position)));

        DibujosListAdapter dibujosListAdapter = new DibujosListAdapter(getContext(), layersCopy, this::onOptionSelected);
        new SearchBaseAdapter<>(dibujosListAdapter, layersCopy, getContext());
        searchBarEditText.setAdapter(dropDownAdapter);
    }
}
