/*
 * Represents an order that is built from a server JSON object or restored from an Android Parcel.
 * The JSON constructor fills fields with fallbacks, and writeToParcel and the Parcel constructor
 * move the same fields in the same order. Only an object built from JSON keeps the original JSON.
 * After construction, idMotivo is set only by motivoSeleccionado and Firma only by agregarFirma,
 * and both survive parceling. getColor turns the status id into a color through the app's shared
 * state machine.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;

import java.util.List;

import org.json.JSONObject;

public class Pedido implements Parcelable {

    /**
     * Set only by the JSON constructor and not parceled, so a restored Pedido has null here.
     */
    private JSONObject json;
    private String idPedido, idOperacion, referenciaExterna, descripcion, domicilio, estadoPedido;
    private String operacion, errorMessage, depositoSalida, depositoLlegada;
    private long idDomicilioOrden;
    private double bultos, volumen, peso;
    private int idEstadoPedido, idMotivo = -1; // ASIGNADO A UN MOTIVO (POR DEFAULT PUEDE SER CUALQUIERA -1=nulo)
    private Imagen Firma;

    public Pedido() {
    }

    /**
     * Android uses this to rebuild Pedido objects and arrays from a Parcel; it delegates to the
     * private Parcel constructor.
     */
    public static final Creator<Pedido> CREATOR = new Creator<Pedido>() {
        @Override
        public Pedido createFromParcel(Parcel in) {
            return new Pedido(in);
        }

        @Override
        public Pedido[] newArray(int size) {
            return new Pedido[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method but not the other shifts every later read.
     */
    private Pedido(Parcel in) {
        idPedido = in.readString();
        idOperacion = in.readString();
        idDomicilioOrden = in.readLong();
        idEstadoPedido = in.readInt();
        idMotivo = in.readInt();
        bultos = in.readDouble();
        volumen = in.readDouble();
        peso = in.readDouble();
        estadoPedido = in.readString();
        referenciaExterna = in.readString();
        descripcion = in.readString();
        domicilio = in.readString();
        operacion = in.readString();
        depositoSalida = in.readString();
        depositoLlegada = in.readString();
        errorMessage = in.readString();
        // Firma travels as a Java-serialized object, so the Imagen type must stay Serializable for
        // writeSerializable to accept it.
        Firma = (Imagen) in.readSerializable();
        json = null;
    }

    /**
     * json must not be null. Missing keys give "" for text, 0 for idDomicilioOrden, and -1 for
     * idEstadoPedido, bultos, volumen and peso. idMotivo is not read and keeps its initial -1, and
     * Firma stays null.
     */
    public Pedido(JSONObject json, String errorMessage) {
        this.json = json;
        this.idPedido = json.optString("IdPedido", "");
        this.idOperacion = json.optString("IdOperacion", "");
        this.referenciaExterna = json.optString("ReferenciaExterna", "");
        this.descripcion = json.optString("Descripcion", "");
        this.domicilio = json.optString("Domicilio", "");
        this.estadoPedido = json.optString("EstadoPedido", "");
        this.depositoSalida = json.optString("DepositoSalida", "");
        this.depositoLlegada = json.optString("DepositoLlegada", "");
        this.errorMessage = errorMessage;
        this.idDomicilioOrden = json.optLong("IdDomicilioOrden", 0);
        this.idEstadoPedido = json.optInt("IdEstadoPedido", -1);
        this.operacion = json.optString("Operacion", "");
        bultos = json.optDouble("Bultos", -1);
        volumen = json.optDouble("Volumen", -1);
        peso = json.optDouble("Peso", -1);
    }

    /**
     * Returns the original JSON text, not the current field values, or the default Object text
     * when there is no JSON. Setters never change it.
     */
    public String toString() {
        return json != null ? json.toString() : super.toString();
    }

    public String getIdPedido() {
        return idPedido;
    }

    public void setIdPedido(String idPedido) {
        this.idPedido = idPedido;
    }

    public String getIdOperacion() {
        return idOperacion;
    }

    public void setIdOperacion(String idOperacion) {
        this.idOperacion = idOperacion;
    }

    public String getReferenciaExterna() {
        return referenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        this.referenciaExterna = referenciaExterna;
    }

    public long getIdDomicilioOrden() {
        return idDomicilioOrden;
    }

    public void setIdDomicilioOrden(long idDomicilioOrden) {
        this.idDomicilioOrden = idDomicilioOrden;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getDomicilio() {
        return domicilio;
    }

    public void setDomicilio(String domicilio) {
        this.domicilio = domicilio;
    }

    public String getOperacion() {
        return operacion;
    }

    public void setOperacion(String operacion) {
        this.operacion = operacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getIdEstadoPedido() {
        return idEstadoPedido;
    }

    public void setIdEstadoPedido(int idEstadoPedido) {
        this.idEstadoPedido = idEstadoPedido;
    }

    public String getEstadoPedido() {
        return estadoPedido;
    }

    public void setEstadoPedido(String estadoPedido) {
        this.estadoPedido = estadoPedido;
    }

    public double getBultos() {
        return bultos;
    }

    public void setBultos(double bultos) {
        this.bultos = bultos;
    }

    public double getPeso() {
        return peso;
    }

    public void setPeso(double peso) {
        this.peso = peso;
    }

    public double getVolumen() {
        return volumen;
    }

    public void setVolumen(double volumen) {
        this.volumen = volumen;
    }

    public String getDepositoSalida() {
        return depositoSalida;
    }

    public void setDepositoSalida(String depositoSalida) {
        this.depositoSalida = depositoSalida;
    }

    public String getDepositoLlegada() {
        return depositoLlegada;
    }

    public void setDepositoLlegada(String depositoLlegada) {
        this.depositoLlegada = depositoLlegada;
    }

    /**
     * Delegates to the app-wide Maquina. The color depends only on idEstadoPedido, which is -1
     * when the JSON lacked IdEstadoPedido.
     */
    public int getColor() {
        return UNIApp.getMaquina().getColorEstadoPedido(this.idEstadoPedido);
    }

    /**
     * Scans motivos in order and takes the id of the first whose description exactly equals
     * descripcionMotivo, case included. With no match or an empty list, idMotivo keeps its
     * previous value, such as -1.
     */
    public void motivoSeleccionado(String descripcionMotivo, List<Maquina.Motivo> motivos) {
        for (Maquina.Motivo motivo : motivos) {
            if (motivo.getDescripcion().equals(descripcionMotivo)) {
                idMotivo = motivo.getId();
                break;
            }
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a new Imagen classified as "Firma" for the given stop, name and path, replacing any
     * earlier signature.
     */
    public void agregarFirma(int idParadaEnProceso, String firmaImagenPath, String nombre) {
        Imagen imagen = new Imagen();
        imagen.setIdParada(idParadaEnProceso);
        imagen.setDescripcion(nombre);
        imagen.setPath(firmaImagenPath);
        imagen.setClasificacion("Firma");
        Firma = imagen;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; the flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(idPedido);
        parcel.writeString(idOperacion);
        parcel.writeLong(idDomicilioOrden);
        parcel.writeInt(idEstadoPedido);
        parcel.writeInt(idMotivo);
        parcel.writeDouble(bultos);
        parcel.writeDouble(volumen);
        parcel.writeDouble(peso);
        parcel.writeString(estadoPedido);
        parcel.writeString(referenciaExterna);
        parcel.writeString(descripcion);
        parcel.writeString(domicilio);
        parcel.writeString(operacion);
        parcel.writeString(depositoSalida);
        parcel.writeString(depositoLlegada);
        parcel.writeString(errorMessage);
        parcel.writeSerializable(this.Firma);
    }
}
