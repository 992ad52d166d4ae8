package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

/**
 * Holds no state of its own and only encloses Vehiculo. Because Vehiculo is a static nested class,
 * its instances keep no reference to a VehiculoViajes object, and they can be created and
 * serialized without one even though this outer class is not Serializable.
 */
public class VehiculoViajes {

    /**
     * Java serialization derives this class's stream identifier from its shape. Adding, removing,
     * renaming or retyping any field changes that identifier, and bytes written before the change
     * then fail to read back with InvalidClassException. Instances are therefore only portable
     * between builds that share the exact same field list.
     */
    public static class Vehiculo implements Serializable {

        /**
         * Primitive fields start at 0, 0.0 or false and can never hold null. A record whose value
         * was never set looks the same as one that was set to zero, so an IdVehiculo of 0 cannot
         * be told apart from a missing id.
         */
        public long IdVehiculo;
        public String IdModelo;
        public long IdCiudad;
        public String Dominio;
        public String ReferenciaExterna;
        public String Flota;
        public String Chasis;
        /**
         * Object-typed fields accept any value, so readers must test with instanceof before
         * casting. For the record to serialize, whatever is stored in such a field at run time
         * must itself be Serializable, or writeObject throws NotSerializableException for the
         * whole Vehiculo.
         */
        public Object PreguntaSecreta;
        /**
         * The date fields are kept as raw Strings, and nothing here parses or checks their format.
         * An empty or malformed value is stored as given and only fails wherever it is later
         * parsed. Two such strings compare chronologically only if they share one fixed-width
         * format.
         */
        public String FechaSTRecibida;
        public String FechaFabricacion;
        public String FechaInstalacion;
        public String FechaRegistracion;
        public Object NroSolicitudTrabajo;
        /**
         * Volumen, Peso and Odometro are long, so only whole numbers fit; a source value of 12.7
         * has to be rounded or truncated before it can be stored. This class fixes no unit for any
         * of them.
         */
        public long Volumen;
        public long Peso;
        public long Odometro;
        public String Anotacion;
        public String IdCombustible;
        public long IdTipoCarroceria;
        public Object IdColor;
        public long IdCliente;
        public long IdPropietario;
        public long IdEstadoVehiculo;
        /**
         * IdEstadoVehiculo and IdEstado have separate setters and nothing links them, so changing
         * one leaves the other as it was.
         */
        public long IdEstado;
        /**
         * IdConductor is a long while IdCoconductor is an Object. A record without a co-driver can
         * hold null in IdCoconductor, but a record without a driver reads as 0 in IdConductor.
         */
        public long IdConductor;
        public Object IdCoconductor;
        public long IdAseguradora;
        public long IdTipoVehiculo;
        public Object DominioSemi;
        public Object RefContrato;
        /**
         * Boolean fields default to false, so an absent flag reads the same as an explicit false.
         */
        public boolean AutoCreado;
        public String CodigoServicio;
        /**
         * The setter stores any long, including negative counts, and nothing increments or resets
         * this value on its own.
         */
        public long CantidadAlarmasNoTratadas;
        public double VelocidadMedia;
        public double Velocidad;
        public Object Contacto;
        /**
         * The last and next-to-last event ids and positions are independent fields. No setter
         * moves the current values into the AnteUltima fields, so code recording a new report must
         * copy IdEventoUltimo, Latitud and Longitud across before overwriting them, or the
         * previous values are lost.
         */
        public long IdEventoUltimo;
        public long IdEventoAnteUltimo;
        public double AnteUltimaLatitud;
        public double AnteUltimaLongitud;
        /**
         * Latitud and Longitud accept any double, including NaN and values outside -90..90 and
         * -180..180. An unset position reads as 0.0, 0.0, which is a real point where the equator
         * meets the prime meridian, so zero cannot serve as a "no fix" marker.
         */
        public double Latitud;
        public double Longitud;
        /**
         * UltimoReporteUTC and AntiguedadReporte are stored separately, and neither is recomputed
         * from the other. After a new report time is set, AntiguedadReporte keeps its old value
         * until a caller updates it too.
         */
        public String UltimoReporteUTC;
        public Object IdTransporte;
        public boolean Dedicado;
        public long Prioridad;
        /**
         * Detenido and the detention start and end times are set independently. The flag can be
         * true while both times are null, and no check keeps start before end.
         */
        public boolean Detenido;
        public Object FechaHoraInicioDetencion;
        public Object FechaHoraFinDetencion;
        public Object IdDibujoZona;
        public Object DescripcionZona;
        /**
         * Zone entry and exit times are likewise unrelated to each other and to IdDibujoZona.
         * Clearing the zone id leaves both times in place.
         */
        public Object FechaHoraEntradaZona;
        public Object FechaHoraSalidaZona;
        public Object PuntoCercano;
        public Object DistanciaPuntoCercano;
        public Object Varchar1;
        public Object IdCategoriaVehiculo;
        public Object IdTipoCarga;
        public Object Pallets;
        /**
         * IdUnidadMedida is not applied to any numeric field here. Volumen, Peso, Tara and the
         * dimension fields are stored exactly as given, with no conversion.
         */
        public Object IdUnidadMedida;
        public Object Tara;
        public Object CostoJornada;
        public Object AplicaBasico;
        public long IdRecurso;
        public Object IdEmpresaCustodia;
        public Object MinutosConsiderarDetenido;
        public Object MinutosParaPerdidaReporte;
        public Object MinutosReporteAtrasado;
        public Object NroMovil;
        /**
         * IdVehiculoAsociado and VehiculoAsociado can each reference another vehicle record.
         * Nothing here stops a record from pointing at itself, and default Java serialization
         * handles such a cycle by back-reference rather than by recursing forever.
         */
        public Object IdVehiculoAsociado;
        public Object IdCondicionFrio;
        public Object IdTipoPuerta;
        public Object IdFormaCarga;
        public Object IdTipoCaja;
        public Object IdTipoEjes;
        /**
         * Alto, Ancho and Profundidad are Object-typed, so their numeric type depends on what was
         * assigned. Any arithmetic on them needs a cast to a concrete Number type first.
         */
        public Object Alto;
        public Object Ancho;
        public Object Profundidad;
        public Object Tractor;
        /**
         * FechaHoraOdometro is kept apart from Odometro. Setting a new odometer reading does not
         * stamp a time, so the two can describe different moments.
         */
        public Object FechaHoraOdometro;
        public Object IdRecorrido;
        /**
         * The Object fields from Ciudad through TipoVehiculo sit next to numeric id fields such as
         * IdCiudad, IdConductor and IdTipoVehiculo. Setting one never touches its partner, so a
         * record can carry a Ciudad object whose own id differs from IdCiudad. Code that trusts
         * one side must keep the other in step itself.
         */
        public Object Ciudad;
        public Object Combustible;
        public Object TipoCarroceria;
        public Object Modelo;
        public Object EstadoVehiculo;
        public Object Estado;
        public Object VehiculoAsociado;
        public Object Conductor;
        public Object Coconductor;
        public Object Aseguradora;
        public Object TipoVehiculo;
        public Object UltimoEvento;
        /**
         * Equipos, Documentos and Sensores are held as plain Object. Whether each one is a single
         * value, a list or null depends entirely on what was assigned, so readers must check
         * before iterating.
         */
        public Object Equipos;
        public Object Transporte;
        public Object Documentos;
        public Object Sensores;
        public Object EnUso;
        public long IdEstadoRecurso;
        public String Etiqueta;
        public long AntiguedadReporte;
        public Object Planificacion;

