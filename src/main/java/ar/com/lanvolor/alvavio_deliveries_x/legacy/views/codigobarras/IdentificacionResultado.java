package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras;

import java.util.List;

/**
 * The annotation only silences compile-time warnings about unused members and has no effect at run
 * time. Every method in the class is a plain field read or write with no side effects.
 */
@SuppressWarnings("unused")
public class IdentificacionResultado {
	/**
	 * The accessors for this field are named getType and setType, so anything that works by bean
	 * property names sees a property called "type". Anything that reads fields directly sees
	 * "__type". DynamicFieldsList uses get__type and set__type for its own field of the same name,
	 * so the two classes expose this tag under different property names. Renaming the field or the
	 * accessors changes which of these names lines up.
	 */
	private String __type;
	/**
	 * This is a primitive, so a value that was never set reads as 0 and cannot be told apart from
	 * an id of 0. It is a long, while the ids in ObjectClass are int. Casting it into one of those
	 * keeps only the low 32 bits, so 2147483648L becomes -2147483648.
	 */
	private long IdObject;
	/**
	 * Inside this class, an expression such as Object.something resolves to this field and not to
	 * java.lang.Object, because a variable obscures a type of the same name in ambiguous spots.
	 * Type positions such as a declaration "Object x" still mean java.lang.Object. The field stays
	 * null until setObject is called, so callers reading nested data must check it first.
	 */
	private ObjectClass Object;
	/**
	 * This is separate from ObjectClass.Descripcion. Inside ObjectClass, the simple name
	 * Descripcion refers to the inner field. The outer one is reached as
	 * IdentificacionResultado.this.Descripcion.
	 */
	private String Descripcion;

	/**
	 * @return the __type
	 */
	public String getType() {
		return __type;
	}

	/**
	 * @param __type the __type to set
	 */
	public void setType(String __type) {
		this.__type = __type;
	}

	/**
	 * @return the idObject
	 */
	public long getIdObject() {
		return IdObject;
	}

	/**
	 * @param idObject the idObject to set
	 */
	public void setIdObject(long idObject) {
		this.IdObject = idObject;
	}

	/**
	 * @return the object
	 */
	public ObjectClass getObject() {
		return Object;
	}

	/**
	 * @param object the object to set
	 */
	public void setObject(ObjectClass object) {
		this.Object = object;
	}
	/**
	 * @return the descripcion
	 */
	public String getDescripcion() {
		return Descripcion;
	}

	/**
	 * @param descripcion the descripcion to set
	 */
	public void setDescripcion(String descripcion) {
		this.Descripcion = descripcion;
	}
	
	/**
	 * DynamicFieldsList is a non-static inner class too, so it also needs an enclosing
	 * IdentificacionResultado to be created (outer.new DynamicFieldsList()). Each instance holds a
	 * single Name and Value pair plus a type tag. Nothing here keeps names unique across
	 * instances.
	 */
	public class DynamicFieldsList{
		/**
		 * Here the accessors are get__type and set__type, so the bean property name is "__type".
		 * The outer class exposes its own field of the same name as "type".
		 */
		private String __type;
		private String Name;
		/**
		 * The value is always kept as text, whatever it represents, and is null until set. Any
		 * conversion to a number or date is left to the caller.
		 */
		private String Value;
		
		/**
		 * @return the __type
		 */
		public String get__type() {
			return __type;
		}
		/**
		 * @param __type the __type to set
		 */
		public void set__type(String __type) {
			this.__type = __type;
		}
		/**
		 * @return the name
		 */
		public String getName() {
			return Name;
		}
		/**
		 * @param name the name to set
		 */
		public void setName(String name) {
			this.Name = name;
		}
		/**
		 * @return the value
		 */
		public String getValue() {
			return Value;
		}
		/**
		 * @param value the value to set
		 */
		public void setValue(String value) {
			this.Value = value;
		}
	}

