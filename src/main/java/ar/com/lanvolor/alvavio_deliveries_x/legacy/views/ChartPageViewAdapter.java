/*
 * Feeds a RecyclerView two gauge cards: battery level and battery temperature. The constructor
 * reads both values from Bateria once and stores them as GaugeData entries. After that the list is
 * fixed at two items, so the values shown do not refresh while this adapter lives.
 * onBindViewHolder copies each entry's title and current value into the item_chart views and the
 * CustomGauge.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Bateria;

import java.util.ArrayList;

import pl.pawelkleczkowski.customgauge.CustomGauge;

public class ChartPageViewAdapter extends RecyclerView.Adapter<ChartPageViewAdapter.MyViewHolder> {

    /**
     * Holds exactly two entries, added in the constructor and never removed or appended
     * afterwards.
     */
    private ArrayList<GaugeData> arrayList = new ArrayList<>();
    /**
     * Kept for layout inflation in onCreateViewHolder.
     */
    private Context c;

    public ChartPageViewAdapter(Context c){
        this.c = c;

        // Battery gauge: range 0 to 100, current value from Bateria.getPorcenBat, one colour for
        // start and end, and shown with a percent sign.
        arrayList.add(new GaugeData(
                c.getResources().getString(R.string.txt_nivel_bateria),
                0, 100, Bateria.getPorcenBat(c),
                c.getResources().getColor(R.color.colorBlueLight_x),
                c.getResources().getColor(R.color.colorBlueLight_x),
                true
        ));
        // Temperature gauge: the raw Bateria.getTempBat value is divided by 10 and rounded. For
        // example, 315 becomes 31.5 and rounds to 32. It is shown without a percent sign.
        arrayList.add(new GaugeData(
                c.getResources().getString(R.string.txt_temperatura_bateria),
                0, 100, Math.round(Bateria.getTempBat(c, 0) / 10.0f),
                c.getResources().getColor(R.color.colorYellow_x),
                c.getResources().getColor(R.color.rojo_claro),
                false
        ));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        LayoutInflater layoutInflater = LayoutInflater.from(c);
        // Passing the parent with attachToRoot false gives the item layout params while
        // RecyclerView attaches the view itself.
        View v = layoutInflater.inflate(R.layout.item_chart, viewGroup, false);
        return  (new MyViewHolder(v));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder vh, int pos){

        // pos ranges over 0 and 1, since getItemCount always reports the two entries.
        GaugeData g = arrayList.get(pos);

        vh.tvName.setText(g.getTitle());
        vh.chart.setValue(g.getCurValue());
        // The percent flag only changes the suffix. For example, battery 85 shows "85%" while
        // temperature 32 shows "32".
        vh.tvValue.setText(g.getCurValue() + ((g.isPercentFtm()) ? "%": ""));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. It caches the
     * three item views, looked up once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvValue;
        CustomGauge chart;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.item_chart_tittle);
            tvValue = itemView.findViewById(R.id.item_chart_gauge_value);
            chart = itemView.findViewById(R.id.item_chart_gauge);

        }
    }

    /**
     * A mutable value holder for one gauge card. It is non-static, so instances are created
     * through an adapter instance.
     */
    public class GaugeData extends Object {

        private String title;
        private int minValue;
        private int maxValue;
        private int curValue;
        private int colStart;
        private int colEnd;
        /**
         * When true, the bound value text gets a trailing "%".
         */
        private boolean percentFtm;

        public GaugeData(String title, int minValue, int maxValue, int curValue, int colStart, int colEnd, boolean percentFtm) {
            this.title = title;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.curValue = curValue;
            this.colStart = colStart;
            this.colEnd = colEnd;
            this.percentFtm = percentFtm;
        }

        public boolean isPercentFtm() {
            return percentFtm;
        }

        public void setPercentFtm(boolean percentFtm) {
            this.percentFtm = percentFtm;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getMinValue() {
            return minValue;
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public int getCurValue() {
            return curValue;
        }

        public void setCurValue(int curValue) {
            this.curValue = curValue;
        }

        public int getColStart() {
            return colStart;
        }

        public void setColStart(int colStart) {
            this.colStart = colStart;
        }

        public int getColEnd() {
            return colEnd;
        }

        public void setColEnd(int colEnd) {
            this.colEnd = colEnd;
        }
    }
}