        /**
         * @return The IdVehiculo
         */
        public long getIdVehiculo() {
            // Getters return the field itself, so for Object fields the caller receives the stored
            // reference. Bean introspection lowercases the first letter of the accessor name, so
            // this property is seen as idVehiculo while the public field is IdVehiculo. Tools that
            // map by field name and tools that map by property name will therefore disagree on the
            // key.
            return IdVehiculo;
        }

        /**
         * @param IdVehiculo The IdVehiculo
         */
        public void setIdVehiculo(long IdVehiculo) {
            // Setters assign the argument directly, with no validation and no copy. A mutable
            // object passed to an Object-typed setter stays shared with the caller, and later
            // changes on either side are visible to both.
            this.IdVehiculo = IdVehiculo;
        }

        /**
         * @return The IdModelo
         */
        public String getIdModelo() {
            return IdModelo;
        }

        /**
         * @param IdModelo The IdModelo
         */
        public void setIdModelo(String IdModelo) {
            this.IdModelo = IdModelo;
        }

        /**
         * @return The IdCiudad
         */
        public long getIdCiudad() {
            return IdCiudad;
        }

        /**
         * @param IdCiudad The IdCiudad
         */
        public void setIdCiudad(long IdCiudad) {
            this.IdCiudad = IdCiudad;
        }

        /**
         * @return The Dominio
         */
        public String getDominio() {
            return Dominio;
        }

        /**
         * @param Dominio The Dominio
         */
        public void setDominio(String Dominio) {
            this.Dominio = Dominio;
        }

        /**
         * @return The ReferenciaExterna
         */
        public String getReferenciaExterna() {
            return ReferenciaExterna;
        }

        /**
         * @param ReferenciaExterna The ReferenciaExterna
         */
        public void setReferenciaExterna(String ReferenciaExterna) {
            this.ReferenciaExterna = ReferenciaExterna;
        }

        /**
         * @return The Flota
         */
        public String getFlota() {
            return Flota;
        }

        /**
         * @param Flota The Flota
         */
        public void setFlota(String Flota) {
            this.Flota = Flota;
        }

        /**
         * @return The Chasis
         */
        public String getChasis() {
            return Chasis;
        }

        /**
         * @param Chasis The Chasis
         */
        public void setChasis(String Chasis) {
            this.Chasis = Chasis;
        }

        /**
         * @return The PreguntaSecreta
         */
        public Object getPreguntaSecreta() {
            return PreguntaSecreta;
        }

