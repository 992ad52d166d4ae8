/*
 * Holds typed references to the views of the activity_firma layout so callers can reach them
 * without doing their own ID lookups. Either inflate overload builds the view tree from
 * R.layout.activity_firma and passes its root to bind. bind finds every listed ID under that root,
 * casts each result to its declared class, and throws a NullPointerException naming the first ID
 * it cannot find. Only when every lookup succeeds does bind call the private constructor, which
 * stores the references in final fields. The object keeps no other state and changes nothing after
 * construction.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;
import com.alvavio.mobile.android.commonui.view.accordion.AccordionView;

/**
 * Implements the androidx ViewBinding contract, whose single method is getRoot. The class is final
 * and its constructor private, so the static bind method is the only way to get an instance, and
 * bind returns one only after every required view has been found. Callers therefore never need
 * null checks on the public fields, which the NonNull annotations also tell to static analysis
 * tools.
 */
public final class ActivityFirmaBinding implements ViewBinding {

    /**
     * Root of the bound tree, kept private and exposed through getRoot. It is typed as
     * ConstraintLayout because bind casts the given root to that class. Binding a tree whose top
     * view is some other class therefore fails with a ClassCastException, but only after all child
     * lookups have passed.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Public final view references, each assigned once in the constructor from the results of
     * bind. Each is a direct reference into the bound tree, so changing a property on it, such as
     * visibility or text, changes what is drawn. The binding copies no views and keeps no state of
     * its own beyond these references.
     */
    @NonNull public final LinearLayout aFirmaActionsContainer;
    @NonNull public final AppBarLayout aFirmaAppBar;
    @NonNull public final CardView aFirmaInfoCardView;
    @NonNull public final CardView aFirmaInfoCardViewRendicion;
    @NonNull public final LinearLayout aFirmaQuantityContainer;
    /**
     * Declared as the androidx appcompat Toolbar rather than the platform android.widget.Toolbar,
     * so the layout entry for activity_firmas_toolbar must be that class or a subclass of it. A
     * platform Toolbar with the same ID would make the cast in bind throw before the null check
     * runs.
     */
    @NonNull public final Toolbar activityFirmasToolbar;
    @NonNull public final ImageView buttonInfoImageView;

    /**
     * Text views come largely in value and title pairs, for example cliente with clienteTitle and
     * domicilio with domicilioTitle. Each member of a pair has its own ID and its own lookup in
     * bind, so removing only the title from the layout still makes binding fail even when the
     * value view is present.
     */
    @NonNull public final TextView cliente;
    @NonNull public final TextView clienteTitle;
    @NonNull public final TextView domicilio;
    @NonNull public final TextView domicilioTitle;
    /**
     * Containers typed as LinearLayout. bind casts each lookup to this class, so replacing one of
     * them with another ViewGroup in the layout means changing the field type, the constructor
     * parameter and the cast in bind together.
     */
    @NonNull public final LinearLayout llContenidoDetalles;
    @NonNull public final LinearLayout llContenidoResumenRendicion;
    @NonNull public final LinearLayout loDevueltos;
    @NonNull public final LinearLayout loEntregados;
    @NonNull public final LinearLayout loPagos;
    @NonNull public final LinearLayout loProductos;
    @NonNull public final LinearLayout loSolicitados;
    /**
     * items, itemsDevueltos, itemsEntregados and itemsSolicitados each pair with a Title view
     * declared next to it. In bind and in the constructor they appear in alphabetical order
     * instead, so reading the three lists side by side means matching entries by name, not by
     * position.
     */
    @NonNull public final TextView items;
    @NonNull public final TextView itemsDevueltos;
    @NonNull public final TextView itemsDevueltosTitle;
    @NonNull public final TextView itemsEntregados;
    @NonNull public final TextView itemsEntregadosTitle;
    @NonNull public final TextView itemsSolicitados;
    @NonNull public final TextView itemsSolicitadosTitle;
    @NonNull public final TextView itemsTitle;
    /**
     * The only ScrollView in the binding. A ScrollView subclass in the layout at
     * sv_scroll_productos would still pass the cast in bind. A HorizontalScrollView would not,
     * because that class does not extend ScrollView.
     */
    @NonNull public final ScrollView svScrollProductos;
    @NonNull public final TextView productosCant;
    @NonNull public final TextView productosDesc;
    @NonNull public final TextView productosRef;
    @NonNull public final TextView productosTitle;
    @NonNull public final TextView quienfirma;
    @NonNull public final TextView quienfirmaTitle;

    /**
     * The only fields typed as Button. Since Button extends TextView, code that needs only text
     * operations could treat them as TextView, but the cast in bind still demands a Button or a
     * subclass at these IDs.
     */
    @NonNull public final Button cambioEstadoFirmaBorrar;
    @NonNull public final Button cambioEstadoFirmaContinuar;
    @NonNull public final TextView cambioEstadoTile;
    /**
     * Typed as TableRow, which extends LinearLayout, so code can use it wherever a LinearLayout is
     * accepted. bind, however, requires the view at cambio_estado_tr to be a TableRow
     * specifically.
     */
    @NonNull public final TableRow cambioEstadoTr;

    @NonNull public final TextView cobros;
    @NonNull public final TextView cobrosTitle;
    @NonNull public final TextView documento;
    @NonNull public final TextView documentoTitle;
    /**
     * These fields are declared in an order that mixes titles, values and containers, while the
     * constructor and bind follow alphabetical order. loQuienFirma and loQuienFirmaEntidad are
     * bound to the IDs loQuienFirma and loQuienFirma_entidad; the second ID mixes camel case with
     * an underscore.
     */
    @NonNull public final TextView quienfirmaTitleEntidad;
    @NonNull public final LinearLayout loQuienFirma;
    @NonNull public final TextView quienfirmaValorEntidad;
    @NonNull public final LinearLayout loQuienFirmaEntidad;

