/*
 * Pairs two integer ids with the barcode menu option they describe.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.data

data class BarCodeOption(
    val descriptionId: Int,
    val iconId: Int,
    val barcodeMenuOption: BarcodeMenuOptions
)