        /**
         * @param PreguntaSecreta The PreguntaSecreta
         */
        public void setPreguntaSecreta(Object PreguntaSecreta) {
            this.PreguntaSecreta = PreguntaSecreta;
        }

        /**
         * @return The FechaSTRecibida
         */
        public String getFechaSTRecibida() {
            return FechaSTRecibida;
        }

        /**
         * @param FechaSTRecibida The FechaSTRecibida
         */
        public void setFechaSTRecibida(String FechaSTRecibida) {
            this.FechaSTRecibida = FechaSTRecibida;
        }

        /**
         * @return The FechaFabricacion
         */
        public String getFechaFabricacion() {
            return FechaFabricacion;
        }

        /**
         * @param FechaFabricacion The FechaFabricacion
         */
        public void setFechaFabricacion(String FechaFabricacion) {
            this.FechaFabricacion = FechaFabricacion;
        }

        /**
         * @return The FechaInstalacion
         */
        public String getFechaInstalacion() {
            return FechaInstalacion;
        }

        /**
         * @param FechaInstalacion The FechaInstalacion
         */
        public void setFechaInstalacion(String FechaInstalacion) {
            this.FechaInstalacion = FechaInstalacion;
        }

        /**
         * @return The FechaRegistracion
         */
        public String getFechaRegistracion() {
            return FechaRegistracion;
        }

        /**
         * @param FechaRegistracion The FechaRegistracion
         */
        public void setFechaRegistracion(String FechaRegistracion) {
            this.FechaRegistracion = FechaRegistracion;
        }

        /**
         * @return The NroSolicitudTrabajo
         */
        public Object getNroSolicitudTrabajo() {
            return NroSolicitudTrabajo;
        }

        /**
         * @param NroSolicitudTrabajo The NroSolicitudTrabajo
         */
        public void setNroSolicitudTrabajo(Object NroSolicitudTrabajo) {
            this.NroSolicitudTrabajo = NroSolicitudTrabajo;
        }

        /**
         * @return The Volumen
         */
        public long getVolumen() {
            return Volumen;
        }

        /**
         * @param Volumen The Volumen
         */
        public void setVolumen(long Volumen) {
            this.Volumen = Volumen;
        }

        /**
         * @return The Peso
         */
        public long getPeso() {
            return Peso;
        }

        /**
         * @param Peso The Peso
         */
        public void setPeso(long Peso) {
            this.Peso = Peso;
        }

        /**
         * @return The Odometro
         */
        public long getOdometro() {
            return Odometro;
        }

        /**
         * @param Odometro The Odometro
         */
        public void setOdometro(long Odometro) {
            this.Odometro = Odometro;
        }

        /**
         * @return The Anotacion
         */
        public String getAnotacion() {
            return Anotacion;
        }

        /**
         * @param Anotacion The Anotacion
         */
        public void setAnotacion(String Anotacion) {
            this.Anotacion = Anotacion;
        }

        /**
         * @return The IdCombustible
         */
        public String getIdCombustible() {
            return IdCombustible;
        }

        /**
         * @param IdCombustible The IdCombustible
         */
        public void setIdCombustible(String IdCombustible) {
            this.IdCombustible = IdCombustible;
        }

        /**
         * @return The IdTipoCarroceria
         */
        public long getIdTipoCarroceria() {
            return IdTipoCarroceria;
        }

        /**
         * @param IdTipoCarroceria The IdTipoCarroceria
         */
        public void setIdTipoCarroceria(long IdTipoCarroceria) {
            this.IdTipoCarroceria = IdTipoCarroceria;
        }

        /**
         * @return The IdColor
         */
        public Object getIdColor() {
            return IdColor;
        }

        /**
         * @param IdColor The IdColor
         */
        public void setIdColor(Object IdColor) {
            this.IdColor = IdColor;
        }

        /**
         * @return The IdCliente
         */
        public long getIdCliente() {
            return IdCliente;
        }

        /**
         * @param IdCliente The IdCliente
         */
        public void setIdCliente(long IdCliente) {
            this.IdCliente = IdCliente;
        }

        /**
         * @return The IdPropietario
         */
        public long getIdPropietario() {
            return IdPropietario;
        }

        /**
         * @param IdPropietario The IdPropietario
         */
        public void setIdPropietario(long IdPropietario) {
            this.IdPropietario = IdPropietario;
        }

        /**
         * @return The IdEstadoVehiculo
         */
        public long getIdEstadoVehiculo() {
            return IdEstadoVehiculo;
        }

        /**
         * @param IdEstadoVehiculo The IdEstadoVehiculo
         */
        public void setIdEstadoVehiculo(long IdEstadoVehiculo) {
            this.IdEstadoVehiculo = IdEstadoVehiculo;
        }

        /**
         * @return The IdEstado
         */
        public long getIdEstado() {
            return IdEstado;
        }

        /**
         * @param IdEstado The IdEstado
         */
        public void setIdEstado(long IdEstado) {
            this.IdEstado = IdEstado;
        }

