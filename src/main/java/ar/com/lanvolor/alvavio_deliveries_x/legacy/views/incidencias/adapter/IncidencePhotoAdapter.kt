/*
 * Shows photos whose bytes are stored as Base64 text in ArchivoIM.Contenido. Each bind decodes
 * that text and loads the bytes into the row image through Glide, with fit-center scaling, rounded
 * corners and no memory cache. A tap on the photo container passes the same Base64 string to the
 * hosting IncidencePhotoActivity's showPhoto. The context must therefore be that activity.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias.adapter

import android.content.Context
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias.ArchivoIM
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias.activity.IncidencePhotoActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class IncidencePhotoAdapter(
    val list: List<ArchivoIM>,
    val context: Context
) : RecyclerView.Adapter<IncidencePhotoAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_photo, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val im: ArchivoIM = list[position]
        val options = RequestOptions()
        // Flag 0 is Base64.DEFAULT. This runs again on every bind, on the main thread. Malformed
        // text makes decode throw IllegalArgumentException.
        val img = Base64.decode(im.Contenido, 0)
        // FitCenter runs first, and RoundedCorners then rounds the fitted bitmap with a 16-pixel
        // radius.
        val roundedOptions = options.transforms(FitCenter(), RoundedCorners(16))

        Glide.with(context).load(img).apply(roundedOptions)
            .skipMemoryCache(true)
            .into(holder.imageView)

        // The cast throws ClassCastException on tap if the adapter was built with any context
        // other than IncidencePhotoActivity.
        holder.setPhotoOnclick(View.OnClickListener {
            (context as IncidencePhotoActivity).showPhoto(im.Contenido)
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

    open inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageView: ImageView = itemView.findViewById(R.id.i_photo_image_view)

        val photoContainer: RelativeLayout = itemView.findViewById(R.id.i_photo_container)

        fun setPhotoOnclick(l: View.OnClickListener?) {
            photoContainer.setOnClickListener(l)
        }

    }
}
