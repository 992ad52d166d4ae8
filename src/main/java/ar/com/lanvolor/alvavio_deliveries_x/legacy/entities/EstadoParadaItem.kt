/*
 * Immutable status entry with id, text and Color, whose toString yields only Descripcion instead
 * of every field.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class EstadoParadaItem(
  val IdEstadoParadaItem: Int,
  val Descripcion: String,
  val ReferenciaExterna: String,
  val Color: Int
){
  override fun toString(): String {
    return Descripcion
  }
}