        /**
         * @return The IdConductor
         */
        public long getIdConductor() {
            return IdConductor;
        }

        /**
         * @param IdConductor The IdConductor
         */
        public void setIdConductor(long IdConductor) {
            this.IdConductor = IdConductor;
        }

        /**
         * @return The IdCoconductor
         */
        public Object getIdCoconductor() {
            return IdCoconductor;
        }

        /**
         * @param IdCoconductor The IdCoconductor
         */
        public void setIdCoconductor(Object IdCoconductor) {
            this.IdCoconductor = IdCoconductor;
        }

        /**
         * @return The IdAseguradora
         */
        public long getIdAseguradora() {
            return IdAseguradora;
        }

        /**
         * @param IdAseguradora The IdAseguradora
         */
        public void setIdAseguradora(long IdAseguradora) {
            this.IdAseguradora = IdAseguradora;
        }

        /**
         * @return The IdTipoVehiculo
         */
        public long getIdTipoVehiculo() {
            return IdTipoVehiculo;
        }

        /**
         * @param IdTipoVehiculo The IdTipoVehiculo
         */
        public void setIdTipoVehiculo(long IdTipoVehiculo) {
            this.IdTipoVehiculo = IdTipoVehiculo;
        }

        /**
         * @return The DominioSemi
         */
        public Object getDominioSemi() {
            return DominioSemi;
        }

        /**
         * @param DominioSemi The DominioSemi
         */
        public void setDominioSemi(Object DominioSemi) {
            this.DominioSemi = DominioSemi;
        }

        /**
         * @return The RefContrato
         */
        public Object getRefContrato() {
            return RefContrato;
        }

        /**
         * @param RefContrato The RefContrato
         */
        public void setRefContrato(Object RefContrato) {
            this.RefContrato = RefContrato;
        }

        /**
         * @return The AutoCreado
         */
        public boolean isAutoCreado() {
            // Boolean getters use the is prefix, so introspection reports this property as
            // autoCreado. A framework that only looks for get-prefixed accessors will not find it.
            return AutoCreado;
        }

        /**
         * @param AutoCreado The AutoCreado
         */
        public void setAutoCreado(boolean AutoCreado) {
            this.AutoCreado = AutoCreado;
        }

        /**
         * @return The CodigoServicio
         */
        public String getCodigoServicio() {
            return CodigoServicio;
        }

        /**
         * @param CodigoServicio The CodigoServicio
         */
        public void setCodigoServicio(String CodigoServicio) {
            this.CodigoServicio = CodigoServicio;
        }

        /**
         * @return The CantidadAlarmasNoTratadas
         */
        public long getCantidadAlarmasNoTratadas() {
            return CantidadAlarmasNoTratadas;
        }

        /**
         * @param CantidadAlarmasNoTratadas The CantidadAlarmasNoTratadas
         */
        public void setCantidadAlarmasNoTratadas(long CantidadAlarmasNoTratadas) {
            this.CantidadAlarmasNoTratadas = CantidadAlarmasNoTratadas;
        }

        /**
         * @return The VelocidadMedia
         */
        public double getVelocidadMedia() {
            return VelocidadMedia;
        }

        /**
         * @param VelocidadMedia The VelocidadMedia
         */
        public void setVelocidadMedia(long VelocidadMedia) {
            this.VelocidadMedia = VelocidadMedia;
        }

        /**
         * @param VelocidadMedia The VelocidadMedia
         */
        public void setVelocidadMedia(double VelocidadMedia) {
            this.VelocidadMedia = VelocidadMedia;
        }

        /**
         * @return The Velocidad
         */
        public double getVelocidad() {
            return Velocidad;
        }

        /**
         * @param Velocidad The Velocidad
         */
        public void setVelocidad(long Velocidad) {
            this.Velocidad = Velocidad;
        }

        /**
         * @param Velocidad The Velocidad
         */
        public void setVelocidad(double Velocidad) {
            this.Velocidad = Velocidad;
        }

        /**
         * @return The Contacto
         */
        public Object getContacto() {
            return Contacto;
        }

        /**
         * @param Contacto The Contacto
         */
        public void setContacto(Object Contacto) {
            this.Contacto = Contacto;
        }

        /**
         * @return The IdEventoUltimo
         */
        public long getIdEventoUltimo() {
            return IdEventoUltimo;
        }

        /**
         * @param IdEventoUltimo The IdEventoUltimo
         */
        public void setIdEventoUltimo(long IdEventoUltimo) {
            this.IdEventoUltimo = IdEventoUltimo;
        }

        /**
         * @return The IdEventoAnteUltimo
         */
        public long getIdEventoAnteUltimo() {
            return IdEventoAnteUltimo;
        }

        /**
         * @param IdEventoAnteUltimo The IdEventoAnteUltimo
         */
        public void setIdEventoAnteUltimo(long IdEventoAnteUltimo) {
            this.IdEventoAnteUltimo = IdEventoAnteUltimo;
        }

        /**
         * @return The AnteUltimaLatitud
         */
        public double getAnteUltimaLatitud() {
            return AnteUltimaLatitud;
        }