	/**
	 * ObjectClass is a non-static inner class, so every instance carries a hidden reference to an
	 * enclosing IdentificacionResultado. It can only be built as outer.new ObjectClass(), because
	 * its constructor takes that outer instance as a hidden first parameter. Code that creates it
	 * reflectively through a plain no-argument constructor has no outer instance to pass. The
	 * enclosing instance need not be the one whose Object field later holds this value.
	 */
	public class ObjectClass
	{
		/**
		 * Both coordinates are primitives that start at 0.0, so an object whose position was never
		 * set reads as lying at 0,0. The setters take any double and apply no range check, so
		 * out-of-range and NaN values are stored as given.
		 */
		private double Latitud;
		private double Longitud;
		private String EstadoOrden__Descripcion;
		/**
		 * IdOrden and the other Id fields below are int, while the outer IdObject is long.
		 * Comparing or copying between them needs care once values pass 2147483647.
		 */
		private int IdOrden;
		private int EstadoOrden__Color;
		/**
		 * The start and end values of each window are plain ints stored as given. Nothing checks
		 * that an end is not before its start, or that the second window (InicioHorario2 and
		 * FinHorario2) comes after the first. A window that was never set reads as 0 to 0.
		 */
		private int InicioHorario1;
		private int FinHorario1;
		private String Barrio;
		private String Descripcion;
		private double Peso;
		private double Volumen;
		private String Partido;
		private int Bultos;
		private int Pallets;
		private String Unidades;
		private String Telefono;
		private String EMail;
		private String Localidad;
		private String Calle;
		private String NumeroPuerta;
		private String EntreCalle;
		private String Provincia;
		private String CodigoPostal;
		private int InicioHorario2;
		private int FinHorario2;
		private String RefOrdenExterna;
		private int IdOrdenRecoleccion;
		private int IdOperacion;
		private int IdClienteOrden;
		private int IdDomicilioOrden;
		private int IdEstadoOrden;
		private int IdJornada;
		private int IdImportacion;
		private int IdDepositoSalida;
		private int IdDepositoLlegada;
		/**
		 * IdDepositoSalidaIN is a String kept alongside the int IdDepositoSalida, and
		 * IdDepositoLlegadaIN likewise sits beside IdDepositoLlegada. Setting one of a pair never
		 * updates the other, so they can disagree.
		 */
		private String IdDepositoSalidaIN;
		private String IdDepositoLlegadaIN;
		private int IdVehiculo;
		private int IdOrdenParada;
		private int IdTipoVehiculo;
		private int IdConductor;
		private int IdGrupo;
		private int IdRuta;
		private String Tipo;
		private String Direccion;
		private String Pais;
		/**
		 * This list holds instances of the enclosing class, and each of those can hold another
		 * ObjectClass with its own list, so the data can nest to any depth. A walk that follows
		 * these links has no stop of its own. If an element leads back to an object already on the
		 * path, the walk never ends. Inside ObjectClass, the simple name IdentificacionResultado
		 * in an ambiguous expression means this field, not the class. The list stays null until
		 * set.
		 */
		private List<IdentificacionResultado> IdentificacionResultado;
		private int EdicionActiva;
		/**
		 * The accessors for this field are get_Orden and set_Orden, so the bean property name
		 * keeps the leading underscore: "_Orden". It is a separate value from PreOrden and
		 * IdOrden.
		 */
		private int _Orden;
		private int PreOrden;
		private int EstadoRuta;
		private int EstadoVisita;
		private int EstadoCargo;
		private int TiempoEspera;
		private int InicioVisita;
		private int FinVisita;
		private int InicioVisitaReal;
		private int FinVisitaReal;
		private double ValorCorte;
		private double ValorCorte2;
		private String Adicional1;
		private String Adicional2;
		/**
		 * These route limits are kept as Strings even though they name volumes, weights and
		 * counts. Callers must parse them and handle null and text that does not parse. Distancia,
		 * Importe, Costo, ValorDeclarado, CantidadDocumentos and the Tiempo* text fields follow
		 * the same rule.
		 */
		private String VolumenMaximoRuta;
		private String PesoMaximoRuta;
		private String BultosMaximoRuta;
		private String BarrioNormalizado;
		private String CalleNormalizada;
		private String EntreCalleNormalizada;
		/**
		 * NumeroPuertaNormalizado is an int, while NumeroPuerta is a String. A door number that
		 * holds letters or is missing has no int form, and an unset value reads as 0.
		 */
		private int NumeroPuertaNormalizado;
		private String CodigoPostalNormalizado;
		private String LocalidadNormalizada;
		private String PartidoNormalizado;
		private String ProvinciaNormalizada;
		private String PaisNormalizado;
		/**
		 * Color and EstadoOrden__Color are plain ints stored unchanged. No colour packing or
		 * conversion happens here, and 0 is also the unset value.
		 */
		private int Color;
		private int Icono;
		private int X;
		private int Y;
		private String Vista;
		private int FlagProceso;
		private int FlagRutaManual;
		private int FlagVolumenCalculado;
		private String Varchar1;
		private String Varchar2;
		private String Varchar3;
		private String Varchar4;
		private int Int1;
		private int Int2;
		/**
		 * Float1 and Float2 are declared double, so they keep full double precision despite their
		 * names. Int1 and Int2 are int, and Varchar1 to Varchar4 are Strings. None of them has any
		 * meaning attached in this class.
		 */
		private double Float1;
		private double Float2;
		private String Observaciones;
		/**
		 * MultiplicadorCarga is an int with no lower bound enforced, so 0 or a negative value is
		 * stored as given. An unset value also reads as 0.
		 */
		private int MultiplicadorCarga;
		private String IdPedido;
		private String ReferenciaPedido;
		private String ReferenciaAdicional;
		/**
		 * Eliminado and FechaEliminacion are independent. Marking an object as Eliminado does not
		 * fill the date, and setting the date does not flip the flag.
		 */
		private boolean Eliminado;
		/**
		 * Every date-like field in this class, including FechaEliminacion, FechaUltimoEstado,
		 * Fecha, FechaCreacion and the Datetime and Pedido dates, is a String stored as received.
		 * No format is checked or parsed here, so any date arithmetic or comparison needs parsing
		 * by the caller, and null means never set.
		 */
		private String FechaEliminacion;
		/**
		 * CantidadReenvio starts at 0 and changes only through its setter. Nothing here increments
		 * it.
		 */
		private int CantidadReenvio;
		private String Distancia;
		private String Importe;
		private String Costo;
		private String IdTipoOrden;
		private String IdCategoriaOrden;
		private String IdMuelle;
		private String HorarioCarga;
		private String IdCliente;
		private String Telefono2;
		private String Telefono3;
		private String FechaUltimoEstado;
		/**
		 * This flag is stored as given and is not computed from FechaUltimoEstado or from any time
		 * value in this class.
		 */
		private boolean TiempoMaximoEstadoExcedido;
		private int OrigenGeocodificacion;
		private String TipoGeocodificacion;
		private int PrioridadAbsoluta;
		private int GrupoRutas;
		private int TiempoLatencia;
		private int GrupoRutasInclusivo;
		private boolean UltimaVisita;
		private int TiempoEsperaPromedio;
		/**
		 * OrdenRecoleccion is a String held apart from the int IdOrdenRecoleccion. The same holds
		 * for Conductor and IdConductor, TipoVehiculo and IdTipoVehiculo, ClienteOrden and
		 * IdClienteOrden, DomicilioOrden and IdDomicilioOrden, Importacion and IdImportacion, and
		 * Jornada and IdJornada. Each pair is stored independently, with no sync between the text
		 * and the number.
		 */
		private String OrdenRecoleccion;
		private String IdOrdenPadre;
		private int GrupoConsolidacion;
		private int CantidadDias;
		private boolean CargaExclusiva;
		/**
		 * DiasPermitidos is free text. No parsing or validation of its contents happens in this
		 * class.
		 */
		private String DiasPermitidos;
		private String NumeroRemito;
		private String Remito__COT;
		private String FechaRendicionRemito;
		private boolean RemitoRecibido;
		private String Remito__FechaEntregaTransporte;
		private String Fecha;
		private String FechaCreacion;
		private String Motivo__Descripcion;
		private String IdLiquidacionModo;
		private String TiempoMuerto;
		private String TiempoViaje;
		private String TiempoBarrera;
		private String ValorDeclarado;
		private String Datetime1;
		private String Datetime2;
		private String LimiteConsolidacion1;
		private String LimiteConsolidacion2;
		private String BodegaVacia;
		private String TiempoEsperaAdicional;
		private String TiempoEsperaMaximo;
		private String TiempoEsperaMinimo;
		private String CantidadMaximaVisitasDomicilio;
		private String IdRutaAsignacion;
		private String IdDibujo;
		private String NombreDibujo;
		/**
		 * Ruteable starts as false, so an object whose value never arrived reads the same as one
		 * that was explicitly marked false.
		 */
		private boolean Ruteable;
		private String FechaInicioVisita;
		private String FechaFinVisita;
		private String IdPack;
		private String IdLoteRendicionAsociado;
		private String CantidadDocumentos;
		private String IdRutaAnulada;
		private String FechaCreacionPedido;
		private String FechaEntregaPedido;
		private String FechaEntregaOriginalPedido;
		private String Conductor;
		private String TipoVehiculo;
		private String ClienteOrden;
		private String DomicilioOrden;
		private String Items;
		private String Parada;
		private String Pedido;
		private String Importacion;
		private String Jornada;
		private String Bitacoras;
		