    /**
     * Eight numbered groups, each made of a LinearLayout container, a title TextView and a value
     * TextView. They are bound to dato1_ll through dato8_ll, tv_dato1_title through tv_dato8_title
     * and tv_dato1_valor through tv_dato8_valor. They are separate fields, not arrays, so code
     * that fills them by index must map each number to its fields itself; for index 3 those are
     * dato3Ll, tvDato3Title and tvDato3Valor.
     */
    @NonNull public final LinearLayout dato1Ll;
    @NonNull public final LinearLayout dato2Ll;
    @NonNull public final LinearLayout dato3Ll;
    @NonNull public final LinearLayout dato4Ll;
    @NonNull public final LinearLayout dato5Ll;
    @NonNull public final LinearLayout dato6Ll;
    @NonNull public final LinearLayout dato7Ll;
    @NonNull public final LinearLayout dato8Ll;
    @NonNull public final TextView tvDato1Title;
    @NonNull public final TextView tvDato2Title;
    @NonNull public final TextView tvDato3Title;
    @NonNull public final TextView tvDato4Title;
    @NonNull public final TextView tvDato5Title;
    @NonNull public final TextView tvDato6Title;
    @NonNull public final TextView tvDato7Title;
    @NonNull public final TextView tvDato8Title;
    @NonNull public final TextView tvDato1Valor;
    @NonNull public final TextView tvDato2Valor;
    @NonNull public final TextView tvDato3Valor;
    @NonNull public final TextView tvDato4Valor;
    @NonNull public final TextView tvDato5Valor;
    @NonNull public final TextView tvDato6Valor;
    @NonNull public final TextView tvDato7Valor;
    @NonNull public final TextView tvDato8Valor;
    /**
     * Like every field here, this container must be present in the layout even if the screen later
     * hides it, because bind has no optional lookups.
     */
    @NonNull public final LinearLayout masDatosEntidad;

    /**
     * Typed as the imported AccordionView, the only field whose class comes from outside the
     * platform, androidx and Material Components libraries. The layout must declare that class, or
     * a subclass of it, at monbakeDataCustomDetail.
     */
    @NonNull public final AccordionView monbakeDataCustomDetail;
    /**
     * The RelativeLayout and the ImageView are bound to toggle_button_info and
     * toggle_button_info_image_view and are held as separate references. Setting an image or a
     * listener on one of them does nothing to the other through this class.
     */
    @NonNull public final RelativeLayout toggleButtonInfo;
    @NonNull public final ImageView toggleButtonInfoImageView;

    @NonNull public final FrameLayout frmSignatureLayout;
    @NonNull public final LinearLayout llSignatureToggle;
    /**
     * Written with the fully qualified name although GestureOverlayView is imported above; both
     * spellings refer to the same class, so the field, the constructor parameter and the cast in
     * bind all agree. GestureOverlayView is a FrameLayout subclass that records touch strokes
     * drawn over it.
     */
    @NonNull public final android.gesture.GestureOverlayView signaturePad;

    /**
     * resumenRendicionDatosDinamicos is bound as a plain LinearLayout; this class neither reads
     * nor adds any of its children.
     */
    @NonNull public final TextView tvTituloRecursosTransfTransporte;
    @NonNull public final TextView valorCobradoTitle;
    @NonNull public final TextView valorCobradoValue;
    @NonNull public final LinearLayout loValorCobradoMobake;
    @NonNull public final LinearLayout resumenRendicionDatosDinamicos;