        /**
         * @param AnteUltimaLatitud The AnteUltimaLatitud
         */
        public void setAnteUltimaLatitud(double AnteUltimaLatitud) {
            this.AnteUltimaLatitud = AnteUltimaLatitud;
        }

        /**
         * @return The AnteUltimaLongitud
         */
        public double getAnteUltimaLongitud() {
            return AnteUltimaLongitud;
        }

        /**
         * @param AnteUltimaLongitud The AnteUltimaLongitud
         */
        public void setAnteUltimaLongitud(double AnteUltimaLongitud) {
            this.AnteUltimaLongitud = AnteUltimaLongitud;
        }

        /**
         * @return The Latitud
         */
        public double getLatitud() {
            return Latitud;
        }

        /**
         * @param Latitud The Latitud
         */
        public void setLatitud(double Latitud) {
            this.Latitud = Latitud;
        }

        /**
         * @return The Longitud
         */
        public double getLongitud() {
            return Longitud;
        }

        /**
         * @param Longitud The Longitud
         */
        public void setLongitud(double Longitud) {
            this.Longitud = Longitud;
        }

        /**
         * @return The UltimoReporteUTC
         */
        public String getUltimoReporteUTC() {
            return UltimoReporteUTC;
        }

        /**
         * @param UltimoReporteUTC The UltimoReporteUTC
         */
        public void setUltimoReporteUTC(String UltimoReporteUTC) {
            this.UltimoReporteUTC = UltimoReporteUTC;
        }

        /**
         * @return The IdTransporte
         */
        public Object getIdTransporte() {
            return IdTransporte;
        }

        /**
         * @param IdTransporte The IdTransporte
         */
        public void setIdTransporte(Object IdTransporte) {
            this.IdTransporte = IdTransporte;
        }

        /**
         * @return The Dedicado
         */
        public boolean isDedicado() {
            return Dedicado;
        }

        /**
         * @param Dedicado The Dedicado
         */
        public void setDedicado(boolean Dedicado) {
            this.Dedicado = Dedicado;
        }

        /**
         * @return The Prioridad
         */
        public long getPrioridad() {
            return Prioridad;
        }

        /**
         * @param Prioridad The Prioridad
         */
        public void setPrioridad(long Prioridad) {
            this.Prioridad = Prioridad;
        }

        /**
         * @return The Detenido
         */
        public boolean isDetenido() {
            return Detenido;
        }

        /**
         * @param Detenido The Detenido
         */
        public void setDetenido(boolean Detenido) {
            this.Detenido = Detenido;
        }

        /**
         * @return The FechaHoraInicioDetencion
         */
        public Object getFechaHoraInicioDetencion() {
            return FechaHoraInicioDetencion;
        }

        /**
         * @param FechaHoraInicioDetencion The FechaHoraInicioDetencion
         */
        public void setFechaHoraInicioDetencion(Object FechaHoraInicioDetencion) {
            this.FechaHoraInicioDetencion = FechaHoraInicioDetencion;
        }

        /**
         * @return The FechaHoraFinDetencion
         */
        public Object getFechaHoraFinDetencion() {
            return FechaHoraFinDetencion;
        }

        /**
         * @param FechaHoraFinDetencion The FechaHoraFinDetencion
         */
        public void setFechaHoraFinDetencion(Object FechaHoraFinDetencion) {
            this.FechaHoraFinDetencion = FechaHoraFinDetencion;
        }

        /**
         * @return The IdDibujoZona
         */
        public Object getIdDibujoZona() {
            return IdDibujoZona;
        }

        /**
         * @param IdDibujoZona The IdDibujoZona
         */
        public void setIdDibujoZona(Object IdDibujoZona) {
            this.IdDibujoZona = IdDibujoZona;
        }

        /**
         * @return The DescripcionZona
         */
        public Object getDescripcionZona() {
            return DescripcionZona;
        }

        /**
         * @param DescripcionZona The DescripcionZona
         */
        public void setDescripcionZona(Object DescripcionZona) {
            this.DescripcionZona = DescripcionZona;
        }

        /**
         * @return The FechaHoraEntradaZona
         */
        public Object getFechaHoraEntradaZona() {
            return FechaHoraEntradaZona;
        }

        /**
         * @param FechaHoraEntradaZona The FechaHoraEntradaZona
         */
        public void setFechaHoraEntradaZona(Object FechaHoraEntradaZona) {
            this.FechaHoraEntradaZona = FechaHoraEntradaZona;
        }

        /**
         * @return The FechaHoraSalidaZona
         */
        public Object getFechaHoraSalidaZona() {
            return FechaHoraSalidaZona;
        }

        /**
         * @param FechaHoraSalidaZona The FechaHoraSalidaZona
         */
        public void setFechaHoraSalidaZona(Object FechaHoraSalidaZona) {
            this.FechaHoraSalidaZona = FechaHoraSalidaZona;
        }

        /**
         * @return The PuntoCercano
         */
        public Object getPuntoCercano() {
            return PuntoCercano;
        }

