/*
 * Binds each EstadoRuta in the given list to a row through Holder.setContent. The route is read
 * from activity.route when the row is tapped, not when it is bound, so a row bound before the
 * route is set still works once the route exists.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.rutas.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ar.com.lanvolor.alvavio_deliveries_x.databinding.ItemRouteStateBinding
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.EstadoRuta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.rutas.RouteStateActivity

/**
 * One row per state the route may move to: its colour and description. A tap asks the activity
 * to move its route to that state.
 */
class RouteStateAdapter(
    private val activity: RouteStateActivity,
    private val states: List<EstadoRuta>
) : RecyclerView.Adapter<RouteStateAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemRouteStateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.setContent(states[position])
    }

    override fun getItemCount() = states.size

    inner class Holder(private val binding: ItemRouteStateBinding) : RecyclerView.ViewHolder(binding.root) {

        fun setContent(estado: EstadoRuta) {
            binding.estadoTextEstado.text = estado.Descripcion
            // mutate() gives this row's flag its own drawable state, so setting its colour does
            // not recolour other views that share the same background. Any failure here, such as
            // an unreadable Color or a background that is not a GradientDrawable, falls to the
            // catch, which sets the flag to transparent.
            try {
                (binding.estadoBackgroundBandera.background.mutate() as GradientDrawable).setColor(Parser.parse_color(estado.Color))
            } catch (e: Exception) {
                (binding.estadoBackgroundBandera.background as GradientDrawable).setColor(Color.TRANSPARENT)
                Log.e("RouteStateAdapter", "No puede poner color a background_bandera")
            }
            binding.linearCambioEstado.setOnClickListener {
                // While activity.route is null a tap does nothing; otherwise the state id goes
                // with the route id converted to text.
                activity.route?.let { activity.handleRouteState(estado.IdEstadoRuta, it.IdRuta.toString()) }
            }
        }
    }
}
