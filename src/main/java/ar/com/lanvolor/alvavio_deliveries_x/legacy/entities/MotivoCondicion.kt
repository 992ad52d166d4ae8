/*
 * Ties a condition id to reason, company, operation and client ids.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class MotivoCondicion(
    val IdMotivoCondicion: Int
) {
    /**
     * Outside code can't assign these; only the constructor id affects equals and hashCode.
     */
    var IdMotivo: Int = 0
        private set
    var IdEmpresa: Int = 0
        private set
    var IdOPeracion: Int = 0
        private set
    var IdCliente: Int = 0
        private set
}