        /**
         * @param PuntoCercano The PuntoCercano
         */
        public void setPuntoCercano(Object PuntoCercano) {
            this.PuntoCercano = PuntoCercano;
        }

        /**
         * @return The DistanciaPuntoCercano
         */
        public Object getDistanciaPuntoCercano() {
            return DistanciaPuntoCercano;
        }

        /**
         * @param DistanciaPuntoCercano The DistanciaPuntoCercano
         */
        public void setDistanciaPuntoCercano(Object DistanciaPuntoCercano) {
            this.DistanciaPuntoCercano = DistanciaPuntoCercano;
        }

        /**
         * @return The Varchar1
         */
        public Object getVarchar1() {
            return Varchar1;
        }

        /**
         * @param Varchar1 The Varchar1
         */
        public void setVarchar1(Object Varchar1) {
            this.Varchar1 = Varchar1;
        }

        /**
         * @return The IdCategoriaVehiculo
         */
        public Object getIdCategoriaVehiculo() {
            return IdCategoriaVehiculo;
        }

        /**
         * @param IdCategoriaVehiculo The IdCategoriaVehiculo
         */
        public void setIdCategoriaVehiculo(Object IdCategoriaVehiculo) {
            this.IdCategoriaVehiculo = IdCategoriaVehiculo;
        }

        /**
         * @return The IdTipoCarga
         */
        public Object getIdTipoCarga() {
            return IdTipoCarga;
        }

        /**
         * @param IdTipoCarga The IdTipoCarga
         */
        public void setIdTipoCarga(Object IdTipoCarga) {
            this.IdTipoCarga = IdTipoCarga;
        }

        /**
         * @return The Pallets
         */
        public Object getPallets() {
            return Pallets;
        }

        /**
         * @param Pallets The Pallets
         */
        public void setPallets(Object Pallets) {
            this.Pallets = Pallets;
        }

        /**
         * @return The IdUnidadMedida
         */
        public Object getIdUnidadMedida() {
            return IdUnidadMedida;
        }

        /**
         * @param IdUnidadMedida The IdUnidadMedida
         */
        public void setIdUnidadMedida(Object IdUnidadMedida) {
            this.IdUnidadMedida = IdUnidadMedida;
        }

        /**
         * @return The Tara
         */
        public Object getTara() {
            return Tara;
        }

        /**
         * @param Tara The Tara
         */
        public void setTara(Object Tara) {
            this.Tara = Tara;
        }

        /**
         * @return The CostoJornada
         */
        public Object getCostoJornada() {
            return CostoJornada;
        }

        /**
         * @param CostoJornada The CostoJornada
         */
        public void setCostoJornada(Object CostoJornada) {
            this.CostoJornada = CostoJornada;
        }

        /**
         * @return The AplicaBasico
         */
        public Object getAplicaBasico() {
            return AplicaBasico;
        }

        /**
         * @param AplicaBasico The AplicaBasico
         */
        public void setAplicaBasico(Object AplicaBasico) {
            this.AplicaBasico = AplicaBasico;
        }

        /**
         * @return The IdRecurso
         */
        public long getIdRecurso() {
            return IdRecurso;
        }

        /**
         * @param IdRecurso The IdRecurso
         */
        public void setIdRecurso(long IdRecurso) {
            this.IdRecurso = IdRecurso;
        }

        /**
         * @return The IdEmpresaCustodia
         */
        public Object getIdEmpresaCustodia() {
            return IdEmpresaCustodia;
        }

        /**
         * @param IdEmpresaCustodia The IdEmpresaCustodia
         */
        public void setIdEmpresaCustodia(Object IdEmpresaCustodia) {
            this.IdEmpresaCustodia = IdEmpresaCustodia;
        }

        /**
         * @return The MinutosConsiderarDetenido
         */
        public Object getMinutosConsiderarDetenido() {
            return MinutosConsiderarDetenido;
        }

        /**
         * @param MinutosConsiderarDetenido The MinutosConsiderarDetenido
         */
        public void setMinutosConsiderarDetenido(Object MinutosConsiderarDetenido) {
            this.MinutosConsiderarDetenido = MinutosConsiderarDetenido;
        }

        /**
         * @return The MinutosParaPerdidaReporte
         */
        public Object getMinutosParaPerdidaReporte() {
            return MinutosParaPerdidaReporte;
        }

        /**
         * @param MinutosParaPerdidaReporte The MinutosParaPerdidaReporte
         */
        public void setMinutosParaPerdidaReporte(Object MinutosParaPerdidaReporte) {
            this.MinutosParaPerdidaReporte = MinutosParaPerdidaReporte;
        }

        /**
         * @return The MinutosReporteAtrasado
         */
        public Object getMinutosReporteAtrasado() {
            return MinutosReporteAtrasado;
        }

        /**
         * @param MinutosReporteAtrasado The MinutosReporteAtrasado
         */
        public void setMinutosReporteAtrasado(Object MinutosReporteAtrasado) {
            this.MinutosReporteAtrasado = MinutosReporteAtrasado;
        }

