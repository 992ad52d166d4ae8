/*
 * Builds a summary screen of collected amounts and of agreed versus actual counts for one trip.
 * onCreate sets the shared sizes, fonts, number formats and color palette, shows the trip and day
 * ids taken from the intent, then asks the presenter for the trip's totals. The presenter calls
 * back setContent, which appends headers, two-column rows, footers, separator lines and pie charts
 * to one vertical container, so the order of the add calls is the order on screen. The static
 * layout values must be set in onCreate before any add method runs, because every one of those
 * methods reads them.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Liquidacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TotalCantidad;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_transaccional.TransaccionalResumenInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_transaccional.TransaccionalResumenView;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_transaccional.TransaccionalResumenPresenter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ResumenTransaccional extends AppCompatActivity implements TransaccionalResumenView {

    private LinearLayout llResumen;
    /**
     * Slice palette shared by every chart. Slices take these six colors in list order, and the
     * chart library cycles through the list again when a chart has more than six slices.
     */
    private static ArrayList<Integer> colors;
    private static NumberFormat formatoImporte, formatoNumero;
    private static Typeface fontRegular;
    /**
     * Pixel values converted from dp in onCreate: padding 4dp, column width 120dp, chart height
     * 250dp.
     */
    private static int padding, nWidth, altoGrafico;
    private static LinearLayout.LayoutParams layoutParams;
    /**
     * Set by setIdViaje and read in onCreate as the trip whose totals are requested.
     */
    private int idViaje;

    /**
     * Needs setContentView to have run first because it looks up the label view. An id of 15
     * displays "Viaje: 15".
     */
    public void setIdViaje(int idViaje) {
        this.idViaje = idViaje;
        ((TextView) findViewById(R.id.resumen_cobros_viaje)).setText(String.format("Viaje: %d", idViaje));
    }
    /**
     * Only displays the day id; it is not stored anywhere.
     */
    public void setIdJornada(int idJornada) {
        ((TextView) findViewById(R.id.resumen_cobros_jornada)).setText(String.format("Jornada: %d", idJornada));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumen_transaccional);

        padding = Utils.dpToPx(4);
        nWidth = Utils.dpToPx(120);
        altoGrafico = Utils.dpToPx(250);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        fontRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        formatoImporte = NumberFormat.getCurrencyInstance();
        formatoNumero = NumberFormat.getNumberInstance();

        colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.colorBlueLight_x));
        colors.add(getResources().getColor(R.color.colorYellow_x));
        colors.add(getResources().getColor(R.color.colorYellowLight_x));
        colors.add(getResources().getColor(R.color.gris_intermedio));
        colors.add(getResources().getColor(R.color.colorBlue_x));
        colors.add(getResources().getColor(R.color.red));

        llResumen = (LinearLayout) findViewById(R.id.ll_resumen_totales);
        // A missing extra defaults to 0, so trip 0 is requested and shown.
        setIdViaje(getIntent().getIntExtra("IdViaje", 0));
        setIdJornada(getIntent().getIntExtra("IdJornada", 0));
        TransaccionalResumenPresenter f_presenter = new TransaccionalResumenPresenter(this, new TransaccionalResumenInteractor());
        // Runs after idViaje is set; results arrive later through setContent, or through setError.
        f_presenter.GetTotalData(idViaje);
    }



    /**
     * Makes one slice per pair, labeled by its first value and sized by its second, with the loop
     * index stored as the entry's data. The chart is appended below the current content and
     * followed by a rule with 40px top and 90px bottom margins.
     */
    private void addGrafico(List<Pair<String,Float>> datos, String titulo) {
        PieChart chartCobros = new PieChart(this);
        chartCobros.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altoGrafico));
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<PieEntry> entries = new ArrayList<>();
        for(int i = 0; i < datos.size(); i++) {
            labels.add(datos.get(i).first);
            entries.add(new PieEntry(datos.get(i).second, datos.get(i).first, i));
        }

        PieDataSet dataSet = new PieDataSet(entries,"");
        dataSet.setColors(colors);

        Description description = new Description();
        description.setText(titulo);


        rellenoGrafico(chartCobros, new PieData(dataSet), description);
        llResumen.addView(chartCobros);
        addLine(0, 40, 0, 90);
    }

    private void rellenoGrafico(PieChart chart, PieData dataSet, Description description) {
        chart.setData(dataSet);
        // Slices show their share of the total rather than raw values: amounts of 300 and 100
        // display as 75% and 25%.
        chart.setUsePercentValues(true);
        chart.setDescription(description);
        chart.animateXY(1000, 1000);
    }

    /**
     * Gray title bar that opens each section of the summary.
     */
    private void addHeader(String label) {
        TextView tvHeader = new TextView(this);
        tvHeader.setMinWidth(150);
        tvHeader.setPadding(padding, padding, padding, padding);
        tvHeader.setBackgroundColor(getResources().getColor(R.color.gris_intermedio));
        tvHeader.setTextColor(getResources().getColor(R.color.white));
        tvHeader.setTypeface(fontRegular);
        tvHeader.setTextSize(16);
        tvHeader.setText(label);
        // The view must be added before the margin line, because addView is what assigns the
        // LinearLayout params that the line then casts and gives 40px top and 80px bottom margins.
        llResumen.addView(tvHeader);
        ((LinearLayout.LayoutParams)tvHeader.getLayoutParams()).setMargins(0, 40, 0 ,80);
    }

    /**
     * Two fixed-width columns of nWidth each: the label sits on the left and the value is
     * right-aligned in the second column.
     */
    private void addRow(String label, String value) {
        LinearLayout llLinea = new LinearLayout(this);
        llLinea.setOrientation(LinearLayout.HORIZONTAL);
        llLinea.setLayoutParams(layoutParams);
        llResumen.addView(llLinea);

        TextView tvLinea = new TextView(this);
        tvLinea.setWidth(nWidth);
        tvLinea.setPadding(padding, padding, padding, padding);
        tvLinea.setTextColor(getResources().getColor(R.color.gris_oscuro));
        tvLinea.setTypeface(fontRegular);
        tvLinea.setTextSize(15);
        tvLinea.setText(label);
        llLinea.addView(tvLinea);

        tvLinea = new TextView(this);
        tvLinea.setWidth(nWidth);
        tvLinea.setGravity(Gravity.RIGHT);
        tvLinea.setPadding(padding, padding, padding, padding);
        tvLinea.setTextColor(getResources().getColor(R.color.gris_oscuro));
        tvLinea.setTypeface(fontRegular);
        tvLinea.setTextSize(15);
        tvLinea.setText(value);
        llLinea.addView(tvLinea);
    }

    /**
     * Full-width rule 2px tall, with margins given in pixels.
     */
    private void addLine(int lft, int top, int rgt, int bottom){
        View vwLinea = new View(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        linearParams.setMargins(lft, top, rgt, bottom);
        vwLinea.setLayoutParams(linearParams);
        vwLinea.setBackgroundColor(getResources().getColor(R.color.gris_intermedio));
        llResumen.addView(vwLinea);
    }

    /**
     * Same 2px rule without margins; used by addFooter to separate the rows from the total.
     */
    private void addLine(){
        View vwLinea = new View(this);
        vwLinea.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        vwLinea.setBackgroundColor(getResources().getColor(R.color.gris_intermedio));
        llResumen.addView(vwLinea);
    }

    /**
     * A rule followed by a smaller 13sp row whose value is drawn in blue.
     */
    private void addFooter(String label, String value) {
        addLine();
        LinearLayout llLinea = new LinearLayout(this);
        llLinea.setOrientation(LinearLayout.HORIZONTAL);
        llLinea.setLayoutParams(layoutParams);
        llResumen.addView(llLinea);

        TextView tvLinea = new TextView(this);
        tvLinea.setWidth(nWidth);
        tvLinea.setPadding(padding, padding, padding, padding);
        tvLinea.setTextColor(getResources().getColor(R.color.gris_oscuro));
        tvLinea.setTypeface(fontRegular);
        tvLinea.setTextSize(13);
        tvLinea.setText(label);
        llLinea.addView(tvLinea);

        tvLinea = new TextView(this);
        tvLinea.setWidth(nWidth);
        tvLinea.setGravity(Gravity.RIGHT);
        tvLinea.setPadding(padding, padding, padding, padding);
        tvLinea.setTextColor(getResources().getColor(R.color.azul_x));
        tvLinea.setTypeface(fontRegular);
        tvLinea.setTextSize(13);
        tvLinea.setText(value);
        llLinea.addView(tvLinea);
    }

    @Override
    public void setContent(List<TotalCantidad> totalesCantidad, List<Liquidacion> totalesImporte, double totalGeneral) {
        // Draws the collections section, with one row per payment line and its total, then one
        // section per order type.
        addHeader("Cobros Realizados");
        List<Pair<String,Float>> datos = new ArrayList<>();
        for (Liquidacion objImporte : totalesImporte) {
            addRow(objImporte.getDescripcion(), formatoImporte.format(objImporte.getCantidadPactada()));
            datos.add(new Pair(objImporte.getDescripcion(), (float)objImporte.getCantidadPactada()));
        }
        addFooter("TOTAL", formatoImporte.format(totalGeneral));
        // The total footer is always drawn, but the chart only when at least one payment line
        // exists.
        if (datos.size() > 0)
            addGrafico(datos, "Cobros Realizados");

        for (TotalCantidad objCantidad : totalesCantidad) {
            // A type of "D" or an empty type is labeled "Entregas"; any other value is labeled
            // "Recolecciones".
            addHeader(objCantidad.getTipoOrden().equals("D") || objCantidad.getTipoOrden().equals("") ? "Entregas" : "Recolecciones");
            // Muestra el pactado
            addRow("Pactado", objCantidad.getCantidadPactada() != 0 ? formatoNumero.format(objCantidad.getCantidadPactada()): "-");
            // Muestra el real
            addRow("Real", objCantidad.getCantidadReal() != 0 ? formatoNumero.format(objCantidad.getCantidadReal()) : "-");
            // An empty footer adds only the rule and a blank row under the counts.
            addFooter("", "");
            // Genero Grafico Pactado vs Real
            List<Pair<String,Float>> dat = new ArrayList<>();
            // Chart of agreed versus actual: 8 agreed and 6 actual show as 57.1% and 42.9%.
            dat.add(new Pair("Pactado", (float)objCantidad.getCantidadPactada()));
            dat.add(new Pair("Real", (float)objCantidad.getCantidadReal()));
            if (dat.size() > 0)
                addGrafico(dat, objCantidad.getTipoOrden().equals("D") || objCantidad.getTipoOrden().equals("") ? "Entregas" : "Recolecciones");
        }
    }
    @Override
    public void setError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
    @Override
    public void showProgress() {
        // The loader is part of the inflated layout and is only shown or hidden here.
        findViewById(R.id.resumen_cobros_loader).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.resumen_cobros_loader).setVisibility(View.GONE);
    }

}
