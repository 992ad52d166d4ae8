/*
 * Shows the stops of one trip grouped by address, with search-text and state filter chips, and
 * opens either the stops of a group or the detail of a stop. buscar_paradas_refresh first re-sends
 * queued state changes, then either POSTs "obtenerParadas" through ParadasReq or loads the saved
 * offline JSON, and every path ends in cargarParadas. Filter state lives in static ViajeParadaItem
 * members, so the dialogs, the chips and the list all read and write the same values. The
 * isLoading flag, set through mostrarCargando and showLoading, stops overlapping refreshes from
 * onCreate, onResume and swipe.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationService;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.location.GPSUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.location.LocationSave;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.CambioEstadoPendiente;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingFilesDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ComplexPreferences;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.ItemClickListener;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ParadasAgrupadasAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.Z_ParadasAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.Settings;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListadoParadasAgrupadas extends Hilt_ListadoParadasAgrupadas implements ItemClickListener
{
    /**
     * Bound in onStart and unbound in onStop, so the two calls stay paired for each visible
     * period.
     */
    @Inject
    ForegroundLocationServiceConnection serviceConnection;
    private SwipeRefreshLayout contentLayout;
    private View mLoadingForm, mContentForm;
    private View vacioLayout;
    private RecyclerView     recycler;
    private ParadasAgrupadasAdapter mAdapter;
    private Z_ParadasAdapter mZAdapter;
    /**
     * Opened lazily on the first refresh and kept for later refreshes.
     */
    private PendingDataSource mDataSource;
    private boolean isGPS;
    /**
     * Stop count passed on to ListadoParadas; it comes from the intent, or from the size of
     * foundedParadas.
     */
    private int cuParadas;
    private boolean isLoading;
    private Toolbar toolbar;
    private ChipGroup chipGroup;
    private List<Parada> domicilios = new ArrayList<>();
    private EditText input;
    private int idJornada;
    private String tipoOperacion;
    /**
     * When not null, the stops come from the launching screen (for example an NFC read). The trip
     * is taken from the first element, and this list is shown instead of the trip's addresses from
     * ViajeParadaItem.
     */
    private List<Parada> foundedParadas = null;
    private boolean isNFCReaded = false;

    /**
     * Static, so it is shared across instances; it is reassigned to the "user_session" preferences
     * in every onCreate.
     */
    public static SharedPreferences pref;

    /**
     * Click handler used only by the default grouped adapter; the other adapter reports clicks
     * through onItemClick.
     */
    private View.OnClickListener onClickParada;

    private int     IdViaje;
    private Viaje   viaje;
    private int     contadorParadas;

    @Override
    protected void setBaseview(View baseview)
    {
        this.baseview = baseview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listado_paradas_agrupadas);

        setBaseview( findViewById( R.id.content_listado_paradas_agrupadas_rv ) );

        toolbar         = findViewById(R.id.activity_listado_paradas_agrupadas_toolbar);
        contentLayout   = findViewById( R.id.content_listado_paradas_agrupadas_swipeContainer );
        vacioLayout     = findViewById( R.id.content_listado_paradas_agrupadas_vacio );
        mContentForm    = findViewById( R.id.paradas_agrupadas_content_form );
        mLoadingForm    = findViewById( R.id.paradas_agrupadas_loading_form );

        setSupportActionBar(toolbar);

        // Opens ListadoParadas for the group that mAdapter reports as selected, forwarding the
        // trip, day, operation type, stop count and NFC flag so the next screen needs no lookup.
        onClickParada = (view) ->
        {
            Parada parada = mAdapter.getParada();
            Intent intent = new Intent( view.getContext(), ListadoParadas.class );
            intent.putExtra( "IdViaje", IdViaje );
            intent.putExtra( "IdJornada", idJornada );
            intent.putExtra( "TipoOperacion", tipoOperacion );
            intent.putExtra( "cantidad_paradas", cuParadas );
            intent.putExtra( "DomicilioOrden", parada.getDomicilioOrden() );
            intent.putExtra( "IdDomicilioOrden", parada.getIdDomicilioOrden() );
            intent.putExtra( "viaje", viaje );
            intent.putExtra( "is_nfc_readed", isNFCReaded );
            startActivity( intent );
        };

        contadorParadas = 0;

        PreferenceManager.setDefaultValues(this, R.xml.prefs, false);
        Settings.checkearURLServidor( this );

        ListadoParadasAgrupadas.pref = getSharedPreferences( "user_session" , Context.MODE_PRIVATE );

        // Unchecked cast of a Serializable extra; it is null when the launcher did not pass found
        // stops.
        foundedParadas = (List<Parada>) getIntent().getSerializableExtra( "founded_paradas" );
        isNFCReaded = getIntent().getBooleanExtra( "is_nfc_readed", false );

        // With found stops, trip data is derived rather than read from extras. If three stops of
        // trip 5 are passed, IdViaje is 5, viaje is looked up in ViajeParadaItem, and cuParadas is
        // 3.
        if ( foundedParadas != null && foundedParadas.size() >= 1 )
        {
            IdViaje  = foundedParadas.get( 0 ).getIdViaje();
            viaje    = ViajeParadaItem.getInstance().getViaje( IdViaje );
            idJornada = viaje.getIdJornada();
            tipoOperacion   = viaje.getTipoOperacion() != null ? viaje.getTipoOperacion() : "";
            cuParadas       = foundedParadas.size();
        }
        else
        {
            IdViaje             = getIntent().getIntExtra("IdViaje", 270 );
            idJornada           = getIntent().getIntExtra( "IdJornada" , 270 );
            tipoOperacion       = getIntent().getStringExtra( "TipoOperacion" );
            cuParadas           = getIntent().getIntExtra( "cantidad_paradas", 270);
            viaje               = ( Viaje ) getIntent().getSerializableExtra( "viaje" );
        }

        // Guarantees a non-null operation type, because it is concatenated into the toolbar
        // subtitle.
        if( tipoOperacion == null )
            tipoOperacion = "";

        // The first load sets isLoading through mostrarCargando, so the onResume call that follows
        // right away returns early instead of sending a second request.
        buscar_paradas_refresh();
        // Swipe-to-refresh reuses the same load path and the same isLoading guard.
        setRefreshLayout( contentLayout, () -> buscar_paradas_refresh() );
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        (new SessionManager( getApplicationContext() ) ).check_login();
        bindService( new Intent(this, ForegroundLocationService.class ), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        unbindService( serviceConnection );
    }

    /**
     * Rebuilds every chip from the shared filter state: a search chip when the search text is
     * non-empty, then one chip per shown state. The "apply filter" label is visible only when at
     * least one chip exists.
     */
    private void renderFilters()
    {
        chipGroup                   = (ChipGroup) findViewById(R.id.filter_row_chip_group);
        final TextView mApplyFilter = findViewById(R.id.textViewApplyFilter);
        mApplyFilter.setVisibility(View.GONE);

        chipGroup.removeAllViews();

        String ultimoFiltro = ViajeParadaItem.getFinderText();

        if ( ! ultimoFiltro.equals( "" ) )
            addChipView( getResources().getString( R.string.buscar ) + " '" + ultimoFiltro + "'", Constants.EFILTER_TYPE.EF_CRITERIA );

        if ( ViajeParadaItem.getShowedStates() != null )
        {
            for (String item : ViajeParadaItem.getShowedStates() )
            {
                addChipView( item, Constants.EFILTER_TYPE.EF_STATE_SHOWED );
            }
        }

        if ( chipGroup.getChildCount() > 0 )
            mApplyFilter.setVisibility(View.VISIBLE);
    }

    /**
     * The tag decides what a chip does. Only the search chip reopens the search dialog on click.
     * Closing a chip clears the filter it stands for and reloads the list.
     */
    private void addChipView( String label, Constants.EFILTER_TYPE tagName )
    {
        Chip chip = new Chip( context );
        chip.setTag( tagName );
        chip.setText(label);
        chip.setClickable(true);
        chip.setFocusable(true);
        chip.setCloseIconVisible(true);
        chip.setCloseIconTintResource( R.color.colorBlue_x );

        if ( chip.getTag().equals( Constants.EFILTER_TYPE.EF_CRITERIA ) )
            chip.setOnClickListener( view -> onClick(view));

        chip.setOnCloseIconClickListener(v ->
        {
            if (v instanceof Chip)
            {
                Chip chip1 = (Chip) v;
                chipGroup.removeView(chip1);

                if ( chip1.getTag().equals( Constants.EFILTER_TYPE.EF_CRITERIA ) )
                    ViajeParadaItem.setFinderText( "" );

                // A state chip's text is the bare state name, so it can be used directly as the
                // key to remove. The search chip carries a decorated label, so its filter is
                // cleared by resetting the text instead.
                if ( chip1.getTag().equals( Constants.EFILTER_TYPE.EF_STATE_SHOWED ) )
                    ViajeParadaItem.removeShowedState( chip1.getText().toString() );
            }
            cargarParadas( new ArrayList<Parada>() );
        });

        chipGroup.addView(chip );

    }

    /**
     * Builds the title from the trip description and the subtitle from the day and operation type,
     * for example day 12 and type "E" give "<label>: 12 E". The transport is appended only when
     * domicilios already has items at the moment the menu is built.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate( R.menu.main_action_bar, menu);
        MenuItem item = menu.findItem( R.id.action_search );
        item.setVisible( true );
        item.setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM );

        MenuItem estadoR = menu.findItem( R.id.action_EstadoParada );
        estadoR.setVisible( true );
        estadoR.setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM );

        MenuItem actionRefresh = menu.findItem( R.id.action_bar_refresh );
        actionRefresh.setVisible( false );

        Resources res = getResources();
        String tit  = res.getString( R.string.item_list_parada_jornada ) + ": " + this.idJornada + " " + this.tipoOperacion;
        String transporte = "";

        if ( domicilios.size() > 0 )
            transporte = domicilios.get( 0 ).valorCampoOrdenDyn( "Transporte", "" );

        if ( ! transporte.equals("" ) )
            tit += "  Transporte: " + transporte;

        toolbar.setTitle( res.getString( R.string.domicilio_pedido ) + " - " + this.viaje.getDescripcion( context ) + " " );
        toolbar.setSubtitle( tit );

        // Tapping the toolbar shows the full title and subtitle, which may be cut off in the bar.
        toolbar.setOnClickListener( ( View v ) -> showMsg( toolbar.getTitle() + " / " + toolbar.getSubtitle() ) );

        return true;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        buscar_paradas_refresh();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        // Refresh returns right away. The other items run their action and then still fall through
        // to MenuHelper.
        if ( item.getItemId() == R.id.action_bar_refresh )
        {
            buscar_paradas_refresh();
            return true;
        }

        if ( item.getItemId() == R.id.action_search )
            showCriteriaDialog();

        if ( item.getItemId() == R.id.action_search_CB )
            Utils.launchBarcodeScanner( this, getResources().getString( R.string.agregarEtiqueta ) );

        if ( item.getItemId() == R.id.action_EstadoParada )
            showStatesDialog();

        return MenuHelper.handleOnItemSelected( item, this );
    }

    /**
     * Checkboxes start from the states currently shown. Each toggle updates ViajeParadaItem at
     * once, so OK only reloads the list, and Cancel leaves the toggles already applied in place.
     */
    private void showStatesDialog()
    {
        final List<String>  estados = Maquina.getEstadosParada( true );
        final String[]      dialogList = estados.toArray( new String[0] );

        int n = Maquina.getEstadosParada( true ).size();
        final boolean[] selectedItems = new boolean[n];

        for ( int i = 0; i < n; i++ )
        {
            selectedItems[i] = ViajeParadaItem.isShowedState( estados.get( i ) );
        }

        new AlertDialog.Builder( this )
            .setTitle( getResources().getString( R.string.selecciona_estado_parada) )
            .setMultiChoiceItems(dialogList, selectedItems, ( DialogInterface dialog, int which, boolean isChecked ) ->
            {
                if ( isChecked )
                {
                    ViajeParadaItem.addShowedState( dialogList[ which ] );
                }
                else
                {
                    ViajeParadaItem.removeShowedState( dialogList[ which ] );
                }
            })
            .setPositiveButton( getResources().getString( R.string.ok ), ( DialogInterface dialog, int which) -> cargarParadas( new ArrayList<Parada>() ) )
            .setNegativeButton( getResources().getString( R.string.cancelar ), ( DialogInterface dialog, int which) -> { } )
            .show();
    }

    /**
     * Prefills the current search text. Accepting stores the new text in ViajeParadaItem and
     * reloads; cancelling leaves the filter unchanged.
     */
    private void showCriteriaDialog()
    {
        final AlertDialog.Builder builder;
        builder = new AlertDialog.Builder( this );
        builder.setTitle( getResources().getString( R.string.buscar ) );

        input = new EditText( getApplicationContext() );
        input.setTextColor( Color.BLACK );
        input.setInputType( InputType.TYPE_CLASS_TEXT );

        input.setText( ViajeParadaItem.getFinderText() );

        builder.setView( input );

        builder.setPositiveButton( getResources().getString( R.string.action_aceptar), ( DialogInterface dialog, int which ) ->
        {
            ViajeParadaItem.setFinderText( input.getText().toString() );
            cargarParadas( new ArrayList<Parada>() );
        });

        builder.setNegativeButton( getResources().getString( R.string.cancelar), ( DialogInterface dialog, int which) -> dialog.cancel());

        builder.show();
    }

    /**
     * The argument is used only to apply offline state changes. The rows shown come from
     * ViajeParadaItem's addresses for the trip, or from foundedParadas, so callers pass an empty
     * list just to redraw.
     */
    private void cargarParadas( List<Parada> paradas )
    {
        domicilios.clear();
        recycler        = findViewById( R.id.content_listado_paradas_agrupadas_rv );

        // Returns true when a queued offline change touched these stops, so the user is told that
        // the grouping has a pending state change.
        if ( Parada.ActualizarEstadosDesdeOffline( getApplicationContext(), paradas, IdViaje ) )
        {
            showMsg( getResources().getString(R.string.msg_agrupador_tiene_cambio_estado_pendiente ) );
        }

        renderFilters();

        if ( foundedParadas == null )
            domicilios  = ViajeParadaItem.getInstance().getDomicilios( IdViaje );
        else
            domicilios  = new ArrayList<>( foundedParadas );

        contadorParadas = domicilios.size();

        // Layout preference, defaulting to 1000. The value 1001 selects the Z_ParadasAdapter list,
        // and 1000 or any other value selects the grouped adapter.
        int tipoLista = ( Integer ) SharedPreferencesHelper.get( context, "CustomListadoParadas", Integer.valueOf( 1000 ) );

        recycler.setLayoutManager( new LinearLayoutManager( this ) );

        if ( contadorParadas > 0 )
        {
            contentLayout.setVisibility( View.VISIBLE );
            vacioLayout.setVisibility( View.GONE );

            switch ( tipoLista )
            {
                case 1000   :
                default     : initDefaultList(); break;
                case 1001   : initHNKLitst(); break;
            }
        }
        else
        {
            contentLayout.setVisibility( View.GONE );
            vacioLayout.setVisibility( View.VISIBLE );

            TextView tv = findViewById(R.id.paradas_buscar_vacio );
            tv.setText( getResources().getString( R.string.error_existen_paradas_filtro ) + ViajeParadaItem.getFinderText() + getResources().getString( R.string.error_existen_paradas_filtro2 ) );

            // With no rows, no search text, an empty non-null state filter and no found stops, the
            // trip has nothing to show, so the screen closes instead of staying empty.
            if (
                ViajeParadaItem.getFinderText().equals( "" )
                && ViajeParadaItem.getShowedStates() != null
                && ViajeParadaItem.getShowedStates().isEmpty()
                && foundedParadas == null
            )
            {
                finish();
                return;
            }

            // When states are filtered, the empty message names them: a shown-state set printed as
            // "[A, B]" becomes "A, B" after the regex removes brackets and dots, and the singular
            // text is used for one state.
            if (
                    ViajeParadaItem.getShowedStates() != null
                    && !ViajeParadaItem.getShowedStates().isEmpty()
            )
            {
                tv.setText( String.format( "%s ( %s ) "
                            , ( ViajeParadaItem.getShowedStates().size() == 1 )
                                    ? getResources().getString( R.string.error_existen_paradas_estado )
                                    : getResources().getString( R.string.error_existen_paradas_estados )
                            , ViajeParadaItem.getShowedStates().toString().replaceAll( "[\\[.\\]]", "" )
                    )
                );
            }

        }

    }

    /**
     * Recreated on each load over the current domicilios, and wired to onClickParada.
     */
    private void initDefaultList()
    {
        mAdapter = new ParadasAgrupadasAdapter( this, domicilios );
        recycler.setAdapter(mAdapter);
        mAdapter.setClickListener( onClickParada );
    }

    /**
     * Clicks reach onItemClick, where the position indexes the same domicilios list this adapter
     * was built with.
     */
    private void initHNKLitst()
    {
        mZAdapter = new Z_ParadasAdapter( context, domicilios, Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS );
        mZAdapter.setClickListener( this );
        recycler.setAdapter( mZAdapter );
    }

    /**
     * Keeps isLoading in step when the base class toggles loading, so the refresh guard sees it.
     */
    @Override
    protected void showLoading( boolean loading )
    {
        this.isLoading = loading;
        super.showLoading( loading );
    }

    /**
     * Ignored while a load is running. Otherwise it shows the spinner, asks for GPS with setGPS as
     * the callback, re-sends queued state changes, and then starts the stop query.
     */
    private void buscar_paradas_refresh()
    {
        if ( isLoading ) return;
        mostrarCargando( true );

        (new GPSUtils(context)).turnGPSOn( this::setGPS );

        if ( mDataSource == null )
        {
            mDataSource = new PendingDataSource( getApplicationContext() );
            mDataSource.open();
        }

        // Pending state changes are sent before the stops are fetched.
        List<CambioEstadoPendiente> lista = mDataSource.getAllPending();

        if ( ! lista.isEmpty() )
        {
            PendingFilesDataSource mFilesDS = new PendingFilesDataSource( this );
            (new CambiarEstadoRequestManager( mFilesDS, mDataSource, getApplicationContext(), this.getResources() )).send( lista );
        }

        // On a true response the server is queried with an empty search text and no cache. On
        // false the saved offline JSON is used, and if it holds no stops a retry message is shown.
        ViajeParadaItemReq req = new ViajeParadaItemReq( ( boolean response ) ->
        {
            if ( response )
            {
                ParadasReq pReq = new ParadasReq( makeJson( "" ) );
                pReq.setShouldCache( false );
                RequestManager.getInstance().queue().add( pReq );
            }
            else
            {
                if ( ! getParadasFromJson() )
                {
                    showMsg( getResources().getString(R.string.error_no_network_retry ) );
                }

                mostrarCargando( false );
            }

        }, null );

        RequestManager.getInstance().queue().add( req );
    }

    /**
     * Builds the request body, e.g. IdViaje 5 and filter "" give
     * {"IdViaje":5,"buscador":"","estadoParada":""}. A JSONException is only printed, and the
     * object filled so far is still returned.
     */
    private JSONObject makeJson( String filtro )
    {
        JSONObject mData = new JSONObject();
        try
        {
            mData.put( "IdViaje",       this.IdViaje );
            mData.put( "buscador",      filtro );
            mData.put( "estadoParada",  "" );
        }
        catch ( JSONException e )
        {
            e.printStackTrace();
        }

        return mData;
    }

    private void onClick( View view )
    {
        showCriteriaDialog();
    }

    /**
     * Single place that syncs the swipe spinner, the isLoading guard and the loading/content
     * views.
     */
    private void mostrarCargando( boolean show )
    {
        contentLayout.setRefreshing( show );
        isLoading = show;
        UI.mostrarCargando( show, this, mLoadingForm, mContentForm );
    }

    /**
     * Network-error fallback over the stops already in memory. It keeps those of this trip whose
     * state the state machine allows, and shows a message when memory holds no stops.
     */
    private void ParadasOffLineReq()
    {
        ArrayList<Parada> paradasFiltradas  = new ArrayList<>();

        if ( ViajeParadaItem.getInstance().getParadas() == null || ViajeParadaItem.getInstance().getParadas().isEmpty() )
        {
            showMsg( getResources().getString( R.string.error_no_paradas_offline ) );
            mostrarCargando( false );
        }
        else
        {
            for( int i = 0; i < ViajeParadaItem.getInstance().getParadas().size(); i++ )
            {
                Parada parada       = ViajeParadaItem.getInstance().getParadas().get( i );

                if ( parada.getIdViaje() == this.IdViaje && UNIApp.getMaquina().getPermiteParada( parada.getIdEstadoParada() ) )
                {
                    paradasFiltradas.add( parada );
                }
            }

            contadorParadas = paradasFiltradas.size();
            cargarParadas( paradasFiltradas );
            mostrarCargando( false );
        }
    }

    /**
     * Rehydrates ViajeParadaItem from the "JsonOffLine" entry and reports the date it was saved.
     * It returns false when no stops result, so the caller shows the retry message.
     */
    private boolean getParadasFromJson( )
    {
        ComplexPreferences mCPref = ComplexPreferences.getComplexReferences( ListadoParadasAgrupadas.this.getBaseContext(), "unigismobile", 0);
        JSONObject mJson = mCPref.getJson( "JsonOffLine" );
        String fecha = mCPref.getObject( "JsonOffLineDate", String.class );

        ViajeParadaItem.getInstance().hydrateArray( mJson );

        boolean jsonLength = ( ViajeParadaItem.getInstance().getParadas() != null && ViajeParadaItem.getInstance().getParadas().size() > 0 ) ? true : false;

        if ( ! jsonLength )
            return false;

        showMsg( getResources().getString( R.string.msg_paradas_de ) + " " + fecha );

        List<Parada> paradasFiltradas = new ArrayList<>();

        for ( Parada parada : ViajeParadaItem.getInstance().getParadas() )
        {
            if ( parada.getIdViaje() == this.IdViaje )
                paradasFiltradas.add( parada );
        }

        cargarParadas( paradasFiltradas );

        return true;
    }

    public boolean isGPS()
    {
        return isGPS;
    }

    /**
     * When GPS stays off, a "GPS_OFF" location record is created with no location.
     */
    public void setGPS( final boolean gps )
    {
        this.isGPS = gps;

        if ( !gps )
        {
            new LocationSave( context, null, "GPS_OFF" );
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult(requestCode, resultCode, data);

        if ( requestCode == Constants.GPS_REQUEST )
        {
            this.setGPS( resultCode == RESULT_OK );
        }

        // When the screen was opened from an NFC read, returning from a stop detail closes this
        // list too.
        if ( requestCode == Constants.ACT_CAMBIO_ESTADO && isNFCReaded )
        {
            finish();
        }
    }

    /**
     * Opens the detail for the address at the clicked position and waits for a result, so that
     * onActivityResult can react to ACT_CAMBIO_ESTADO.
     */
    @Override
    public void onItemClick(View view, int position)
    {
        int         IdDomicilio = domicilios.get( position ).getIdDomicilioOrden();
        Intent      intent      = new Intent( ListadoParadasAgrupadas.this, DetalleParadaActivity.class );

        intent.putExtra( "IdDomicilio"          , IdDomicilio );
        intent.putExtra( "CantidadParadasViaje" , contadorParadas);
        intent.putExtra( "IdViaje"              , IdViaje );
        intent.putExtra( "IdOperacion"          , viaje.getIdOperacion() );
        intent.putExtra( "Viaje"                , viaje );
        intent.putExtra( "is_nfc_readed"        , isNFCReaded );

        startActivityForResult( intent, Constants.ACT_CAMBIO_ESTADO );
    }

    /**
     * POSTs the trip query. On success, every object in the "d" array is stored in ViajeParadaItem
     * before the list is redrawn. Any Volley error falls back to ParadasOffLineReq.
     */
    private class ParadasReq extends JSONReq
    {
        ParadasReq( JSONObject mData )
        {
            super( Request.Method.POST, RequestUtils.makeUrl( "obtenerParadas" ), mData, response ->
            {
                RequestUtils.check_response( response );
                JSONArray paradas = response.optJSONArray( "d" );

                if ( paradas != null )
                {
                    ViajeParadaItem.getInstance().addParadaItems( paradas );

                    for ( int i = 0; i < paradas.length(); i++ )
                    {
                        try
                        {
                            ViajeParadaItem.getInstance().addParada( paradas.getJSONObject( i ) );
                        }
                        catch (JSONException e)
                        {
                            // A malformed element is skipped after printing, so the remaining
                            // stops are still added.
                            e.printStackTrace();
                        }
                    }

                }

                // The spinner is cleared before redrawing, so an early finish() from cargarParadas
                // does not leave it running.
                mostrarCargando( false );
                cargarParadas( Parada.hydrateArray( response ) );

            }, ( VolleyError error ) ->
            {
                ParadasOffLineReq();
                mostrarCargando( false );
            } );
        }
    }
}