        /**
         * @return The NroMovil
         */
        public Object getNroMovil() {
            return NroMovil;
        }

        /**
         * @param NroMovil The NroMovil
         */
        public void setNroMovil(Object NroMovil) {
            this.NroMovil = NroMovil;
        }

        /**
         * @return The IdVehiculoAsociado
         */
        public Object getIdVehiculoAsociado() {
            return IdVehiculoAsociado;
        }

        /**
         * @param IdVehiculoAsociado The IdVehiculoAsociado
         */
        public void setIdVehiculoAsociado(Object IdVehiculoAsociado) {
            this.IdVehiculoAsociado = IdVehiculoAsociado;
        }

        /**
         * @return The IdCondicionFrio
         */
        public Object getIdCondicionFrio() {
            return IdCondicionFrio;
        }

        /**
         * @param IdCondicionFrio The IdCondicionFrio
         */
        public void setIdCondicionFrio(Object IdCondicionFrio) {
            this.IdCondicionFrio = IdCondicionFrio;
        }

        /**
         * @return The IdTipoPuerta
         */
        public Object getIdTipoPuerta() {
            return IdTipoPuerta;
        }

        /**
         * @param IdTipoPuerta The IdTipoPuerta
         */
        public void setIdTipoPuerta(Object IdTipoPuerta) {
            this.IdTipoPuerta = IdTipoPuerta;
        }

        /**
         * @return The IdFormaCarga
         */
        public Object getIdFormaCarga() {
            return IdFormaCarga;
        }

        /**
         * @param IdFormaCarga The IdFormaCarga
         */
        public void setIdFormaCarga(Object IdFormaCarga) {
            this.IdFormaCarga = IdFormaCarga;
        }

        /**
         * @return The IdTipoCaja
         */
        public Object getIdTipoCaja() {
            return IdTipoCaja;
        }

        /**
         * @param IdTipoCaja The IdTipoCaja
         */
        public void setIdTipoCaja(Object IdTipoCaja) {
            this.IdTipoCaja = IdTipoCaja;
        }

        /**
         * @return The IdTipoEjes
         */
        public Object getIdTipoEjes() {
            return IdTipoEjes;
        }

        /**
         * @param IdTipoEjes The IdTipoEjes
         */
        public void setIdTipoEjes(Object IdTipoEjes) {
            this.IdTipoEjes = IdTipoEjes;
        }

        /**
         * @return The Alto
         */
        public Object getAlto() {
            return Alto;
        }

        /**
         * @param Alto The Alto
         */
        public void setAlto(Object Alto) {
            this.Alto = Alto;
        }

        /**
         * @return The Ancho
         */
        public Object getAncho() {
            return Ancho;
        }

        /**
         * @param Ancho The Ancho
         */
        public void setAncho(Object Ancho) {
            this.Ancho = Ancho;
        }

        /**
         * @return The Profundidad
         */
        public Object getProfundidad() {
            return Profundidad;
        }

        /**
         * @param Profundidad The Profundidad
         */
        public void setProfundidad(Object Profundidad) {
            this.Profundidad = Profundidad;
        }

        /**
         * @return The Tractor
         */
        public Object getTractor() {
            return Tractor;
        }

        /**
         * @param Tractor The Tractor
         */
        public void setTractor(Object Tractor) {
            this.Tractor = Tractor;
        }

        /**
         * @return The FechaHoraOdometro
         */
        public Object getFechaHoraOdometro() {
            return FechaHoraOdometro;
        }

        /**
         * @param FechaHoraOdometro The FechaHoraOdometro
         */
        public void setFechaHoraOdometro(Object FechaHoraOdometro) {
            this.FechaHoraOdometro = FechaHoraOdometro;
        }

        /**
         * @return The IdRecorrido
         */
        public Object getIdRecorrido() {
            return IdRecorrido;
        }

        /**
         * @param IdRecorrido The IdRecorrido
         */
        public void setIdRecorrido(Object IdRecorrido) {
            this.IdRecorrido = IdRecorrido;
        }

        /**
         * @return The Ciudad
         */
        public Object getCiudad() {
            return Ciudad;
        }

        /**
         * @param Ciudad The Ciudad
         */
        public void setCiudad(Object Ciudad) {
            this.Ciudad = Ciudad;
        }

        /**
         * @return The Combustible
         */
        public Object getCombustible() {
            return Combustible;
        }

        /**
         * @param Combustible The Combustible
         */
        public void setCombustible(Object Combustible) {
            this.Combustible = Combustible;
        }

        /**
         * @return The TipoCarroceria
         */
        public Object getTipoCarroceria() {
            return TipoCarroceria;
        }

        /**
         * @param TipoCarroceria The TipoCarroceria
         */
        public void setTipoCarroceria(Object TipoCarroceria) {
            this.TipoCarroceria = TipoCarroceria;
        }

        /**
         * @return The Modelo
         */
        public Object getModelo() {
            return Modelo;
        }

        /**
         * @param Modelo The Modelo
         */
        public void setModelo(Object Modelo) {
            this.Modelo = Modelo;
        }