    /**
     * Private, so only bind creates instances. The parameters follow the alphabetical order of the
     * field names, not the order in which the fields are declared above. Many adjacent parameters
     * share a type, such as runs of TextView, so a call that swaps two of them still compiles and
     * silently binds each field to the other's view. The argument list at the end of bind must
     * stay aligned with this list position by position.
     */
    private ActivityFirmaBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull LinearLayout aFirmaActionsContainer,
                                 @NonNull AppBarLayout aFirmaAppBar,
                                 @NonNull CardView aFirmaInfoCardView,
                                 @NonNull CardView aFirmaInfoCardViewRendicion,
                                 @NonNull LinearLayout aFirmaQuantityContainer,
                                 @NonNull Toolbar activityFirmasToolbar,
                                 @NonNull ImageView buttonInfoImageView,
                                 @NonNull Button cambioEstadoFirmaBorrar,
                                 @NonNull Button cambioEstadoFirmaContinuar,
                                 @NonNull TextView cambioEstadoTile,
                                 @NonNull TableRow cambioEstadoTr,
                                 @NonNull TextView cliente,
                                 @NonNull TextView clienteTitle,
                                 @NonNull TextView cobros,
                                 @NonNull TextView cobrosTitle,
                                 @NonNull LinearLayout dato1Ll,
                                 @NonNull LinearLayout dato2Ll,
                                 @NonNull LinearLayout dato3Ll,
                                 @NonNull LinearLayout dato4Ll,
                                 @NonNull LinearLayout dato5Ll,
                                 @NonNull LinearLayout dato6Ll,
                                 @NonNull LinearLayout dato7Ll,
                                 @NonNull LinearLayout dato8Ll,
                                 @NonNull TextView documento,
                                 @NonNull TextView documentoTitle,
                                 @NonNull TextView domicilio,
                                 @NonNull TextView domicilioTitle,
                                 @NonNull FrameLayout frmSignatureLayout,
                                 @NonNull TextView items,
                                 @NonNull TextView itemsDevueltos,
                                 @NonNull TextView itemsDevueltosTitle,
                                 @NonNull TextView itemsEntregados,
                                 @NonNull TextView itemsEntregadosTitle,
                                 @NonNull TextView itemsSolicitados,
                                 @NonNull TextView itemsSolicitadosTitle,
                                 @NonNull TextView itemsTitle,
                                 @NonNull LinearLayout llContenidoDetalles,
                                 @NonNull LinearLayout llContenidoResumenRendicion,
                                 @NonNull LinearLayout llSignatureToggle,
                                 @NonNull LinearLayout loDevueltos,
                                 @NonNull LinearLayout loEntregados,
                                 @NonNull LinearLayout loPagos,
                                 @NonNull LinearLayout loProductos,
                                 @NonNull LinearLayout loQuienFirma,
                                 @NonNull LinearLayout loQuienFirmaEntidad,
                                 @NonNull LinearLayout loSolicitados,
                                 @NonNull LinearLayout loValorCobradoMobake,
                                 @NonNull LinearLayout masDatosEntidad,
                                 @NonNull AccordionView monbakeDataCustomDetail,
                                 @NonNull TextView productosCant,
                                 @NonNull TextView productosDesc,
                                 @NonNull TextView productosRef,
                                 @NonNull TextView productosTitle,
                                 @NonNull TextView quienfirma,
                                 @NonNull TextView quienfirmaTitle,
                                 @NonNull TextView quienfirmaTitleEntidad,
                                 @NonNull TextView quienfirmaValorEntidad,
                                 @NonNull LinearLayout resumenRendicionDatosDinamicos,
                                 @NonNull android.gesture.GestureOverlayView signaturePad,
                                 @NonNull ScrollView svScrollProductos,
                                 @NonNull RelativeLayout toggleButtonInfo,
                                 @NonNull ImageView toggleButtonInfoImageView,
                                 @NonNull TextView tvDato1Title,
                                 @NonNull TextView tvDato1Valor,
                                 @NonNull TextView tvDato2Title,
                                 @NonNull TextView tvDato2Valor,
                                 @NonNull TextView tvDato3Title,
                                 @NonNull TextView tvDato3Valor,
                                 @NonNull TextView tvDato4Title,
                                 @NonNull TextView tvDato4Valor,
                                 @NonNull TextView tvDato5Title,
                                 @NonNull TextView tvDato5Valor,
                                 @NonNull TextView tvDato6Title,
                                 @NonNull TextView tvDato6Valor,
                                 @NonNull TextView tvDato7Title,
                                 @NonNull TextView tvDato7Valor,
                                 @NonNull TextView tvDato8Title,
                                 @NonNull TextView tvDato8Valor,
                                 @NonNull TextView tvTituloRecursosTransfTransporte,
                                 @NonNull TextView valorCobradoTitle,
                                 @NonNull TextView valorCobradoValue) {
        // Each assignment stores one reference unchanged. Every field is final, so this
        // constructor is the only place the fields are set, and Java requires each final field to
        // be assigned exactly once before the constructor returns; adding a field without an
        // assignment here is a compile error.
        this.rootView = rootView;
        this.aFirmaActionsContainer = aFirmaActionsContainer;
        this.aFirmaAppBar = aFirmaAppBar;
        this.aFirmaInfoCardView = aFirmaInfoCardView;
        this.aFirmaInfoCardViewRendicion = aFirmaInfoCardViewRendicion;
        this.aFirmaQuantityContainer = aFirmaQuantityContainer;
        this.activityFirmasToolbar = activityFirmasToolbar;
        this.buttonInfoImageView = buttonInfoImageView;
        this.cambioEstadoFirmaBorrar = cambioEstadoFirmaBorrar;
        this.cambioEstadoFirmaContinuar = cambioEstadoFirmaContinuar;
        this.cambioEstadoTile = cambioEstadoTile;
        this.cambioEstadoTr = cambioEstadoTr;
        this.cliente = cliente;
        this.clienteTitle = clienteTitle;
        this.cobros = cobros;
        this.cobrosTitle = cobrosTitle;
        // The eight dato containers are assigned in one run here. Their title and value views are
        // assigned further down in interleaved order, title then value for each index, following
        // the parameter order.
        this.dato1Ll = dato1Ll;
        this.dato2Ll = dato2Ll;
        this.dato3Ll = dato3Ll;
        this.dato4Ll = dato4Ll;
        this.dato5Ll = dato5Ll;
        this.dato6Ll = dato6Ll;
        this.dato7Ll = dato7Ll;
        this.dato8Ll = dato8Ll;
        this.documento = documento;
        this.documentoTitle = documentoTitle;
        this.domicilio = domicilio;
        this.domicilioTitle = domicilioTitle;
        this.frmSignatureLayout = frmSignatureLayout;
        this.items = items;
        this.itemsDevueltos = itemsDevueltos;
        this.itemsDevueltosTitle = itemsDevueltosTitle;
        this.itemsEntregados = itemsEntregados;
        this.itemsEntregadosTitle = itemsEntregadosTitle;
        this.itemsSolicitados = itemsSolicitados;
        this.itemsSolicitadosTitle = itemsSolicitadosTitle;
        this.itemsTitle = itemsTitle;
        this.llContenidoDetalles = llContenidoDetalles;
        this.llContenidoResumenRendicion = llContenidoResumenRendicion;
        this.llSignatureToggle = llSignatureToggle;
        this.loDevueltos = loDevueltos;
        this.loEntregados = loEntregados;
        this.loPagos = loPagos;
        this.loProductos = loProductos;
        this.loQuienFirma = loQuienFirma;
        this.loQuienFirmaEntidad = loQuienFirmaEntidad;
        this.loSolicitados = loSolicitados;
        this.loValorCobradoMobake = loValorCobradoMobake;
        this.masDatosEntidad = masDatosEntidad;
        this.monbakeDataCustomDetail = monbakeDataCustomDetail;
        this.productosCant = productosCant;
        this.productosDesc = productosDesc;
        this.productosRef = productosRef;
        this.productosTitle = productosTitle;
        this.quienfirma = quienfirma;
        this.quienfirmaTitle = quienfirmaTitle;
        this.quienfirmaTitleEntidad = quienfirmaTitleEntidad;
        this.quienfirmaValorEntidad = quienfirmaValorEntidad;
        this.resumenRendicionDatosDinamicos = resumenRendicionDatosDinamicos;
        // signaturePad sits between resumenRendicionDatosDinamicos and svScrollProductos in the
        // parameter list, which is the position at which bind must pass the gesture overlay.
        this.signaturePad = signaturePad;
        this.svScrollProductos = svScrollProductos;
        this.toggleButtonInfo = toggleButtonInfo;
        this.toggleButtonInfoImageView = toggleButtonInfoImageView;
        this.tvDato1Title = tvDato1Title;
        this.tvDato1Valor = tvDato1Valor;
        this.tvDato2Title = tvDato2Title;
        this.tvDato2Valor = tvDato2Valor;
        this.tvDato3Title = tvDato3Title;
        this.tvDato3Valor = tvDato3Valor;
        this.tvDato4Title = tvDato4Title;
        this.tvDato4Valor = tvDato4Valor;
        this.tvDato5Title = tvDato5Title;
        this.tvDato5Valor = tvDato5Valor;
        this.tvDato6Title = tvDato6Title;
        this.tvDato6Valor = tvDato6Valor;
        this.tvDato7Title = tvDato7Title;
        this.tvDato7Valor = tvDato7Valor;
        this.tvDato8Title = tvDato8Title;
        this.tvDato8Valor = tvDato8Valor;
        this.tvTituloRecursosTransfTransporte = tvTituloRecursosTransfTransporte;
        this.valorCobradoTitle = valorCobradoTitle;
        this.valorCobradoValue = valorCobradoValue;
    }

    /**
     * Satisfies ViewBinding.getRoot with a covariant ConstraintLayout return type, so callers get
     * the concrete class without casting. An activity commonly passes this root to setContentView
     * after inflating.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no ViewGroup from which to build LayoutParams for the root.
     * The layout_width, layout_height and other layout_ attributes on the root element are
     * therefore not applied, the root stays unattached, and the caller, such as an activity
     * passing it to setContentView, decides where it goes.
     */
    @NonNull
    public static ActivityFirmaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when attachToParent is true, the
     * addView call below dereferences it.
     */
    @NonNull
    public static ActivityFirmaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The inflater is always told not to attach, even when the caller asks to. Passing parent
        // still lets the inflater build LayoutParams of the parent's type for the root, so the
        // root keeps its layout_ attributes when it is added below.
        View root = inflater.inflate(R.layout.activity_firma, parent, false);
        if (attachToParent) {
            // addView uses the LayoutParams built during inflation, so the placement matches
            // letting the inflater attach. The returned root is the inflated view itself, whereas
            // an inflater that attaches returns the parent.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws only after the root has been added
        // to parent. A caller that catches the exception is left with the inflated tree still
        // attached.
        return bind(root);
    }

    /**
     * Finds each required view under rootView, which may come from inflate or from a tree inflated
     * elsewhere. Lookups run in alphabetical order of the field names, and the first lookup that
     * finds no view stops the method with a NullPointerException naming that ID. For example, if
     * both cliente and valor_cobrado_value are missing, the message names only cliente. A partly
     * bound instance is never returned.
     */
    @NonNull
    public static ActivityFirmaBinding bind(@NonNull View rootView) {
        // This first block names the ID local after the view and puts the found view in a local
        // with an LL suffix. Every later block uses an Id suffix for the ID local and names the
        // view local after its field, so this block is the one to watch when matching locals to
        // the final argument list.
        final int aFirmaActionsContainer = R.id.a_firma_actions_container;
        // findViewById checks rootView itself and then its descendants and returns the first
        // match, so if the layout reuses an ID in two places, only the first view found is bound.
        // The cast to LinearLayout runs before the null check, so a view of another class at this
        // ID throws ClassCastException rather than the missing-view error.
        LinearLayout aFirmaActionsContainerLL = (LinearLayout) rootView.findViewById(aFirmaActionsContainer);
        if (aFirmaActionsContainerLL == null) {
            // The ID is copied into a local named id before the message is built; it holds the
            // same value, so the message always names the ID that was just looked up.
            int id = aFirmaActionsContainer;
            // getResourceName turns the integer ID into package:type/entry form, so the message
            // for this block ends in id/a_firma_actions_container and points straight at the
            // layout entry to check. String.concat appends that name to the fixed prefix.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // AppBarLayout comes from the Material Components library. The layout must declare that
        // class or a subclass at a_firma_app_bar for the cast to pass.
        final int aFirmaAppBarId = R.id.a_firma_app_bar;
        AppBarLayout aFirmaAppBar = (AppBarLayout) rootView.findViewById(aFirmaAppBarId);
        if (aFirmaAppBar == null) {
            int id = aFirmaAppBarId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Both card lookups cast to the androidx CardView. a_firma_info_card_view and
        // a_firma_info_card_view_rendicion are distinct IDs, so each card is bound to its own
        // field even though the two share a type.
        final int aFirmaInfoCardViewId = R.id.a_firma_info_card_view;
        CardView aFirmaInfoCardView = (CardView) rootView.findViewById(aFirmaInfoCardViewId);
        if (aFirmaInfoCardView == null) {
            int id = aFirmaInfoCardViewId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int aFirmaInfoCardViewRendicionId = R.id.a_firma_info_card_view_rendicion;
        CardView aFirmaInfoCardViewRendicion = (CardView) rootView.findViewById(aFirmaInfoCardViewRendicionId);
        if (aFirmaInfoCardViewRendicion == null) {
            int id = aFirmaInfoCardViewRendicionId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int aFirmaQuantityContainerId = R.id.a_firma_quantity_container;
        LinearLayout aFirmaQuantityContainer = (LinearLayout) rootView.findViewById(aFirmaQuantityContainerId);
        if (aFirmaQuantityContainer == null) {
            int id = aFirmaQuantityContainerId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int activityFirmasToolbarId = R.id.activity_firmas_toolbar;
        Toolbar activityFirmasToolbar = (Toolbar) rootView.findViewById(activityFirmasToolbarId);
        if (activityFirmasToolbar == null) {
            int id = activityFirmasToolbarId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The ImageView cast accepts any ImageView subclass, so an ImageButton at
        // button_info_image_view would still bind, while a plain View would throw.
        final int buttonInfoImageViewId = R.id.button_info_image_view;
        ImageView buttonInfoImageView = (ImageView) rootView.findViewById(buttonInfoImageViewId);
        if (buttonInfoImageView == null) {
            int id = buttonInfoImageViewId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Both buttons are required. The message for a missing one names
        // cambio_estado_firma_borrar or cambio_estado_firma_continuar, so the two cases can be
        // told apart even though their blocks have the same shape.
        final int cambioEstadoFirmaBorrarId = R.id.cambio_estado_firma_borrar;
        Button cambioEstadoFirmaBorrar = (Button) rootView.findViewById(cambioEstadoFirmaBorrarId);
        if (cambioEstadoFirmaBorrar == null) {
            int id = cambioEstadoFirmaBorrarId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int cambioEstadoFirmaContinuarId = R.id.cambio_estado_firma_continuar;
        Button cambioEstadoFirmaContinuar = (Button) rootView.findViewById(cambioEstadoFirmaContinuarId);
        if (cambioEstadoFirmaContinuar == null) {
            int id = cambioEstadoFirmaContinuarId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int cambioEstadoTileId = R.id.cambio_estado_tile;
        TextView cambioEstadoTile = (TextView) rootView.findViewById(cambioEstadoTileId);
        if (cambioEstadoTile == null) {
            int id = cambioEstadoTileId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // A plain LinearLayout at cambio_estado_tr would throw here, because the cast goes from
        // the parent class down to the subclass and a LinearLayout is not a TableRow.
        final int cambioEstadoTrId = R.id.cambio_estado_tr;
        TableRow cambioEstadoTr = (TableRow) rootView.findViewById(cambioEstadoTrId);
        if (cambioEstadoTr == null) {
            int id = cambioEstadoTrId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The value and title views of each pair are looked up in consecutive blocks, value first,
        // because cliente sorts before cliente_title. The same holds for cobros, documento,
        // domicilio and quienfirma.
        final int clienteId = R.id.cliente;
        TextView cliente = (TextView) rootView.findViewById(clienteId);
        if (cliente == null) {
            int id = clienteId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int clienteTitleId = R.id.cliente_title;
        TextView clienteTitle = (TextView) rootView.findViewById(clienteTitleId);
        if (clienteTitle == null) {
            int id = clienteTitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int cobrosId = R.id.cobros;
        TextView cobros = (TextView) rootView.findViewById(cobrosId);
        if (cobros == null) {
            int id = cobrosId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int cobrosTitleId = R.id.cobros_title;
        TextView cobrosTitle = (TextView) rootView.findViewById(cobrosTitleId);
        if (cobrosTitle == null) {
            int id = cobrosTitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The eight dato containers are looked up in one run before any of their title or value
        // views, which come much later among the tv_ IDs. A layout missing a whole group therefore
        // fails at that group's container first.
        final int dato1LlId = R.id.dato1_ll;
        LinearLayout dato1Ll = (LinearLayout) rootView.findViewById(dato1LlId);
        if (dato1Ll == null) {
            int id = dato1LlId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int dato2LlId = R.id.dato2_ll;
        LinearLayout dato2Ll = (LinearLayout) rootView.findViewById(dato2LlId);
        if (dato2Ll == null) {
            int id = dato2LlId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int dato3LlId = R.id.dato3_ll;
        LinearLayout dato3Ll = (LinearLayout) rootView.findViewById(dato3LlId);
        if (dato3Ll == null) {
            int id = dato3LlId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int dato4LlId = R.id.dato4_ll;
        LinearLayout dato4Ll = (LinearLayout) rootView.findViewById(dato4LlId);
        if (dato4Ll == null) {
            int id = dato4LlId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int dato5LlId = R.id.dato5_ll;
        LinearLayout dato5Ll = (LinearLayout) rootView.findViewById(dato5LlId);
        if (dato5Ll == null) {
            int id = dato5LlId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int dato6LlId = R.id.dato6_ll;
        LinearLayout dato6Ll = (LinearLayout) rootView.findViewById(dato6LlId);
        if (dato6Ll == null) {
            int id = dato6LlId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int dato7LlId = R.id.dato7_ll;
        LinearLayout dato7Ll = (LinearLayout) rootView.findViewById(dato7LlId);
        if (dato7Ll == null) {
            int id = dato7LlId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int dato8LlId = R.id.dato8_ll;
        LinearLayout dato8Ll = (LinearLayout) rootView.findViewById(dato8LlId);
        if (dato8Ll == null) {
            int id = dato8LlId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int documentoId = R.id.documento;
        TextView documento = (TextView) rootView.findViewById(documentoId);
        if (documento == null) {
            int id = documentoId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int documentoTitleId = R.id.documento_title;
        TextView documentoTitle = (TextView) rootView.findViewById(documentoTitleId);
        if (documentoTitle == null) {
            int id = documentoTitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int domicilioId = R.id.domicilio;
        TextView domicilio = (TextView) rootView.findViewById(domicilioId);
        if (domicilio == null) {
            int id = domicilioId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int domicilioTitleId = R.id.domicilio_title;
        TextView domicilioTitle = (TextView) rootView.findViewById(domicilioTitleId);
        if (domicilioTitle == null) {
            int id = domicilioTitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // frm_signature_layout sorts under f, so it is checked right after the domicilio pair and
        // well before ll_signature_toggle and signaturePad, which are declared next to it in the
        // field list.
        final int frmSignatureLayoutId = R.id.frm_signature_layout;
        FrameLayout frmSignatureLayout = (FrameLayout) rootView.findViewById(frmSignatureLayoutId);
        if (frmSignatureLayout == null) {
            int id = frmSignatureLayoutId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // items and its devueltos, entregados and solicitados variants are each checked value then
        // title. The plain items_title comes last because it sorts after items_solicitados_title.
        final int itemsId = R.id.items;
        TextView items = (TextView) rootView.findViewById(itemsId);
        if (items == null) {
            int id = itemsId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int itemsDevueltosId = R.id.items_devueltos;
        TextView itemsDevueltos = (TextView) rootView.findViewById(itemsDevueltosId);
        if (itemsDevueltos == null) {
            int id = itemsDevueltosId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int itemsDevueltosTitleId = R.id.items_devueltos_title;
        TextView itemsDevueltosTitle = (TextView) rootView.findViewById(itemsDevueltosTitleId);
        if (itemsDevueltosTitle == null) {
            int id = itemsDevueltosTitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int itemsEntregadosId = R.id.items_entregados;
        TextView itemsEntregados = (TextView) rootView.findViewById(itemsEntregadosId);
        if (itemsEntregados == null) {
            int id = itemsEntregadosId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int itemsEntregadosTitleId = R.id.items_entregados_title;
        TextView itemsEntregadosTitle = (TextView) rootView.findViewById(itemsEntregadosTitleId);
        if (itemsEntregadosTitle == null) {
            int id = itemsEntregadosTitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int itemsSolicitadosId = R.id.items_solicitados;
        TextView itemsSolicitados = (TextView) rootView.findViewById(itemsSolicitadosId);
        if (itemsSolicitados == null) {
            int id = itemsSolicitadosId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int itemsSolicitadosTitleId = R.id.items_solicitados_title;
        TextView itemsSolicitadosTitle = (TextView) rootView.findViewById(itemsSolicitadosTitleId);
        if (itemsSolicitadosTitle == null) {
            int id = itemsSolicitadosTitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int itemsTitleId = R.id.items_title;
        TextView itemsTitle = (TextView) rootView.findViewById(itemsTitleId);
        if (itemsTitle == null) {
            int id = itemsTitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The ll_ lookups run in the order llContenidoDetalles, llContenidoResumenRendicion,
        // llSignatureToggle, the same order as their constructor positions.
        final int llContenidoDetallesId = R.id.ll_contenido_detalles;
        LinearLayout llContenidoDetalles = (LinearLayout) rootView.findViewById(llContenidoDetallesId);
        if (llContenidoDetalles == null) {
            int id = llContenidoDetallesId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int llContenidoResumenRendicionId = R.id.ll_contenido_resumen_rendicion;
        LinearLayout llContenidoResumenRendicion = (LinearLayout) rootView.findViewById(llContenidoResumenRendicionId);
        if (llContenidoResumenRendicion == null) {
            int id = llContenidoResumenRendicionId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int llSignatureToggleId = R.id.ll_signature_toggle;
        LinearLayout llSignatureToggle = (LinearLayout) rootView.findViewById(llSignatureToggleId);
        if (llSignatureToggle == null) {
            int id = llSignatureToggleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The lo-prefixed IDs are camel case, unlike most IDs in this method, so their layout
        // entries use names such as loDevueltos with no underscores. Renaming one in the layout
        // means updating the matching R.id constant here.
        final int loDevueltosId = R.id.loDevueltos;
        LinearLayout loDevueltos = (LinearLayout) rootView.findViewById(loDevueltosId);
        if (loDevueltos == null) {
            int id = loDevueltosId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int loEntregadosId = R.id.loEntregados;
        LinearLayout loEntregados = (LinearLayout) rootView.findViewById(loEntregadosId);
        if (loEntregados == null) {
            int id = loEntregadosId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int loPagosId = R.id.loPagos;
        LinearLayout loPagos = (LinearLayout) rootView.findViewById(loPagosId);
        if (loPagos == null) {
            int id = loPagosId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int loProductosId = R.id.loProductos;
        LinearLayout loProductos = (LinearLayout) rootView.findViewById(loProductosId);
        if (loProductos == null) {
            int id = loProductosId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int loQuienFirmaId = R.id.loQuienFirma;
        LinearLayout loQuienFirma = (LinearLayout) rootView.findViewById(loQuienFirmaId);
        if (loQuienFirma == null) {
            int id = loQuienFirmaId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // loQuienFirma_entidad is the one ID that mixes camel case with an underscore, and its
        // R.id constant keeps that exact spelling.
        final int loQuienFirmaEntidadId = R.id.loQuienFirma_entidad;
        LinearLayout loQuienFirmaEntidad = (LinearLayout) rootView.findViewById(loQuienFirmaEntidadId);
        if (loQuienFirmaEntidad == null) {
            int id = loQuienFirmaEntidadId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int loSolicitadosId = R.id.loSolicitados;
        LinearLayout loSolicitados = (LinearLayout) rootView.findViewById(loSolicitadosId);
        if (loSolicitados == null) {
            int id = loSolicitadosId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int loValorCobradoMobakeId = R.id.loValorCobradoMobake;
        LinearLayout loValorCobradoMobake = (LinearLayout) rootView.findViewById(loValorCobradoMobakeId);
        if (loValorCobradoMobake == null) {
            int id = loValorCobradoMobakeId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int masDatosEntidadId = R.id.mas_datos_entidad;
        LinearLayout masDatosEntidad = (LinearLayout) rootView.findViewById(masDatosEntidadId);
        if (masDatosEntidad == null) {
            int id = masDatosEntidadId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The inflater creates whatever class the layout names at monbakeDataCustomDetail, and
        // this cast accepts only AccordionView or a subclass, so the layout tag and the import
        // must name the same class.
        final int monbakeDataCustomDetailId = R.id.monbakeDataCustomDetail;
        AccordionView monbakeDataCustomDetail = (AccordionView) rootView.findViewById(monbakeDataCustomDetailId);
        if (monbakeDataCustomDetail == null) {
            int id = monbakeDataCustomDetailId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int productosCantId = R.id.productos_cant;
        TextView productosCant = (TextView) rootView.findViewById(productosCantId);
        if (productosCant == null) {
            int id = productosCantId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int productosDescId = R.id.productos_desc;
        TextView productosDesc = (TextView) rootView.findViewById(productosDescId);
        if (productosDesc == null) {
            int id = productosDescId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int productosRefId = R.id.productos_ref;
        TextView productosRef = (TextView) rootView.findViewById(productosRefId);
        if (productosRef == null) {
            int id = productosRefId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int productosTitleId = R.id.productos_title;
        TextView productosTitle = (TextView) rootView.findViewById(productosTitleId);
        if (productosTitle == null) {
            int id = productosTitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int quienfirmaId = R.id.quienfirma;
        TextView quienfirma = (TextView) rootView.findViewById(quienfirmaId);
        if (quienfirma == null) {
            int id = quienfirmaId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int quienfirmaTitleId = R.id.quienfirma_title;
        TextView quienfirmaTitle = (TextView) rootView.findViewById(quienfirmaTitleId);
        if (quienfirmaTitle == null) {
            int id = quienfirmaTitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int quienfirmaTitleEntidadId = R.id.quienfirma_title_entidad;
        TextView quienfirmaTitleEntidad = (TextView) rootView.findViewById(quienfirmaTitleEntidadId);
        if (quienfirmaTitleEntidad == null) {
            int id = quienfirmaTitleEntidadId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int quienfirmaValorEntidadId = R.id.quienfirma_valor_entidad;
        TextView quienfirmaValorEntidad = (TextView) rootView.findViewById(quienfirmaValorEntidadId);
        if (quienfirmaValorEntidad == null) {
            int id = quienfirmaValorEntidadId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // This container is found by ID like any other view. The method does not look at its
        // children, so views added to it later need references held by whoever adds them.
        final int resumenRendicionDatosDinamicosId = R.id.resumen_rendicion_datos_dinamicos;
        LinearLayout resumenRendicionDatosDinamicos = (LinearLayout) rootView.findViewById(resumenRendicionDatosDinamicosId);
        if (resumenRendicionDatosDinamicos == null) {
            int id = resumenRendicionDatosDinamicosId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int signaturePadId = R.id.signaturePad;
        // The cast is split across two lines and uses the fully qualified name of the imported
        // class. A plain FrameLayout at signaturePad would fail the cast, since FrameLayout is the
        // superclass of GestureOverlayView, not a subtype of it.
        android.gesture.GestureOverlayView signaturePad =
                (android.gesture.GestureOverlayView) rootView.findViewById(signaturePadId);
        if (signaturePad == null) {
            int id = signaturePadId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int svScrollProductosId = R.id.sv_scroll_productos;
        ScrollView svScrollProductos = (ScrollView) rootView.findViewById(svScrollProductosId);
        if (svScrollProductos == null) {
            int id = svScrollProductosId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // toggle_button_info must be a RelativeLayout; a ConstraintLayout or LinearLayout here,
        // though also a ViewGroup, fails the cast.
        final int toggleButtonInfoId = R.id.toggle_button_info;
        RelativeLayout toggleButtonInfo = (RelativeLayout) rootView.findViewById(toggleButtonInfoId);
        if (toggleButtonInfo == null) {
            int id = toggleButtonInfoId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int toggleButtonInfoImageViewId = R.id.toggle_button_info_image_view;
        ImageView toggleButtonInfoImageView = (ImageView) rootView.findViewById(toggleButtonInfoImageViewId);
        if (toggleButtonInfoImageView == null) {
            int id = toggleButtonInfoImageViewId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The dato title and value lookups interleave by index, title first, because
        // tv_dato1_title sorts before tv_dato1_valor and both sort before tv_dato2_title. For
        // group 5 the order is tv_dato5_title then tv_dato5_valor, so a layout missing both of a
        // group's text views reports the title.
        final int tvDato1TitleId = R.id.tv_dato1_title;
        TextView tvDato1Title = (TextView) rootView.findViewById(tvDato1TitleId);
        if (tvDato1Title == null) {
            int id = tvDato1TitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int tvDato1ValorId = R.id.tv_dato1_valor;
        TextView tvDato1Valor = (TextView) rootView.findViewById(tvDato1ValorId);
        if (tvDato1Valor == null) {
            int id = tvDato1ValorId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int tvDato2TitleId = R.id.tv_dato2_title;
        TextView tvDato2Title = (TextView) rootView.findViewById(tvDato2TitleId);
        if (tvDato2Title == null) {
            int id = tvDato2TitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int tvDato2ValorId = R.id.tv_dato2_valor;
        TextView tvDato2Valor = (TextView) rootView.findViewById(tvDato2ValorId);
        if (tvDato2Valor == null) {
            int id = tvDato2ValorId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int tvDato3TitleId = R.id.tv_dato3_title;
        TextView tvDato3Title = (TextView) rootView.findViewById(tvDato3TitleId);
        if (tvDato3Title == null) {
            int id = tvDato3TitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int tvDato3ValorId = R.id.tv_dato3_valor;
        TextView tvDato3Valor = (TextView) rootView.findViewById(tvDato3ValorId);
        if (tvDato3Valor == null) {
            int id = tvDato3ValorId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int tvDato4TitleId = R.id.tv_dato4_title;
        TextView tvDato4Title = (TextView) rootView.findViewById(tvDato4TitleId);
        if (tvDato4Title == null) {
            int id = tvDato4TitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int tvDato4ValorId = R.id.tv_dato4_valor;
        TextView tvDato4Valor = (TextView) rootView.findViewById(tvDato4ValorId);
        if (tvDato4Valor == null) {
            int id = tvDato4ValorId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int tvDato5TitleId = R.id.tv_dato5_title;
        TextView tvDato5Title = (TextView) rootView.findViewById(tvDato5TitleId);
        if (tvDato5Title == null) {
            int id = tvDato5TitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int tvDato5ValorId = R.id.tv_dato5_valor;
        TextView tvDato5Valor = (TextView) rootView.findViewById(tvDato5ValorId);
        if (tvDato5Valor == null) {
            int id = tvDato5ValorId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int tvDato6TitleId = R.id.tv_dato6_title;
        TextView tvDato6Title = (TextView) rootView.findViewById(tvDato6TitleId);
        if (tvDato6Title == null) {
            int id = tvDato6TitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int tvDato6ValorId = R.id.tv_dato6_valor;
        TextView tvDato6Valor = (TextView) rootView.findViewById(tvDato6ValorId);
        if (tvDato6Valor == null) {
            int id = tvDato6ValorId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int tvDato7TitleId = R.id.tv_dato7_title;
        TextView tvDato7Title = (TextView) rootView.findViewById(tvDato7TitleId);
        if (tvDato7Title == null) {
            int id = tvDato7TitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int tvDato7ValorId = R.id.tv_dato7_valor;
        TextView tvDato7Valor = (TextView) rootView.findViewById(tvDato7ValorId);
        if (tvDato7Valor == null) {
            int id = tvDato7ValorId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int tvDato8TitleId = R.id.tv_dato8_title;
        TextView tvDato8Title = (TextView) rootView.findViewById(tvDato8TitleId);
        if (tvDato8Title == null) {
            int id = tvDato8TitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int tvDato8ValorId = R.id.tv_dato8_valor;
        TextView tvDato8Valor = (TextView) rootView.findViewById(tvDato8ValorId);
        if (tvDato8Valor == null) {
            int id = tvDato8ValorId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // tv_titulo_recursos_transf_transporte sorts after every tv_dato ID, so it is checked only
        // once all sixteen dato text views have been found.
        final int tvTituloRecursosTransfTransporteId = R.id.tv_titulo_recursos_transf_transporte;
        TextView tvTituloRecursosTransfTransporte = (TextView) rootView.findViewById(tvTituloRecursosTransfTransporteId);
        if (tvTituloRecursosTransfTransporte == null) {
            int id = tvTituloRecursosTransfTransporteId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int valorCobradoTitleId = R.id.valor_cobrado_title;
        TextView valorCobradoTitle = (TextView) rootView.findViewById(valorCobradoTitleId);
        if (valorCobradoTitle == null) {
            int id = valorCobradoTitleId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // This is the last lookup. Reaching the return below means every required child view
        // exists and has its declared class; only the cast of the root is still pending.
        final int valorCobradoValueId = R.id.valor_cobrado_value;
        TextView valorCobradoValue = (TextView) rootView.findViewById(valorCobradoValueId);
        if (valorCobradoValue == null) {
            int id = valorCobradoValueId;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root is cast to ConstraintLayout here, after all child lookups, so a wrong root
        // class throws ClassCastException only when every child is present. The arguments must
        // follow the constructor's parameter order exactly, with aFirmaActionsContainerLL filling
        // the first view parameter. Swapping two TextViews here would compile and bind the wrong
        // views.
        return new ActivityFirmaBinding((ConstraintLayout) rootView, aFirmaActionsContainerLL, aFirmaAppBar,
                aFirmaInfoCardView, aFirmaInfoCardViewRendicion, aFirmaQuantityContainer, activityFirmasToolbar,
                buttonInfoImageView, cambioEstadoFirmaBorrar, cambioEstadoFirmaContinuar, cambioEstadoTile,
                cambioEstadoTr, cliente, clienteTitle, cobros, cobrosTitle, dato1Ll, dato2Ll, dato3Ll, dato4Ll,
                dato5Ll, dato6Ll, dato7Ll, dato8Ll, documento, documentoTitle, domicilio, domicilioTitle,
                frmSignatureLayout, items, itemsDevueltos, itemsDevueltosTitle, itemsEntregados, itemsEntregadosTitle,
                itemsSolicitados, itemsSolicitadosTitle, itemsTitle, llContenidoDetalles, llContenidoResumenRendicion,
                llSignatureToggle, loDevueltos, loEntregados, loPagos, loProductos, loQuienFirma, loQuienFirmaEntidad,
                loSolicitados, loValorCobradoMobake, masDatosEntidad, monbakeDataCustomDetail, productosCant, productosDesc,
                productosRef, productosTitle, quienfirma, quienfirmaTitle, quienfirmaTitleEntidad, quienfirmaValorEntidad,
                resumenRendicionDatosDinamicos, signaturePad, svScrollProductos, toggleButtonInfo, toggleButtonInfoImageView,
                tvDato1Title, tvDato1Valor, tvDato2Title, tvDato2Valor, tvDato3Title, tvDato3Valor, tvDato4Title, tvDato4Valor,
                tvDato5Title, tvDato5Valor, tvDato6Title, tvDato6Valor, tvDato7Title, tvDato7Valor, tvDato8Title, tvDato8Valor,
                tvTituloRecursosTransfTransporte, valorCobradoTitle, valorCobradoValue);
    }
}
