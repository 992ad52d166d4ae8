/*
 * Holds the stops (Parada) waiting to be created as one process-wide list, and reads a session
 * preference that decides whether a stop may be added without a valid address order id. Callers
 * get the list through getInstance, which also replaces the shared Context and SharedPreferences
 * that add and editaParada later read, so add(Parada) needs getInstance to have run first. Most
 * overrides simply delegate to ArrayList. The exceptions are add(Parada), which can reject a stop,
 * and the Java 8 bulk methods, which do nothing below Android N.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class ParadasACrear extends ArrayList<Parada> {

    /**
     * Single shared list, created lazily by getInstance and kept for the life of the process.
     */
    private static ParadasACrear instance;
    /**
     * Last Context passed to getInstance; add uses it for the toast and editaParada passes it back
     * to getInstance.
     */
    private static Context context;

    private static SharedPreferences pref;

    /**
     * Only the first call creates the list, but every call overwrites context and pref, so the
     * Context of the most recent caller is the one kept. synchronized keeps two concurrent first
     * calls from creating two lists.
     */
    public static synchronized ParadasACrear getInstance(Context ctx) {
        if (instance == null)
            instance = new ParadasACrear();

        context = ctx;

        pref = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
        return instance;
    }

    /**
     * Returns the next 1-based sequence number for a new stop: with three stops queued it returns
     * 4. It reads the static instance, not this, and gives 0 only if no instance was ever created.
     */
    public int nextConsec() {
        return (instance == null) ? 0 : instance.size() + 1;
    }

    /**
     * Copies the listed fields of paradaInit onto the stop already stored at index, so the stored
     * object keeps its identity and any field not copied here keeps its old value. It looks the
     * stop up in the shared instance through getInstance(context), which also re-reads the
     * preferences. An index out of range throws IndexOutOfBoundsException from ArrayList.get.
     */
    public void editaParada(int index, Parada paradaInit) {
        Parada paradaEditada = getInstance(context).get(index);
        paradaEditada.setIdViaje(paradaInit.getIdViaje());
        paradaEditada.setIdDomicilioOrden(paradaInit.getIdDomicilioOrden());
        paradaEditada.setReferencia(paradaInit.getReferencia());
        paradaEditada.setDireccion(paradaInit.getDireccion());
        paradaEditada.setDescripcion(paradaInit.getDescripcion());
        paradaEditada.setLocalidad(paradaInit.getLocalidad());
        paradaEditada.setProvincia(paradaInit.getProvincia());
        paradaEditada.setPartido(paradaInit.getPartido());
        paradaEditada.setEmail(paradaInit.getEmail());
        paradaEditada.setLatitud(paradaInit.getLatitud());
        paradaEditada.setLongitud(paradaInit.getLongitud());
        paradaEditada.setPeso(paradaInit.getPeso());
        paradaEditada.setBultos(paradaInit.getBultos());
        paradaEditada.setVolumen(paradaInit.getVolumen());
        paradaEditada.setTelefono(paradaInit.getTelefono());
        paradaEditada.setPais(paradaInit.getPais());
    }

    @Override
    public void trimToSize() {
        super.trimToSize();
    }

    @Override
    public void ensureCapacity(int i) {
        super.ensureCapacity(i);
    }

    @Override
    public int size() {
        return super.size();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return super.contains(o);
    }

    @Override
    public int indexOf(Object o) {
        return super.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return super.lastIndexOf(o);
    }

    @Override
    public Object clone() {
        return super.clone();
    }

    @Override
    public Object[] toArray() {
        return super.toArray();
    }

    @Override
    public <T> T[] toArray(T[] ts) {
        return super.toArray(ts);
    }

    @Override
    public Parada get(int i) {
        return super.get(i);
    }

    @Override
    public Parada set(int i, Parada parada) {
        return super.set(i, parada);
    }

    @Override
    public boolean add(Parada parada) {
         // When the session flag CrearParadasDomObligatorio is true (it defaults to false), a stop
         // whose idDomicilioOrden is 0 or less is not stored: a long toast is shown and false is
         // returned. Only this method applies the check; add(int, Parada), set and addAll store
         // stops without it.
         if (pref.getBoolean("CrearParadasDomObligatorio", false) && parada.getIdDomicilioOrden() <= 0){
            Toast.makeText(context, context.getResources().getString(R.string.error_iddomicilio_invalido), Toast.LENGTH_LONG).show();
        }else {
             return super.add(parada);
        }
        return false;
    }

    @Override
    public void add(int i, Parada parada) {
        super.add(i, parada);
    }

    @Override
    public Parada remove(int i) {
        return super.remove(i);
    }

    @Override
    public boolean remove(Object o) {
        return super.remove(o);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public boolean addAll(Collection<? extends Parada> collection) {
        return super.addAll(collection);
    }

    @Override
    public boolean addAll(int i, Collection<? extends Parada> collection) {
        return super.addAll(i, collection);
    }

    @Override
    protected void removeRange(int i, int i1) {
        super.removeRange(i, i1);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        return super.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        return super.retainAll(collection);
    }

    @Override
    public ListIterator<Parada> listIterator(int i) {
        return super.listIterator(i);
    }

    @Override
    public ListIterator<Parada> listIterator() {
        return super.listIterator();
    }

    @Override
    public Iterator<Parada> iterator() {
        return super.iterator();
    }

    @Override
    public List<Parada> subList(int i, int i1) {
        return super.subList(i, i1);
    }

    @Override
    public void forEach(Consumer<? super Parada> consumer) {
        // Below Android N the consumer is never called, so nothing is iterated through this
        // method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.forEach(consumer);
        }
    }

    @Override
    public Spliterator<Parada> spliterator() {
        return super.spliterator();
    }

    @Override
    public boolean removeIf(Predicate<? super Parada> filter) {
        // Below Android N nothing is removed and false is returned whatever the filter matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return super.removeIf(filter);
        }
        return false;
    }

    @Override
    public void replaceAll(UnaryOperator<Parada> operator) {
        // Below Android N the operator is not applied and the list is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.replaceAll(operator);
        }
    }

    @Override
    public void sort(Comparator<? super Parada> c) {
        // Below Android N the list keeps its current order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.sort(c);
        }
    }
}