        /**
         * @return The EstadoVehiculo
         */
        public Object getEstadoVehiculo() {
            return EstadoVehiculo;
        }

        /**
         * @param EstadoVehiculo The EstadoVehiculo
         */
        public void setEstadoVehiculo(Object EstadoVehiculo) {
            this.EstadoVehiculo = EstadoVehiculo;
        }

        /**
         * @return The Estado
         */
        public Object getEstado() {
            return Estado;
        }

        /**
         * @param Estado The Estado
         */
        public void setEstado(Object Estado) {
            this.Estado = Estado;
        }

        /**
         * @return The VehiculoAsociado
         */
        public Object getVehiculoAsociado() {
            return VehiculoAsociado;
        }

        /**
         * @param VehiculoAsociado The VehiculoAsociado
         */
        public void setVehiculoAsociado(Object VehiculoAsociado) {
            this.VehiculoAsociado = VehiculoAsociado;
        }

        /**
         * @return The Conductor
         */
        public Object getConductor() {
            return Conductor;
        }

        /**
         * @param Conductor The Conductor
         */
        public void setConductor(Object Conductor) {
            this.Conductor = Conductor;
        }

        /**
         * @return The Coconductor
         */
        public Object getCoconductor() {
            return Coconductor;
        }

        /**
         * @param Coconductor The Coconductor
         */
        public void setCoconductor(Object Coconductor) {
            this.Coconductor = Coconductor;
        }

        /**
         * @return The Aseguradora
         */
        public Object getAseguradora() {
            return Aseguradora;
        }

        /**
         * @param Aseguradora The Aseguradora
         */
        public void setAseguradora(Object Aseguradora) {
            this.Aseguradora = Aseguradora;
        }

        /**
         * @return The TipoVehiculo
         */
        public Object getTipoVehiculo() {
            return TipoVehiculo;
        }

        /**
         * @param TipoVehiculo The TipoVehiculo
         */
        public void setTipoVehiculo(Object TipoVehiculo) {
            this.TipoVehiculo = TipoVehiculo;
        }

        /**
         * @return The UltimoEvento
         */
        public Object getUltimoEvento() {
            return UltimoEvento;
        }

        /**
         * @param UltimoEvento The UltimoEvento
         */
        public void setUltimoEvento(Object UltimoEvento) {
            this.UltimoEvento = UltimoEvento;
        }

        /**
         * @return The Equipos
         */
        public Object getEquipos() {
            return Equipos;
        }

        /**
         * @param Equipos The Equipos
         */
        public void setEquipos(Object Equipos) {
            this.Equipos = Equipos;
        }

        /**
         * @return The Transporte
         */
        public Object getTransporte() {
            return Transporte;
        }

        /**
         * @param Transporte The Transporte
         */
        public void setTransporte(Object Transporte) {
            this.Transporte = Transporte;
        }

        /**
         * @return The Documentos
         */
        public Object getDocumentos() {
            return Documentos;
        }

        /**
         * @param Documentos The Documentos
         */
        public void setDocumentos(Object Documentos) {
            this.Documentos = Documentos;
        }

        /**
         * @return The Sensores
         */
        public Object getSensores() {
            return Sensores;
        }

        /**
         * @param Sensores The Sensores
         */
        public void setSensores(Object Sensores) {
            this.Sensores = Sensores;
        }

        /**
         * @return The EnUso
         */
        public Object getEnUso() {
            return EnUso;
        }

        /**
         * @param EnUso The EnUso
         */
        public void setEnUso(Object EnUso) {
            this.EnUso = EnUso;
        }

        /**
         * @return The IdEstadoRecurso
         */
        public long getIdEstadoRecurso() {
            return IdEstadoRecurso;
        }

        /**
         * @param IdEstadoRecurso The IdEstadoRecurso
         */
        public void setIdEstadoRecurso(long IdEstadoRecurso) {
            // This assignment, like every other setter, runs without synchronization. An instance
            // shared between threads needs outside coordination for readers to see a consistent
            // set of fields.
            this.IdEstadoRecurso = IdEstadoRecurso;
        }

        /**
         * @return The Etiqueta
         */
        public String getEtiqueta() {
            return Etiqueta;
        }

        /**
         * @param Etiqueta The Etiqueta
         */
        public void setEtiqueta(String Etiqueta) {
            this.Etiqueta = Etiqueta;
        }

        /**
         * @return The AntiguedadReporte
         */
        public long getAntiguedadReporte() {
            return AntiguedadReporte;
        }

        /**
         * @param AntiguedadReporte The AntiguedadReporte
         */
        public void setAntiguedadReporte(long AntiguedadReporte) {
            this.AntiguedadReporte = AntiguedadReporte;
        }

        /**
         * @return The Planificacion
         */
        public Object getPlanificacion() {
            return Planificacion;
        }

        /**
         * @param Planificacion The Planificacion
         */
        public void setPlanificacion(Object Planificacion) {
            this.Planificacion = Planificacion;
        }

    }

}