		/**
		 * @return the latitud
		 */
		public double getLatitud() {
			return Latitud;
		}
		/**
		 * @param latitud the latitud to set
		 */
		public void setLatitud(double latitud) {
			this.Latitud = latitud;
		}
		/**
		 * @return the longitud
		 */
		public double getLongitud() {
			return Longitud;
		}
		/**
		 * @param longitud the longitud to set
		 */
		public void setLongitud(double longitud) {
			this.Longitud = longitud;
		}
		/**
		 * @return the estadoOrden__Descripcion
		 */
		public String getEstadoOrden__Descripcion() {
			return EstadoOrden__Descripcion;
		}
		/**
		 * @param estadoOrden__Descripcion the estadoOrden__Descripcion to set
		 */
		public void setEstadoOrden__Descripcion(String estadoOrden__Descripcion) {
			this.EstadoOrden__Descripcion = estadoOrden__Descripcion;
		}
		/**
		 * @return the idOrden
		 */
		public int getIdOrden() {
			return IdOrden;
		}
		/**
		 * @param idOrden the idOrden to set
		 */
		public void setIdOrden(int idOrden) {
			this.IdOrden = idOrden;
		}
		/**
		 * @return the estadoOrden__Color
		 */
		public int getEstadoOrden__Color() {
			return EstadoOrden__Color;
		}
		/**
		 * @param estadoOrden__Color the estadoOrden__Color to set
		 */
		public void setEstadoOrden__Color(int estadoOrden__Color) {
			this.EstadoOrden__Color = estadoOrden__Color;
		}
		/**
		 * @return the inicioHorario1
		 */
		public int getInicioHorario1() {
			return InicioHorario1;
		}
		/**
		 * @param inicioHorario1 the inicioHorario1 to set
		 */
		public void setInicioHorario1(int inicioHorario1) {
			this.InicioHorario1 = inicioHorario1;
		}
		/**
		 * @return the finHorario1
		 */
		public int getFinHorario1() {
			return FinHorario1;
		}
		/**
		 * @param finHorario1 the finHorario1 to set
		 */
		public void setFinHorario1(int finHorario1) {
			this.FinHorario1 = finHorario1;
		}
		/**
		 * @return the barrio
		 */
		public String getBarrio() {
			return Barrio;
		}
		/**
		 * @param barrio the barrio to set
		 */
		public void setBarrio(String barrio) {
			this.Barrio = barrio;
		}
		/**
		 * @return the descripcion
		 */
		public String getDescripcion() {
			return Descripcion;
		}
		/**
		 * @param descripcion the descripcion to set
		 */
		public void setDescripcion(String descripcion) {
			this.Descripcion = descripcion;
		}
		/**
		 * @return the peso
		 */
		public double getPeso() {
			return Peso;
		}
		/**
		 * @param peso the peso to set
		 */
		public void setPeso(double peso) {
			this.Peso = peso;
		}
		/**
		 * @return the volumen
		 */
		public double getVolumen() {
			return Volumen;
		}
		/**
		 * @param volumen the volumen to set
		 */
		public void setVolumen(double volumen) {
			this.Volumen = volumen;
		}
		/**
		 * @return the partido
		 */
		public String getPartido() {
			return Partido;
		}
		/**
		 * @param partido the partido to set
		 */
		public void setPartido(String partido) {
			this.Partido = partido;
		}
		/**
		 * @return the bultos
		 */
		public int getBultos() {
			return Bultos;
		}
		/**
		 * @param bultos the bultos to set
		 */
		public void setBultos(int bultos) {
			this.Bultos = bultos;
		}
		/**
		 * @return the pallets
		 */
		public int getPallets() {
			return Pallets;
		}
		/**
		 * @param pallets the pallets to set
		 */
		public void setPallets(int pallets) {
			this.Pallets = pallets;
		}
		/**
		 * @return the unidades
		 */
		public String getUnidades() {
			return Unidades;
		}
		/**
		 * @param unidades the unidades to set
		 */
		public void setUnidades(String unidades) {
			this.Unidades = unidades;
		}
		/**
		 * @return the telefono
		 */
		public String getTelefono() {
			return Telefono;
		}
		/**
		 * @param telefono the telefono to set
		 */
		public void setTelefono(String telefono) {
			this.Telefono = telefono;
		}
		/**
		 * @return the eMail
		 */
		public String getEMail() {
			return EMail;
		}
		/**
		 * @param eMail the eMail to set
		 */
		public void setEMail(String eMail) {
			this.EMail = eMail;
		}
		/**
		 * @return the localidad
		 */
		public String getLocalidad() {
			return Localidad;
		}
		/**
		 * @param localidad the localidad to set
		 */
		public void setLocalidad(String localidad) {
			this.Localidad = localidad;
		}
		/**
		 * @return the calle
		 */
		public String getCalle() {
			return Calle;
		}
		/**
		 * @param calle the calle to set
		 */
		public void setCalle(String calle) {
			this.Calle = calle;
		}
		/**
		 * @return the numeroPuerta
		 */
		public String getNumeroPuerta() {
			return NumeroPuerta;
		}
		/**
		 * @param numeroPuerta the numeroPuerta to set
		 */
		public void setNumeroPuerta(String numeroPuerta) {
			this.NumeroPuerta = numeroPuerta;
		}
		/**
		 * @return the entreCalle
		 */
		public String getEntreCalle() {
			return EntreCalle;
		}
		/**
		 * @param entreCalle the entreCalle to set
		 */
		public void setEntreCalle(String entreCalle) {
			this.EntreCalle = entreCalle;
		}
		/**
		 * @return the provincia
		 */
		public String getProvincia() {
			return Provincia;
		}
		/**
		 * @param provincia the provincia to set
		 */
		public void setProvincia(String provincia) {
			this.Provincia = provincia;
		}
		/**
		 * @return the codigoPostal
		 */
		public String getCodigoPostal() {
			return CodigoPostal;
		}
		/**
		 * @param codigoPostal the codigoPostal to set
		 */
		public void setCodigoPostal(String codigoPostal) {
			this.CodigoPostal = codigoPostal;
		}
		/**
		 * @return the inicioHorario2
		 */
		public int getInicioHorario2() {
			return InicioHorario2;
		}
		/**
		 * @param inicioHorario2 the inicioHorario2 to set
		 */
		public void setInicioHorario2(int inicioHorario2) {
			this.InicioHorario2 = inicioHorario2;
		}
		/**
		 * @return the finHorario2
		 */
		public int getFinHorario2() {
			return FinHorario2;
		}
		/**
		 * @param finHorario2 the finHorario2 to set
		 */
		public void setFinHorario2(int finHorario2) {
			this.FinHorario2 = finHorario2;
		}
		/**
		 * @return the refOrdenExterna
		 */
		public String getRefOrdenExterna() {
			return RefOrdenExterna;
		}
		/**
		 * @param refOrdenExterna the refOrdenExterna to set
		 */
		public void setRefOrdenExterna(String refOrdenExterna) {
			this.RefOrdenExterna = refOrdenExterna;
		}
		/**
		 * @return the idOrdenRecoleccion
		 */
		public int getIdOrdenRecoleccion() {
			return IdOrdenRecoleccion;
		}
		/**
		 * @param idOrdenRecoleccion the idOrdenRecoleccion to set
		 */
		public void setIdOrdenRecoleccion(int idOrdenRecoleccion) {
			this.IdOrdenRecoleccion = idOrdenRecoleccion;
		}
		/**
		 * @return the idOperacion
		 */
		public int getIdOperacion() {
			return IdOperacion;
		}
		/**
		 * @param idOperacion the idOperacion to set
		 */
		public void setIdOperacion(int idOperacion) {
			this.IdOperacion = idOperacion;
		}
		/**
		 * @return the idClienteOrden
		 */
		public int getIdClienteOrden() {
			return IdClienteOrden;
		}
		/**
		 * @param idClienteOrden the idClienteOrden to set
		 */
		public void setIdClienteOrden(int idClienteOrden) {
			this.IdClienteOrden = idClienteOrden;
		}
		/**
		 * @return the idDomicilioOrden
		 */
		public int getIdDomicilioOrden() {
			return IdDomicilioOrden;
		}
		/**
		 * @param idDomicilioOrden the idDomicilioOrden to set
		 */
		public void setIdDomicilioOrden(int idDomicilioOrden) {
			this.IdDomicilioOrden = idDomicilioOrden;
		}
		/**
		 * @return the idEstadoOrden
		 */
		public int getIdEstadoOrden() {
			return IdEstadoOrden;
		}
		/**
		 * @param idEstadoOrden the idEstadoOrden to set
		 */
		public void setIdEstadoOrden(int idEstadoOrden) {
			this.IdEstadoOrden = idEstadoOrden;
		}
		/**
		 * @return the idJornada
		 */
		public int getIdJornada() {
			return IdJornada;
		}
		/**
		 * @param idJornada the idJornada to set
		 */
		public void setIdJornada(int idJornada) {
			this.IdJornada = idJornada;
		}
		/**
		 * @return the idImportacion
		 */
		public int getIdImportacion() {
			return IdImportacion;
		}
		/**
		 * @param idImportacion the idImportacion to set
		 */
		public void setIdImportacion(int idImportacion) {
			this.IdImportacion = idImportacion;
		}
		/**
		 * @return the idDepositoSalida
		 */
		public int getIdDepositoSalida() {
			return IdDepositoSalida;
		}
		/**
		 * @param idDepositoSalida the idDepositoSalida to set
		 */
		public void setIdDepositoSalida(int idDepositoSalida) {
			this.IdDepositoSalida = idDepositoSalida;
		}
		/**
		 * @return the idDepositoLlegada
		 */
		public int getIdDepositoLlegada() {
			return IdDepositoLlegada;
		}
		/**
		 * @param idDepositoLlegada the idDepositoLlegada to set
		 */
		public void setIdDepositoLlegada(int idDepositoLlegada) {
			this.IdDepositoLlegada = idDepositoLlegada;
		}
		/**
		 * @return the idDepositoSalidaIN
		 */
		public String getIdDepositoSalidaIN() {
			return IdDepositoSalidaIN;
		}
		/**
		 * @param idDepositoSalidaIN the idDepositoSalidaIN to set
		 */
		public void setIdDepositoSalidaIN(String idDepositoSalidaIN) {
			this.IdDepositoSalidaIN = idDepositoSalidaIN;
		}
		/**
		 * @return the idDepositoLlegadaIN
		 */
		public String getIdDepositoLlegadaIN() {
			return IdDepositoLlegadaIN;
		}
		/**
		 * @param idDepositoLlegadaIN the idDepositoLlegadaIN to set
		 */
		public void setIdDepositoLlegadaIN(String idDepositoLlegadaIN) {
			this.IdDepositoLlegadaIN = idDepositoLlegadaIN;
		}
		/**
		 * @return the idVehiculo
		 */
		public int getIdVehiculo() {
			return IdVehiculo;
		}
		/**
		 * @param idVehiculo the idVehiculo to set
		 */
		public void setIdVehiculo(int idVehiculo) {
			this.IdVehiculo = idVehiculo;
		}
		/**
		 * @return the idOrdenParada
		 */
		public int getIdOrdenParada() {
			return IdOrdenParada;
		}
		/**
		 * @param idOrdenParada the idOrdenParada to set
		 */
		public void setIdOrdenParada(int idOrdenParada) {
			this.IdOrdenParada = idOrdenParada;
		}
		/**
		 * @return the idTipoVehiculo
		 */
		public int getIdTipoVehiculo() {
			return IdTipoVehiculo;
		}
		/**
		 * @param idTipoVehiculo the idTipoVehiculo to set
		 */
		public void setIdTipoVehiculo(int idTipoVehiculo) {
			this.IdTipoVehiculo = idTipoVehiculo;
		}
		/**
		 * @return the idConductor
		 */
		public int getIdConductor() {
			return IdConductor;
		}
		/**
		 * @param idConductor the idConductor to set
		 */
		public void setIdConductor(int idConductor) {
			this.IdConductor = idConductor;
		}
		/**
		 * @return the idGrupo
		 */
		public int getIdGrupo() {
			return IdGrupo;
		}
		/**
		 * @param idGrupo the idGrupo to set
		 */
		public void setIdGrupo(int idGrupo) {
			this.IdGrupo = idGrupo;
		}
		/**
		 * @return the idRuta
		 */
		public int getIdRuta() {
			return IdRuta;
		}
		/**
		 * @param idRuta the idRuta to set
		 */
		public void setIdRuta(int idRuta) {
			this.IdRuta = idRuta;
		}
		/**
		 * @return the tipo
		 */
		public String getTipo() {
			return Tipo;
		}
		/**
		 * @param tipo the tipo to set
		 */
		public void setTipo(String tipo) {
			this.Tipo = tipo;
		}
		/**
		 * @return the direccion
		 */
		public String getDireccion() {
			return Direccion;
		}
		/**
		 * @param direccion the direccion to set
		 */
		public void setDireccion(String direccion) {
			this.Direccion = direccion;
		}
		/**
		 * @return the pais
		 */
		public String getPais() {
			return Pais;
		}
		/**
		 * @param pais the pais to set
		 */
		public void setPais(String pais) {
			this.Pais = pais;
		}
		/**
		 * @return the edicionActiva
		 */
		public int getEdicionActiva() {
			return EdicionActiva;
		}
		/**
		 * @param edicionActiva the edicionActiva to set
		 */
		public void setEdicionActiva(int edicionActiva) {
			this.EdicionActiva = edicionActiva;
		}
		/**
		 * @return the _Orden
		 */
		public int get_Orden() {
			return _Orden;
		}
		/**
		 * @param _Orden the _Orden to set
		 */
		public void set_Orden(int _Orden) {
			this._Orden = _Orden;
		}
		/**
		 * @return the preOrden
		 */
		public int getPreOrden() {
			return PreOrden;
		}
		/**
		 * @param preOrden the preOrden to set
		 */
		public void setPreOrden(int preOrden) {
			this.PreOrden = preOrden;
		}
		/**
		 * @return the estadoRuta
		 */
		public int getEstadoRuta() {
			return EstadoRuta;
		}
		/**
		 * @param estadoRuta the estadoRuta to set
		 */
		public void setEstadoRuta(int estadoRuta) {
			this.EstadoRuta = estadoRuta;
		}
		/**
		 * @return the estadoVisita
		 */
		public int getEstadoVisita() {
			return EstadoVisita;
		}
		/**
		 * @param estadoVisita the estadoVisita to set
		 */
		public void setEstadoVisita(int estadoVisita) {
			this.EstadoVisita = estadoVisita;
		}
		/**
		 * @return the estadoCargo
		 */
		public int getEstadoCargo() {
			return EstadoCargo;
		}
		/**
		 * @param estadoCargo the estadoCargo to set
		 */
		public void setEstadoCargo(int estadoCargo) {
			this.EstadoCargo = estadoCargo;
		}
		/**
		 * @return the tiempoEspera
		 */
		public int getTiempoEspera() {
			return TiempoEspera;
		}
		/**
		 * @param tiempoEspera the tiempoEspera to set
		 */
		public void setTiempoEspera(int tiempoEspera) {
			this.TiempoEspera = tiempoEspera;
		}
		/**
		 * @return the inicioVisita
		 */
		public int getInicioVisita() {
			return InicioVisita;
		}
		/**
		 * @param inicioVisita the inicioVisita to set
		 */
		public void setInicioVisita(int inicioVisita) {
			this.InicioVisita = inicioVisita;
		}
		/**
		 * @return the finVisita
		 */
		public int getFinVisita() {
			return FinVisita;
		}
		/**
		 * @param finVisita the finVisita to set
		 */
		public void setFinVisita(int finVisita) {
			this.FinVisita = finVisita;
		}
		/**
		 * @return the inicioVisitaReal
		 */
		public int getInicioVisitaReal() {
			return InicioVisitaReal;
		}
		/**
		 * @param inicioVisitaReal the inicioVisitaReal to set
		 */
		public void setInicioVisitaReal(int inicioVisitaReal) {
			this.InicioVisitaReal = inicioVisitaReal;
		}
		/**
		 * @return the finVisitaReal
		 */
		public int getFinVisitaReal() {
			return FinVisitaReal;
		}
		/**
		 * @param finVisitaReal the finVisitaReal to set
		 */
		public void setFinVisitaReal(int finVisitaReal) {
			this.FinVisitaReal = finVisitaReal;
		}
		/**
		 * @return the valorCorte
		 */
		public double getValorCorte() {
			return ValorCorte;
		}
		/**
		 * @param valorCorte the valorCorte to set
		 */
		public void setValorCorte(double valorCorte) {
			this.ValorCorte = valorCorte;
		}
		/**
		 * @return the valorCorte2
		 */
		public double getValorCorte2() {
			return ValorCorte2;
		}
		/**
		 * @param valorCorte2 the valorCorte2 to set
		 */
		public void setValorCorte2(double valorCorte2) {
			this.ValorCorte2 = valorCorte2;
		}
		/**
		 * @return the adicional1
		 */
		public String getAdicional1() {
			return Adicional1;
		}
		/**
		 * @param adicional1 the adicional1 to set
		 */
		public void setAdicional1(String adicional1) {
			this.Adicional1 = adicional1;
		}
		/**
		 * @return the adicional2
		 */
		public String getAdicional2() {
			return Adicional2;
		}
		/**
		 * @param adicional2 the adicional2 to set
		 */
		public void setAdicional2(String adicional2) {
			this.Adicional2 = adicional2;
		}
		/**
		 * @return the volumenMaximoRuta
		 */
		public String getVolumenMaximoRuta() {
			return VolumenMaximoRuta;
		}
		/**
		 * @param volumenMaximoRuta the volumenMaximoRuta to set
		 */
		public void setVolumenMaximoRuta(String volumenMaximoRuta) {
			this.VolumenMaximoRuta = volumenMaximoRuta;
		}
		/**
		 * @return the pesoMaximoRuta
		 */
		public String getPesoMaximoRuta() {
			return PesoMaximoRuta;
		}
		/**
		 * @param pesoMaximoRuta the pesoMaximoRuta to set
		 */
		public void setPesoMaximoRuta(String pesoMaximoRuta) {
			this.PesoMaximoRuta = pesoMaximoRuta;
		}
		/**
		 * @return the bultosMaximoRuta
		 */
		public String getBultosMaximoRuta() {
			return BultosMaximoRuta;
		}
		/**
		 * @param bultosMaximoRuta the bultosMaximoRuta to set
		 */
		public void setBultosMaximoRuta(String bultosMaximoRuta) {
			this.BultosMaximoRuta = bultosMaximoRuta;
		}
		/**
		 * @return the barrioNormalizado
		 */
		public String getBarrioNormalizado() {
			return BarrioNormalizado;
		}
		/**
		 * @param barrioNormalizado the barrioNormalizado to set
		 */
		public void setBarrioNormalizado(String barrioNormalizado) {
			this.BarrioNormalizado = barrioNormalizado;
		}
		/**
		 * @return the calleNormalizada
		 */
		public String getCalleNormalizada() {
			return CalleNormalizada;
		}
		/**
		 * @param calleNormalizada the calleNormalizada to set
		 */
		public void setCalleNormalizada(String calleNormalizada) {
			this.CalleNormalizada = calleNormalizada;
		}
		/**
		 * @return the entreCalleNormalizada
		 */
		public String getEntreCalleNormalizada() {
			return EntreCalleNormalizada;
		}
		/**
		 * @param entreCalleNormalizada the entreCalleNormalizada to set
		 */
		public void setEntreCalleNormalizada(String entreCalleNormalizada) {
			this.EntreCalleNormalizada = entreCalleNormalizada;
		}
		/**
		 * @return the numeroPuertaNormalizado
		 */
		public int getNumeroPuertaNormalizado() {
			return NumeroPuertaNormalizado;
		}
		/**
		 * @param numeroPuertaNormalizado the numeroPuertaNormalizado to set
		 */
		public void setNumeroPuertaNormalizado(int numeroPuertaNormalizado) {
			this.NumeroPuertaNormalizado = numeroPuertaNormalizado;
		}
		/**
		 * @return the codigoPostalNormalizado
		 */
		public String getCodigoPostalNormalizado() {
			return CodigoPostalNormalizado;
		}
		/**
		 * @param codigoPostalNormalizado the codigoPostalNormalizado to set
		 */
		public void setCodigoPostalNormalizado(String codigoPostalNormalizado) {
			this.CodigoPostalNormalizado = codigoPostalNormalizado;
		}
		/**
		 * @return the localidadNormalizada
		 */
		public String getLocalidadNormalizada() {
			return LocalidadNormalizada;
		}
		/**
		 * @param localidadNormalizada the localidadNormalizada to set
		 */
		public void setLocalidadNormalizada(String localidadNormalizada) {
			this.LocalidadNormalizada = localidadNormalizada;
		}
		/**
		 * @return the partidoNormalizado
		 */
		public String getPartidoNormalizado() {
			return PartidoNormalizado;
		}
		/**
		 * @param partidoNormalizado the partidoNormalizado to set
		 */
		public void setPartidoNormalizado(String partidoNormalizado) {
			this.PartidoNormalizado = partidoNormalizado;
		}
		/**
		 * @return the provinciaNormalizada
		 */
		public String getProvinciaNormalizada() {
			return ProvinciaNormalizada;
		}
		/**
		 * @param provinciaNormalizada the provinciaNormalizada to set
		 */
		public void setProvinciaNormalizada(String provinciaNormalizada) {
			this.ProvinciaNormalizada = provinciaNormalizada;
		}
		/**
		 * @return the paisNormalizado
		 */
		public String getPaisNormalizado() {
			return PaisNormalizado;
		}
		/**
		 * @param paisNormalizado the paisNormalizado to set
		 */
		public void setPaisNormalizado(String paisNormalizado) {
			this.PaisNormalizado = paisNormalizado;
		}
		/**
		 * @return the color
		 */
		public int getColor() {
			return Color;
		}
		/**
		 * @param color the color to set
		 */
		public void setColor(int color) {
			this.Color = color;
		}
		/**
		 * @return the icono
		 */
		public int getIcono() {
			return Icono;
		}
		/**
		 * @param icono the icono to set
		 */
		public void setIcono(int icono) {
			this.Icono = icono;
		}
		/**
		 * @return the x
		 */
		public int getX() {
			return X;
		}
		/**
		 * @param x the x to set
		 */
		public void setX(int x) {
			this.X = x;
		}
		/**
		 * @return the y
		 */
		public int getY() {
			return Y;
		}
		/**
		 * @param y the y to set
		 */
		public void setY(int y) {
			this.Y = y;
		}
		/**
		 * @return the vista
		 */
		public String getVista() {
			return Vista;
		}
		/**
		 * @param vista the vista to set
		 */
		public void setVista(String vista) {
			this.Vista = vista;
		}
		/**
		 * @return the flagProceso
		 */
		public int getFlagProceso() {
			return FlagProceso;
		}
		/**
		 * @param flagProceso the flagProceso to set
		 */
		public void setFlagProceso(int flagProceso) {
			this.FlagProceso = flagProceso;
		}
		/**
		 * @return the flagRutaManual
		 */
		public int getFlagRutaManual() {
			return FlagRutaManual;
		}
		/**
		 * @param flagRutaManual the flagRutaManual to set
		 */
		public void setFlagRutaManual(int flagRutaManual) {
			this.FlagRutaManual = flagRutaManual;
		}
		/**
		 * @return the flagVolumenCalculado
		 */
		public int getFlagVolumenCalculado() {
			return FlagVolumenCalculado;
		}
		/**
		 * @param flagVolumenCalculado the flagVolumenCalculado to set
		 */
		public void setFlagVolumenCalculado(int flagVolumenCalculado) {
			this.FlagVolumenCalculado = flagVolumenCalculado;
		}
		/**
		 * @return the varchar1
		 */
		public String getVarchar1() {
			return Varchar1;
		}
		/**
		 * @param varchar1 the varchar1 to set
		 */
		public void setVarchar1(String varchar1) {
			this.Varchar1 = varchar1;
		}
		/**
		 * @return the varchar2
		 */
		public String getVarchar2() {
			return Varchar2;
		}
		/**
		 * @param varchar2 the varchar2 to set
		 */
		public void setVarchar2(String varchar2) {
			this.Varchar2 = varchar2;
		}
		/**
		 * @return the varchar3
		 */
		public String getVarchar3() {
			return Varchar3;
		}
		/**
		 * @param varchar3 the varchar3 to set
		 */
		public void setVarchar3(String varchar3) {
			this.Varchar3 = varchar3;
		}
		/**
		 * @return the varchar4
		 */
		public String getVarchar4() {
			return Varchar4;
		}
		/**
		 * @param varchar4 the varchar4 to set
		 */
		public void setVarchar4(String varchar4) {
			this.Varchar4 = varchar4;
		}
		/**
		 * @return the int1
		 */
		public int getInt1() {
			return Int1;
		}
		/**
		 * @param int1 the int1 to set
		 */
		public void setInt1(int int1) {
			this.Int1 = int1;
		}
		/**
		 * @return the int2
		 */
		public int getInt2() {
			return Int2;
		}
		/**
		 * @param int2 the int2 to set
		 */
		public void setInt2(int int2) {
			this.Int2 = int2;
		}
		/**
		 * @return the float1
		 */
		public double getFloat1() {
			return Float1;
		}
		/**
		 * @param float1 the float1 to set
		 */
		public void setFloat1(double float1) {
			this.Float1 = float1;
		}
		/**
		 * @return the float2
		 */
		public double getFloat2() {
			return Float2;
		}
		/**
		 * @param float2 the float2 to set
		 */
		public void setFloat2(double float2) {
			this.Float2 = float2;
		}
		/**
		 * @return the observaciones
		 */
		public String getObservaciones() {
			return Observaciones;
		}
		/**
		 * @param observaciones the observaciones to set
		 */
		public void setObservaciones(String observaciones) {
			this.Observaciones = observaciones;
		}
		/**
		 * @return the multiplicadorCarga
		 */
		public int getMultiplicadorCarga() {
			return MultiplicadorCarga;
		}
		/**
		 * @param multiplicadorCarga the multiplicadorCarga to set
		 */
		public void setMultiplicadorCarga(int multiplicadorCarga) {
			this.MultiplicadorCarga = multiplicadorCarga;
		}
		/**
		 * @return the idPedido
		 */
		public String getIdPedido() {
			return IdPedido;
		}
		/**
		 * @param idPedido the idPedido to set
		 */
		public void setIdPedido(String idPedido) {
			this.IdPedido = idPedido;
		}
		/**
		 * @return the referenciaPedido
		 */
		public String getReferenciaPedido() {
			return ReferenciaPedido;
		}
		/**
		 * @param referenciaPedido the referenciaPedido to set
		 */
		public void setReferenciaPedido(String referenciaPedido) {
			this.ReferenciaPedido = referenciaPedido;
		}
		/**
		 * @return the referenciaAdicional
		 */
		public String getReferenciaAdicional() {
			return ReferenciaAdicional;
		}
		/**
		 * @param referenciaAdicional the referenciaAdicional to set
		 */
		public void setReferenciaAdicional(String referenciaAdicional) {
			this.ReferenciaAdicional = referenciaAdicional;
		}
		/**
		 * @return the eliminado
		 */
		public boolean isEliminado() {
			return Eliminado;
		}
		/**
		 * @param eliminado the eliminado to set
		 */
		public void setEliminado(boolean eliminado) {
			this.Eliminado = eliminado;
		}
		/**
		 * @return the fechaEliminacion
		 */
		public String getFechaEliminacion() {
			return FechaEliminacion;
		}
		/**
		 * @param fechaEliminacion the fechaEliminacion to set
		 */
		public void setFechaEliminacion(String fechaEliminacion) {
			this.FechaEliminacion = fechaEliminacion;
		}
		/**
		 * @return the cantidadReenvio
		 */
		public int getCantidadReenvio() {
			return CantidadReenvio;
		}
		/**
		 * @param cantidadReenvio the cantidadReenvio to set
		 */
		public void setCantidadReenvio(int cantidadReenvio) {
			this.CantidadReenvio = cantidadReenvio;
		}
		/**
		 * @return the distancia
		 */
		public String getDistancia() {
			return Distancia;
		}
		/**
		 * @param distancia the distancia to set
		 */
		public void setDistancia(String distancia) {
			this.Distancia = distancia;
		}
		/**
		 * @return the importe
		 */
		public String getImporte() {
			return Importe;
		}
		/**
		 * @param importe the importe to set
		 */
		public void setImporte(String importe) {
			this.Importe = importe;
		}
		/**
		 * @return the costo
		 */
		public String getCosto() {
			return Costo;
		}
		/**
		 * @param costo the costo to set
		 */
		public void setCosto(String costo) {
			this.Costo = costo;
		}
		/**
		 * @return the idTipoOrden
		 */
		public String getIdTipoOrden() {
			return IdTipoOrden;
		}
		/**
		 * @param idTipoOrden the idTipoOrden to set
		 */
		public void setIdTipoOrden(String idTipoOrden) {
			this.IdTipoOrden = idTipoOrden;
		}
		/**
		 * @return the idCategoriaOrden
		 */
		public String getIdCategoriaOrden() {
			return IdCategoriaOrden;
		}
		/**
		 * @param idCategoriaOrden the idCategoriaOrden to set
		 */
		public void setIdCategoriaOrden(String idCategoriaOrden) {
			this.IdCategoriaOrden = idCategoriaOrden;
		}
		/**
		 * @return the idMuelle
		 */
		public String getIdMuelle() {
			return IdMuelle;
		}
		/**
		 * @param idMuelle the idMuelle to set
		 */
		public void setIdMuelle(String idMuelle) {
			this.IdMuelle = idMuelle;
		}
		/**
		 * @return the horarioCarga
		 */
		public String getHorarioCarga() {
			return HorarioCarga;
		}
		/**
		 * @param horarioCarga the horarioCarga to set
		 */
		public void setHorarioCarga(String horarioCarga) {
			this.HorarioCarga = horarioCarga;
		}
		/**
		 * @return the idCliente
		 */
		public String getIdCliente() {
			return IdCliente;
		}
		/**
		 * @param idCliente the idCliente to set
		 */
		public void setIdCliente(String idCliente) {
			this.IdCliente = idCliente;
		}
		/**
		 * @return the telefono2
		 */
		public String getTelefono2() {
			return Telefono2;
		}
		/**
		 * @param telefono2 the telefono2 to set
		 */
		public void setTelefono2(String telefono2) {
			this.Telefono2 = telefono2;
		}
		/**
		 * @return the telefono3
		 */
		public String getTelefono3() {
			return Telefono3;
		}
		/**
		 * @param telefono3 the telefono3 to set
		 */
		public void setTelefono3(String telefono3) {
			this.Telefono3 = telefono3;
		}
		/**
		 * @return the fechaUltimoEstado
		 */
		public String getFechaUltimoEstado() {
			return FechaUltimoEstado;
		}
		/**
		 * @param fechaUltimoEstado the fechaUltimoEstado to set
		 */
		public void setFechaUltimoEstado(String fechaUltimoEstado) {
			this.FechaUltimoEstado = fechaUltimoEstado;
		}
		/**
		 * @return the tiempoMaximoEstadoExcedido
		 */
		public boolean isTiempoMaximoEstadoExcedido() {
			return TiempoMaximoEstadoExcedido;
		}
		/**
		 * @param tiempoMaximoEstadoExcedido the tiempoMaximoEstadoExcedido to set
		 */
		public void setTiempoMaximoEstadoExcedido(boolean tiempoMaximoEstadoExcedido) {
			this.TiempoMaximoEstadoExcedido = tiempoMaximoEstadoExcedido;
		}
		/**
		 * @return the origenGeocodificacion
		 */
		public int getOrigenGeocodificacion() {
			return OrigenGeocodificacion;
		}
		/**
		 * @param origenGeocodificacion the origenGeocodificacion to set
		 */
		public void setOrigenGeocodificacion(int origenGeocodificacion) {
			this.OrigenGeocodificacion = origenGeocodificacion;
		}
		/**
		 * @return the tipoGeocodificacion
		 */
		public String getTipoGeocodificacion() {
			return TipoGeocodificacion;
		}
		/**
		 * @param tipoGeocodificacion the tipoGeocodificacion to set
		 */
		public void setTipoGeocodificacion(String tipoGeocodificacion) {
			this.TipoGeocodificacion = tipoGeocodificacion;
		}
		/**
		 * @return the prioridadAbsoluta
		 */
		public int getPrioridadAbsoluta() {
			return PrioridadAbsoluta;
		}
		/**
		 * @param prioridadAbsoluta the prioridadAbsoluta to set
		 */
		public void setPrioridadAbsoluta(int prioridadAbsoluta) {
			this.PrioridadAbsoluta = prioridadAbsoluta;
		}
		/**
		 * @return the grupoRutas
		 */
		public int getGrupoRutas() {
			return GrupoRutas;
		}
		/**
		 * @param grupoRutas the grupoRutas to set
		 */
		public void setGrupoRutas(int grupoRutas) {
			this.GrupoRutas = grupoRutas;
		}
		/**
		 * @return the tiempoLatencia
		 */
		public int getTiempoLatencia() {
			return TiempoLatencia;
		}
		/**
		 * @param tiempoLatencia the tiempoLatencia to set
		 */
		public void setTiempoLatencia(int tiempoLatencia) {
			this.TiempoLatencia = tiempoLatencia;
		}
		/**
		 * @return the grupoRutasInclusivo
		 */
		public int getGrupoRutasInclusivo() {
			return GrupoRutasInclusivo;
		}
		/**
		 * @param grupoRutasInclusivo the grupoRutasInclusivo to set
		 */
		public void setGrupoRutasInclusivo(int grupoRutasInclusivo) {
			this.GrupoRutasInclusivo = grupoRutasInclusivo;
		}
		/**
		 * @return the ultimaVisita
		 */
		public boolean isUltimaVisita() {
			return UltimaVisita;
		}
		/**
		 * @param ultimaVisita the ultimaVisita to set
		 */
		public void setUltimaVisita(boolean ultimaVisita) {
			this.UltimaVisita = ultimaVisita;
		}
		/**
		 * @return the tiempoEsperaPromedio
		 */
		public int getTiempoEsperaPromedio() {
			return TiempoEsperaPromedio;
		}
		/**
		 * @param tiempoEsperaPromedio the tiempoEsperaPromedio to set
		 */
		public void setTiempoEsperaPromedio(int tiempoEsperaPromedio) {
			this.TiempoEsperaPromedio = tiempoEsperaPromedio;
		}
		/**
		 * @return the idOrdenPadre
		 */
		public String getIdOrdenPadre() {
			return IdOrdenPadre;
		}
		/**
		 * @param idOrdenPadre the idOrdenPadre to set
		 */
		public void setIdOrdenPadre(String idOrdenPadre) {
			this.IdOrdenPadre = idOrdenPadre;
		}
		/**
		 * @return the grupoConsolidacion
		 */
		public int getGrupoConsolidacion() {
			return GrupoConsolidacion;
		}
		/**
		 * @param grupoConsolidacion the grupoConsolidacion to set
		 */
		public void setGrupoConsolidacion(int grupoConsolidacion) {
			this.GrupoConsolidacion = grupoConsolidacion;
		}
		/**
		 * @return the cantidadDias
		 */
		public int getCantidadDias() {
			return CantidadDias;
		}
		/**
		 * @param cantidadDias the cantidadDias to set
		 */
		public void setCantidadDias(int cantidadDias) {
			this.CantidadDias = cantidadDias;
		}
		/**
		 * @return the cargaExclusiva
		 */
		public boolean isCargaExclusiva() {
			return CargaExclusiva;
		}
		/**
		 * @param cargaExclusiva the cargaExclusiva to set
		 */
		public void setCargaExclusiva(boolean cargaExclusiva) {
			this.CargaExclusiva = cargaExclusiva;
		}
		/**
		 * @return the diasPermitidos
		 */
		public String getDiasPermitidos() {
			return DiasPermitidos;
		}
		/**
		 * @param diasPermitidos the diasPermitidos to set
		 */
		public void setDiasPermitidos(String diasPermitidos) {
			this.DiasPermitidos = diasPermitidos;
		}
		/**
		 * @return the numeroRemito
		 */
		public String getNumeroRemito() {
			return NumeroRemito;
		}
		/**
		 * @param numeroRemito the numeroRemito to set
		 */
		public void setNumeroRemito(String numeroRemito) {
			this.NumeroRemito = numeroRemito;
		}
		/**
		 * @return the remito__COT
		 */
		public String getRemito__COT() {
			return Remito__COT;
		}
		/**
		 * @param remito__COT the remito__COT to set
		 */
		public void setRemito__COT(String remito__COT) {
			this.Remito__COT = remito__COT;
		}
		/**
		 * @return the fechaRendicionRemito
		 */
		public String getFechaRendicionRemito() {
			return FechaRendicionRemito;
		}
		/**
		 * @param fechaRendicionRemito the fechaRendicionRemito to set
		 */
		public void setFechaRendicionRemito(String fechaRendicionRemito) {
			this.FechaRendicionRemito = fechaRendicionRemito;
		}
		/**
		 * @return the remitoRecibido
		 */
		public boolean isRemitoRecibido() {
			return RemitoRecibido;
		}
		/**
		 * @param remitoRecibido the remitoRecibido to set
		 */
		public void setRemitoRecibido(boolean remitoRecibido) {
			this.RemitoRecibido = remitoRecibido;
		}
		/**
		 * @return the remito__FechaEntregaTransporte
		 */
		public String getRemito__FechaEntregaTransporte() {
			return Remito__FechaEntregaTransporte;
		}
		/**
		 * @param remito__FechaEntregaTransporte the remito__FechaEntregaTransporte to set
		 */
		public void setRemito__FechaEntregaTransporte(
				String remito__FechaEntregaTransporte) {
			// Stores the reference as given, and null is accepted, like every String setter in
			// this class.
			this.Remito__FechaEntregaTransporte = remito__FechaEntregaTransporte;
		}
		/**
		 * @return the fecha
		 */
		public String getFecha() {
			return Fecha;
		}
		/**
		 * @param fecha the fecha to set
		 */
		public void setFecha(String fecha) {
			this.Fecha = fecha;
		}
		/**
		 * @return the fechaCreacion
		 */
		public String getFechaCreacion() {
			return FechaCreacion;
		}
		/**
		 * @param fechaCreacion the fechaCreacion to set
		 */
		public void setFechaCreacion(String fechaCreacion) {
			this.FechaCreacion = fechaCreacion;
		}
		/**
		 * @return the motivo__Descripcion
		 */
		public String getMotivo__Descripcion() {
			return Motivo__Descripcion;
		}
		/**
		 * @param motivo__Descripcion the motivo__Descripcion to set
		 */
		public void setMotivo__Descripcion(String motivo__Descripcion) {
			this.Motivo__Descripcion = motivo__Descripcion;
		}
		/**
		 * @return the idLiquidacionModo
		 */
		public String getIdLiquidacionModo() {
			return IdLiquidacionModo;
		}
		/**
		 * @param idLiquidacionModo the idLiquidacionModo to set
		 */
		public void setIdLiquidacionModo(String idLiquidacionModo) {
			this.IdLiquidacionModo = idLiquidacionModo;
		}
		/**
		 * @return the tiempoMuerto
		 */
		public String getTiempoMuerto() {
			return TiempoMuerto;
		}
		/**
		 * @param tiempoMuerto the tiempoMuerto to set
		 */
		public void setTiempoMuerto(String tiempoMuerto) {
			this.TiempoMuerto = tiempoMuerto;
		}
		/**
		 * @return the tiempoViaje
		 */
		public String getTiempoViaje() {
			return TiempoViaje;
		}
		/**
		 * @param tiempoViaje the tiempoViaje to set
		 */
		public void setTiempoViaje(String tiempoViaje) {
			this.TiempoViaje = tiempoViaje;
		}
		/**
		 * @return the tiempoBarrera
		 */
		public String getTiempoBarrera() {
			return TiempoBarrera;
		}
		/**
		 * @param tiempoBarrera the tiempoBarrera to set
		 */
		public void setTiempoBarrera(String tiempoBarrera) {
			this.TiempoBarrera = tiempoBarrera;
		}
		/**
		 * @return the valorDeclarado
		 */
		public String getValorDeclarado() {
			return ValorDeclarado;
		}
		/**
		 * @param valorDeclarado the valorDeclarado to set
		 */
		public void setValorDeclarado(String valorDeclarado) {
			this.ValorDeclarado = valorDeclarado;
		}
		/**
		 * @return the datetime1
		 */
		public String getDatetime1() {
			return Datetime1;
		}
		/**
		 * @param datetime1 the datetime1 to set
		 */
		public void setDatetime1(String datetime1) {
			this.Datetime1 = datetime1;
		}
		/**
		 * @return the datetime2
		 */
		public String getDatetime2() {
			return Datetime2;
		}
		/**
		 * @param datetime2 the datetime2 to set
		 */
		public void setDatetime2(String datetime2) {
			this.Datetime2 = datetime2;
		}
		/**
		 * @return the limiteConsolidacion1
		 */
		public String getLimiteConsolidacion1() {
			return LimiteConsolidacion1;
		}
		/**
		 * @param limiteConsolidacion1 the limiteConsolidacion1 to set
		 */
		public void setLimiteConsolidacion1(String limiteConsolidacion1) {
			this.LimiteConsolidacion1 = limiteConsolidacion1;
		}
		/**
		 * @return the limiteConsolidacion2
		 */
		public String getLimiteConsolidacion2() {
			return LimiteConsolidacion2;
		}
		/**
		 * @param limiteConsolidacion2 the limiteConsolidacion2 to set
		 */
		public void setLimiteConsolidacion2(String limiteConsolidacion2) {
			this.LimiteConsolidacion2 = limiteConsolidacion2;
		}
		/**
		 * @return the bodegaVacia
		 */
		public String getBodegaVacia() {
			return BodegaVacia;
		}
		/**
		 * @param bodegaVacia the bodegaVacia to set
		 */
		public void setBodegaVacia(String bodegaVacia) {
			this.BodegaVacia = bodegaVacia;
		}
		/**
		 * @return the tiempoEsperaAdicional
		 */
		public String getTiempoEsperaAdicional() {
			return TiempoEsperaAdicional;
		}
		/**
		 * @param tiempoEsperaAdicional the tiempoEsperaAdicional to set
		 */
		public void setTiempoEsperaAdicional(String tiempoEsperaAdicional) {
			this.TiempoEsperaAdicional = tiempoEsperaAdicional;
		}
		/**
		 * @return the tiempoEsperaMaximo
		 */
		public String getTiempoEsperaMaximo() {
			return TiempoEsperaMaximo;
		}
		/**
		 * @param tiempoEsperaMaximo the tiempoEsperaMaximo to set
		 */
		public void setTiempoEsperaMaximo(String tiempoEsperaMaximo) {
			this.TiempoEsperaMaximo = tiempoEsperaMaximo;
		}
		/**
		 * @return the tiempoEsperaMinimo
		 */
		public String getTiempoEsperaMinimo() {
			return TiempoEsperaMinimo;
		}
		/**
		 * @param tiempoEsperaMinimo the tiempoEsperaMinimo to set
		 */
		public void setTiempoEsperaMinimo(String tiempoEsperaMinimo) {
			this.TiempoEsperaMinimo = tiempoEsperaMinimo;
		}
		/**
		 * @return the cantidadMaximaVisitasDomicilio
		 */
		public String getCantidadMaximaVisitasDomicilio() {
			return CantidadMaximaVisitasDomicilio;
		}
		/**
		 * @param cantidadMaximaVisitasDomicilio the cantidadMaximaVisitasDomicilio to set
		 */
		public void setCantidadMaximaVisitasDomicilio(
				String cantidadMaximaVisitasDomicilio) {
			this.CantidadMaximaVisitasDomicilio = cantidadMaximaVisitasDomicilio;
		}
		/**
		 * @return the idRutaAsignacion
		 */
		public String getIdRutaAsignacion() {
			return IdRutaAsignacion;
		}
		/**
		 * @param idRutaAsignacion the idRutaAsignacion to set
		 */
		public void setIdRutaAsignacion(String idRutaAsignacion) {
			this.IdRutaAsignacion = idRutaAsignacion;
		}
		/**
		 * @return the idDibujo
		 */
		public String getIdDibujo() {
			return IdDibujo;
		}
		/**
		 * @param idDibujo the idDibujo to set
		 */
		public void setIdDibujo(String idDibujo) {
			this.IdDibujo = idDibujo;
		}
		/**
		 * @return the nombreDibujo
		 */
		public String getNombreDibujo() {
			return NombreDibujo;
		}
		/**
		 * @param nombreDibujo the nombreDibujo to set
		 */
		public void setNombreDibujo(String nombreDibujo) {
			this.NombreDibujo = nombreDibujo;
		}
		/**
		 * @return the ruteable
		 */
		public boolean isRuteable() {
			return Ruteable;
		}
		/**
		 * @param ruteable the ruteable to set
		 */
		public void setRuteable(boolean ruteable) {
			this.Ruteable = ruteable;
		}
		/**
		 * @return the fechaInicioVisita
		 */
		public String getFechaInicioVisita() {
			return FechaInicioVisita;
		}
		/**
		 * @param fechaInicioVisita the fechaInicioVisita to set
		 */
		public void setFechaInicioVisita(String fechaInicioVisita) {
			this.FechaInicioVisita = fechaInicioVisita;
		}
		/**
		 * @return the fechaFinVisita
		 */
		public String getFechaFinVisita() {
			return FechaFinVisita;
		}
		/**
		 * @param fechaFinVisita the fechaFinVisita to set
		 */
		public void setFechaFinVisita(String fechaFinVisita) {
			this.FechaFinVisita = fechaFinVisita;
		}
		/**
		 * @return the idPack
		 */
		public String getIdPack() {
			return IdPack;
		}
		/**
		 * @param idPack the idPack to set
		 */
		public void setIdPack(String idPack) {
			this.IdPack = idPack;
		}
		/**
		 * @return the idLoteRendicionAsociado
		 */
		public String getIdLoteRendicionAsociado() {
			return IdLoteRendicionAsociado;
		}
		/**
		 * @param idLoteRendicionAsociado the idLoteRendicionAsociado to set
		 */
		public void setIdLoteRendicionAsociado(String idLoteRendicionAsociado) {
			this.IdLoteRendicionAsociado = idLoteRendicionAsociado;
		}
		/**
		 * @return the cantidadDocumentos
		 */
		public String getCantidadDocumentos() {
			return CantidadDocumentos;
		}
		/**
		 * @param cantidadDocumentos the cantidadDocumentos to set
		 */
		public void setCantidadDocumentos(String cantidadDocumentos) {
			this.CantidadDocumentos = cantidadDocumentos;
		}
		/**
		 * @return the idRutaAnulada
		 */
		public String getIdRutaAnulada() {
			return IdRutaAnulada;
		}
		/**
		 * @param idRutaAnulada the idRutaAnulada to set
		 */
		public void setIdRutaAnulada(String idRutaAnulada) {
			this.IdRutaAnulada = idRutaAnulada;
		}
		/**
		 * @return the fechaCreacionPedido
		 */
		public String getFechaCreacionPedido() {
			return FechaCreacionPedido;
		}
		/**
		 * @param fechaCreacionPedido the fechaCreacionPedido to set
		 */
		public void setFechaCreacionPedido(String fechaCreacionPedido) {
			this.FechaCreacionPedido = fechaCreacionPedido;
		}
		/**
		 * @return the fechaEntregaPedido
		 */
		public String getFechaEntregaPedido() {
			return FechaEntregaPedido;
		}
		/**
		 * @param fechaEntregaPedido the fechaEntregaPedido to set
		 */
		public void setFechaEntregaPedido(String fechaEntregaPedido) {
			this.FechaEntregaPedido = fechaEntregaPedido;
		}
		/**
		 * @return the fechaEntregaOriginalPedido
		 */
		public String getFechaEntregaOriginalPedido() {
			return FechaEntregaOriginalPedido;
		}
		/**
		 * @param fechaEntregaOriginalPedido the fechaEntregaOriginalPedido to set
		 */
		public void setFechaEntregaOriginalPedido(String fechaEntregaOriginalPedido) {
			this.FechaEntregaOriginalPedido = fechaEntregaOriginalPedido;
		}
		/**
		 * @return the conductor
		 */
		public String getConductor() {
			return Conductor;
		}
		/**
		 * @param conductor the conductor to set
		 */
		public void setConductor(String conductor) {
			this.Conductor = conductor;
		}
		/**
		 * @return the tipoVehiculo
		 */
		public String getTipoVehiculo() {
			return TipoVehiculo;
		}
		/**
		 * @param tipoVehiculo the tipoVehiculo to set
		 */
		public void setTipoVehiculo(String tipoVehiculo) {
			this.TipoVehiculo = tipoVehiculo;
		}
		/**
		 * @return the clienteOrden
		 */
		public String getClienteOrden() {
			return ClienteOrden;
		}
		/**
		 * @param clienteOrden the clienteOrden to set
		 */
		public void setClienteOrden(String clienteOrden) {
			this.ClienteOrden = clienteOrden;
		}
		/**
		 * @return the domicilioOrden
		 */
		public String getDomicilioOrden() {
			return DomicilioOrden;
		}
		/**
		 * @param domicilioOrden the domicilioOrden to set
		 */
		public void setDomicilioOrden(String domicilioOrden) {
			this.DomicilioOrden = domicilioOrden;
		}
		/**
		 * @return the items
		 */
		public String getItems() {
			return Items;
		}
		/**
		 * @param items the items to set
		 */
		public void setItems(String items) {
			this.Items = items;
		}
		/**
		 * @return the ordenRecoleccion
		 */
		public String getOrdenRecoleccion() {
			return OrdenRecoleccion;
		}
		/**
		 * @param ordenRecoleccion the ordenRecoleccion to set
		 */
		public void setOrdenRecoleccion(String ordenRecoleccion) {
			this.OrdenRecoleccion = ordenRecoleccion;
		}
		/**
		 * @return the parada
		 */
		public String getParada() {
			return Parada;
		}
		/**
		 * @param parada the parada to set
		 */
		public void setParada(String parada) {
			this.Parada = parada;
		}
		/**
		 * @return the pedido
		 */
		public String getPedido() {
			return Pedido;
		}
		/**
		 * @param pedido the pedido to set
		 */
		public void setPedido(String pedido) {
			this.Pedido = pedido;
		}
		/**
		 * @return the importacion
		 */
		public String getImportacion() {
			return Importacion;
		}
		/**
		 * @param importacion the importacion to set
		 */
		public void setImportacion(String importacion) {
			this.Importacion = importacion;
		}
		/**
		 * @return the jornada
		 */
		public String getJornada() {
			return Jornada;
		}
		/**
		 * @param jornada the jornada to set
		 */
		public void setJornada(String jornada) {
			this.Jornada = jornada;
		}
		/**
		 * @return the bitacoras
		 */
		public String getBitacoras() {
			return Bitacoras;
		}
		/**
		 * @param bitacoras the bitacoras to set
		 */
		public void setBitacoras(String bitacoras) {
			this.Bitacoras = bitacoras;
		}
		/**
		 * @return the identificacionResultado
		 */
		public List<IdentificacionResultado> getIdentificacionResultado() {
			// Returns the stored list itself, not a copy, so adding or removing elements through
			// the result changes this object. It returns null when no list was ever set.
			return IdentificacionResultado;
		}
		/**
		 * @param identificacionResultado the identificacionResultado to set
		 */
		public void setIdentificacionResultado(
				List<IdentificacionResultado> identificacionResultado) {
			// Keeps the caller's list reference as given, with no copy and no null check. Later
			// changes the caller makes to that list show up here.
			this.IdentificacionResultado = identificacionResultado;
		}
	}
}
