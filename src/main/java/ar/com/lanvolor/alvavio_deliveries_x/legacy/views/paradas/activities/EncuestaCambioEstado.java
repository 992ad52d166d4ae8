/*
 * Runs a survey one question at a time and returns the collected answers to the calling activity.
 * The caller passes the survey, the 1-based question to start from and an operation id.
 * fillContent builds the input widgets for the current question. The Next button goes through
 * actionSiguiente, which may first route through TomarFotoActivity and onActivityResult, and then
 * to actSiguiente, which reads the answer with obtener_respuesta and moves on. Answers collect in
 * respuestas, while historial records where each accepted question was and how many answers
 * existed before it, so back can undo steps. When the index passes the last question,
 * encuesta_terminada returns a ParadaEncuestaSolucion with RESULT_OK and closes.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Mask;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.TomarFotoActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;

import com.azimolabs.maskformatter.MaskFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class EncuestaCambioEstado extends Activity {

    private Maquina.Encuesta mEncuesta;
    private Maquina.EncuestaPregunta mPregunta;
    /**
     * 1-based position of the current question in mEncuesta.Preguntas. Every lookup subtracts one,
     * so it must stay between 1 and the list size whenever a question is shown.
     */
    private int n_pregunta;
    /**
     * Operation this survey is run for. fillContent skips questions tied to a different positive
     * operation, and a value of zero or less turns that filter off.
     */
    private int idOperacion;
    private File photoFile;
    /**
     * Photos received for the current question. It is reset on each Next press and compared with
     * mPregunta.Fotos after each camera round.
     */
    public int contadorFotos = 0;
    /**
     * Number of Tipo 6 questions placed on the grouped screen, used as the step size when leaving
     * it.
     */
    public int preguntasAgrupadasConteo = 0;
    /**
     * True only while the grouped Tipo 6 screen is shown. fillContent clears it for every other
     * question, so those steps advance by one.
     */
    public Boolean preguntasAgrupadas = false;
    private TextView contador;
    /**
     * Photo paths for the current question. Stored answers keep a reference to this list, so it is
     * replaced rather than cleared between questions.
     */
    private ArrayList<String> mFotosEncuestaPath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encuesta_cambio_estado);
        mEncuesta = (Maquina.Encuesta) getIntent().getSerializableExtra("Encuesta");
        n_pregunta = getIntent().getIntExtra("NPregunta", -1);
        idOperacion = getIntent().getIntExtra("IdOperacion", -1);
        // NPregunta is 1-based. A missing extra leaves -1, and this lookup would then ask for
        // index -2 and fail.
        mPregunta = mEncuesta.Preguntas.get((n_pregunta - 1));

        Button b_si = findViewById(R.id.button_encuesta_siguiente);
        // Every Next press passes through the photo check in actionSiguiente before the answer is
        // read.
        b_si.setOnClickListener(this::actionSiguiente);

        contador = findViewById(R.id.preguntas_contador);

        // setHeader runs once here and removes the first child of encuesta_ll, while fillContent
        // only rebuilds the placeholder layout for each question.
        setHeader();
        fillContent();

    }

    private void setHeader() {
        LinearLayout encuestaLL = findViewById(R.id.encuesta_ll);
        encuestaLL.removeViewAt(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu, this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_action_bar, menu);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(mEncuesta.Descripcion);
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Checks the login each time the activity becomes visible, including when it returns from
        // the camera screen.
        SessionManager sm = new SessionManager(getApplicationContext());
        sm.check_login();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MenuHelper.handleOnItemSelected(item, this);
    }

    @Override
    public void onBackPressed() {
        // On the first question shown, back leaves the survey with no result. Otherwise it steps
        // back to the previous question shown and drops the answers stored for it.
        if (historial.isEmpty()) {
            super.onBackPressed();
        } else {
            regresar_pregunta();
        }

    }

    /**
     * Only reloads the question at n_pregunta. Callers move the index and push history before
     * calling it.
     */
    private void avanzar_pregunta() {
        mPregunta = mEncuesta.Preguntas.get((n_pregunta - 1));
        fillContent();

    }

    /**
     * Pops the last step pushed by actSiguiente. Example: the entry {3, 4} means question 3 was
     * shown when 4 answers existed, so n_pregunta becomes 3 and respuestas is cut back to its
     * first 4 entries, which drops every answer added since.
     */
    private void regresar_pregunta() {
        int[] paso = historial.remove(historial.size() - 1);
        n_pregunta = paso[0];
        respuestas.subList(paso[1], respuestas.size()).clear();
        mPregunta = mEncuesta.Preguntas.get((n_pregunta - 1));
        fillContent();
    }

    /**
     * Set when any accepted option is marked WarningMobile. Once true, it stays true for the rest
     * of the activity.
     */
    boolean isWarning;
    private void encuesta_terminada() {
        Parada.ParadaEncuestaSolucion EncuestaSolucion = new Parada.ParadaEncuestaSolucion();
        EncuestaSolucion.IdEncuesta = mEncuesta.IdEncuesta;
        // The answers are returned in the order they were added. A back step removes the entries
        // stored for the question it returns to.
        EncuestaSolucion.Respuestas = respuestas;
        EncuestaSolucion.setWarningMobile(isWarning);
        Intent result = new Intent();
        result.putExtra("EncuestaSolucion", EncuestaSolucion);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Input widgets of the question on screen. fillContent replaces them, and obtener_respuesta
     * reads the ones that match mPregunta.Tipo.
     */
    RadioGroup rg = null;
    EditText ed_t = null;
    EditText TvFecha = null;
    Button bFecha = null;
    EditText TvHora = null;
    Button bHora = null;
    EditText TvHoraFin = null;
    Button bHoraFin = null;
    EditText obser = null;
    List<CheckBox> l_checks = null;
    List<EditText> pregs = new ArrayList<>();

    private void fillContent() {
        // A question tied to another positive operation is passed over without being shown or
        // pushed to history, so back returns past it. Example: idOperacion 7 with a question
        // IdOperacion of 9 skips it, while either value being 0 keeps it.
        if (idOperacion > 0 && mPregunta.IdOperacion > 0 && idOperacion != mPregunta.IdOperacion) {
            // Uso de condiciones para indicar que esta pregunta hace referencia a otra acción.
            preguntasAgrupadas = false;
            // skipPregunta may call fillContent again for the next question, so a run of skipped
            // questions recurses until one is shown or the survey ends.
            skipPregunta();
            return;
        }

        // The counter shows n_pregunta against the full list size, skipped questions included.
        int m_n_pregunta = mEncuesta.Preguntas.size();

        String count = getResources().getString(R.string.txt_pregunta) + " " + n_pregunta + " "
                + getResources().getString(R.string.txt_de) + " " + m_n_pregunta;
        contador.setText(count);

        final TextView tv = findViewById(R.id.encuesta_pregunta);
        tv.setText(mPregunta.Pregunta);
        final LinearLayout l = findViewById(R.id.encuesta_placeholder_ll);
        // Removing the old views and nulling rg, l_checks, ed_t and obser keeps obtener_respuesta
        // from reading inputs left over from a previous question.
        l.removeAllViews();
        rg = null;
        l_checks = null;
        ed_t = null;
        obser = null;
        preguntasAgrupadas = false;

        if (mPregunta.Tipo == 1) {
            // With no options nothing is added, not even the observations box. obtener_respuesta
            // then accepts the question without storing an answer.
            if (mPregunta.Opciones == null)
                return;

            RadioButton[] rb = new RadioButton[mPregunta.Opciones.size()];
            rg = new RadioGroup(this);
            rg.setOrientation(LinearLayout.VERTICAL);

            int i = 0;
            for (Maquina.EncuestaPreguntaOpcionRespuesta eps : mPregunta.Opciones) {
                rb[i] = new RadioButton(this);
                // Ids follow list position starting at 100, so findViewById can resolve the
                // checked id back to its button. The tag carries the option id that
                // obtener_respuesta reads later.
                rb[i].setId(i + 100);
                rb[i].setText(eps.OpcionRespuesta);
                rb[i].setTag(eps.IdEncuestaPreguntaOpcionRespuesta);
                rg.addView(rb[i]);

                // The option image, when found on disk, goes into the group right after its
                // button.
                if (eps.IdArchivo > 0)
                    drawImage(eps.IdArchivo, rg);

                ++i;
            }

            l.addView(rg);

        } else if (mPregunta.Tipo == 2) {
            if (mPregunta.Opciones == null)
                return;

            // Checkboxes are kept in option order, so position i in l_checks matches index i in
            // Opciones, which actionSiguiente relies on.
            l_checks = new ArrayList<>();

            for (Maquina.EncuestaPreguntaOpcionRespuesta eps : mPregunta.Opciones) {
                CheckBox cb = new CheckBox(this);
                cb.setText(eps.OpcionRespuesta);
                cb.setTag(eps.IdEncuestaPreguntaOpcionRespuesta);
                l.addView(cb);

                if (eps.IdArchivo > 0)
                    drawImage(eps.IdArchivo, l);

                l_checks.add(cb);
            }
        } else if (mPregunta.Tipo == 4) {

            // Tipo 4 asks for a date, a start time and an end time. Each is an editable text box
            // filled by a picker button, and each picker opens on the current date or time.
            TvFecha = new EditText(this);
            bFecha = new Button(this);
            TvHora = new EditText(this);
            bHora = new Button(this);
            TvHoraFin = new EditText(this);
            bHoraFin = new Button(this);
            bFecha.setText(getResources().getString(R.string.txt_selecciona_Fecha));
            bHora.setText(getResources().getString(R.string.txt_selecciona_horario_inicio));
            bHoraFin.setText(getResources().getString(R.string.txt_selecciona_horario_fin));
            bFecha.setOnClickListener((v) -> {

                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(EncuestaCambioEstado.this,
                        (datePicker, y, m, d) -> {
                            // The picker reports months starting at 0
                            String fecha = y + "/" + (m + 1) + "/" + d;
                            this.TvFecha.setText(fecha);
                        }, year, month, day);
                datePickerDialog.setTitle(getResources().getString(R.string.txt_selecciona_Fecha));
                datePickerDialog.show();
            });
            bHora.setOnClickListener((v) -> {

                // Get Current Time
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                        (view, hourOfDay, minute) -> {
                            // Hours arrive in 24-hour form even though the dialog shows AM/PM, and
                            // neither part is zero-padded: 9 hours and 5 minutes gives "9:5".
                            String hora  = hourOfDay + ":" + minute;
                            this.TvHora.setText(hora);
                        }, mHour, mMinute, false);
                timePickerDialog.setTitle(getResources().getString(R.string.txt_selecciona_horario));
                timePickerDialog.show();
            });
            bHoraFin.setOnClickListener((v) -> {
                // Get Current Time
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                        (view, hourOfDay, minute) -> {
                            String hora  = hourOfDay + ":" + minute;
                            this.TvHoraFin.setText(hora);
                        }, mHour, mMinute, false);
                timePickerDialog.setTitle(getResources().getString(R.string.txt_selecciona_horario));
                timePickerDialog.show();
            });


            l.addView(TvFecha);
            l.addView(bFecha);
            l.addView(TvHora);
            l.addView(bHora);
            l.addView(TvHoraFin);
            l.addView(bHoraFin);
        } else if (mPregunta.Tipo == 5) {
            // Tipo 5 is text with an optional mask taken from Formato. A Formato made only of
            // letters keeps the default keyboard, while any other non-empty Formato switches to
            // numeric input.
            ed_t = new EditText(this);
            if (!(mPregunta.Formato == null || mPregunta.Formato.equals(""))) {
                TextWatcher tw = Mask.insert(mPregunta.Formato, ed_t);
                ed_t.addTextChangedListener(tw);
                if (!mPregunta.Formato.matches("[a-zA-Z]+"))
                    ed_t.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            ed_t.setMinLines(3);
            ed_t.setMaxLines(3);
            l.addView(ed_t);
        } else if (mPregunta.Tipo == 6) {
            // All Tipo 6 questions in the survey are shown on this one screen.
            // preguntasAgrupadasConteo lets actSiguiente step n_pregunta past all of them at
            // once.
            preguntasAgrupadas = true;
            preguntasAgrupadasConteo = 0;
            tv.setText(getResources().getString(R.string.completa_el_formulario));
            pregs = new ArrayList<>();
            // Sorting reorders mEncuesta.Preguntas in place by Orden. From here on, n_pregunta
            // indexes the sorted list, and obtener_respuesta walks the same order.
            Collections.sort(mEncuesta.Preguntas, (lhs, rhs) -> Integer.compare(lhs.Orden, rhs.Orden));

            for (Maquina.EncuestaPregunta p : mEncuesta.Preguntas) {
                if (p.Tipo != 6) continue;
                EditText preg = new EditText(this);
                preg.setHint(p.Pregunta);
                preguntasAgrupadasConteo++;
                String f = p.Formato == null ? "" : p.Formato;
                // The * and ~DVC markers drive checks in obtener_respuesta and are removed before
                // the rest becomes the mask. A Formato made only of markers gives no mask.
                f = f.replace("*", "").replace("~DVC", "");
                if (!f.equals("")) {
                    MaskFormatter tw = new MaskFormatter(f, preg);
                    preg.addTextChangedListener(tw);
                }
                // Only a remaining format made entirely of digits switches the field to numeric
                // input.
                if (f.matches("^\\d+$"))
                    preg.setInputType(InputType.TYPE_CLASS_NUMBER);

                l.addView(preg);
                preg.setText("");
                pregs.add(preg);
            }
        } else {
            // Any other Tipo gets a plain three-line text box.
            ed_t = new EditText(this);
            ed_t.setMinLines(3);
            ed_t.setMaxLines(3);
            l.addView(ed_t);
        }

        // obtener_respuesta reads obser only when this same flag is set, so the box and the read
        // always appear together.
        if (mPregunta.RequiereObservaciones) {
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
            TextView tvTextObservacion = new TextView(this);
            tvTextObservacion.setPadding(10,10,10,10);
            tvTextObservacion.setBackgroundColor(getResources().getColor(R.color.gris_intermedio));
            tvTextObservacion.setTextColor(getResources().getColor(R.color.white));
            tvTextObservacion.setTypeface(tf);
            tvTextObservacion.setTextSize(15);
            tvTextObservacion.setText(getResources().getString(R.string.cambio_estado_observaciones_tile));

            obser = new EditText(this);
            obser.setPadding(0,20,0,0);
            obser.setMinLines(3);
            obser.setMaxLines(3);
            l.addView(tvTextObservacion);
            l.addView(obser);
        }
    }

    /**
     * Shows the image that verArchivoOpcionRespuesta finds, and adds nothing when no file matches.
     * The 0.8 scale shrinks only the drawing, not the space the view takes in the layout.
     */
    private void drawImage(int idArchivo, RadioGroup rg) {
        File file = verArchivoOpcionRespuesta(idArchivo);
        if (file != null) {
            Uri fileUri = Uri.fromFile(file);
            ImageView img = new ImageView(this);
            img.setImageURI(fileUri);
            img.setScaleX(0.8f);
            img.setScaleY(0.8f);
            rg.addView(img);
        }
    }

    /**
     * Same as the RadioGroup overload, used for the checkbox layout.
     */
    private void drawImage(int idArchivo, LinearLayout l) {
        File file = verArchivoOpcionRespuesta(idArchivo);
        if (file != null) {
            Uri fileUri = Uri.fromFile(file);
            ImageView img = new ImageView(this);
            img.setImageURI(fileUri);
            img.setScaleX(0.8f);
            img.setScaleY(0.8f);
            l.addView(img);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Handles Next. It first decides whether this question needs photos and, if so, hands off to
     * the camera screen. In that case the answer is read only after the photos come back through
     * onActivityResult.
     */
    public void actionSiguiente(View view) {
        contadorFotos = 0;
        // A new list is assigned instead of calling clear(), because answers already stored hold
        // the previous list and clearing it would empty their photos.
        mFotosEncuestaPath = new ArrayList<>();
        // When Fotos is 0 or less, no photo check is made.
        if (mPregunta.Fotos > 0) {
            boolean requiereFoto = true;
            // requiereFlag stays true only when no option is marked RequiereFoto, and in that case
            // a photo is always taken.
            boolean requiereFlag = true; // Ninguna opción define requerimiento de foto.
            if (mPregunta.Tipo == 1) {
                if (mPregunta.Opciones == null) {
                    Toast.makeText(this, getResources().getString(R.string.txt_pregunta_sin_opnciones), Toast.LENGTH_SHORT).show();
                    return;
                }
                int checked = rg.getCheckedRadioButtonId();
                if (checked >= 0) {
                    RadioButton rb = findViewById(checked);
                    requiereFoto = false;

                    // Matches the selected option by its text, and the loop does not stop early,
                    // so with duplicate texts the last match decides. Example: option A (no photo)
                    // and option B (photo) with A chosen gives requiereFoto false and requiereFlag
                    // false, so the camera does not open.
                    for (Maquina.EncuestaPreguntaOpcionRespuesta eps : mPregunta.Opciones) {
                        if (eps.OpcionRespuesta.equals(rb.getText().toString()))
                            requiereFoto = eps.RequiereFoto;

                        if (eps.RequiereFoto)
                            requiereFlag = false;
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.txt_seleccionar_una_opcion), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (mPregunta.Tipo == 2) {
                if (mPregunta.Opciones == null) {
                    Toast.makeText(this, getResources().getString(R.string.txt_pregunta_sin_opnciones), Toast.LENGTH_SHORT).show();
                    return;
                }
                int index = 0;
                boolean hasValueSeleccionado = false;
                requiereFoto = false;

                for (Maquina.EncuestaPreguntaOpcionRespuesta eps : mPregunta.Opciones){
                    if (eps.RequiereFoto) {
                        requiereFlag = false;
                        break;
                    }
                }

                // A checked box at position i requires a photo when Opciones entry i is marked
                // RequiereFoto, and one such box is enough.
                for (CheckBox cb : l_checks) {
                   if (cb.isChecked()) {
                       if (mPregunta.Opciones.get(index).RequiereFoto) {
                           requiereFoto = true;
                           hasValueSeleccionado = true;
                       } else {
                           hasValueSeleccionado = true;
                       }
                   }
                   ++index;
                }
                if (!hasValueSeleccionado) {
                    Toast.makeText(this, getResources().getString(R.string.txt_seleccionar_una_opcion), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // For types other than 1 and 2, requiereFoto stays true, so a photo round always runs
            // when Fotos is positive.
            if (requiereFlag || requiereFoto) {
                dispatchTakePictureIntent();
                return;
            }
        }
        actSiguiente();
    }

    /**
     * Reads and stores the answer, then advances. History is pushed only when the answer was
     * accepted, and it holds the question index and answer count from before that answer, which
     * regresar_pregunta uses to undo the step.
     */
    public void actSiguiente() {
        int nAnterior = n_pregunta;
        int respuestasAnteriores = respuestas.size();
        if (obtener_respuesta()) {
            historial.add(new int[]{nAnterior, respuestasAnteriores});
            // Leaving the grouped screen jumps past the counted Tipo 6 questions at once. Example:
            // on question 4 with three grouped questions, n_pregunta becomes 7.
            if (preguntasAgrupadas)
                n_pregunta += preguntasAgrupadasConteo;
            else
                ++n_pregunta;

            // Only passing the list size ends the survey, so reaching exactly the size still shows
            // the last question.
            if (n_pregunta > mEncuesta.Preguntas.size()) {
                encuesta_terminada();
            } else {
                avanzar_pregunta();
            }
        }

    }

    /**
     * Steps forward like actSiguiente but stores no answer and pushes no history. fillContent
     * clears preguntasAgrupadas before calling it, so from there it steps by one.
     */
    public void skipPregunta() {
        if (preguntasAgrupadas)
            n_pregunta += preguntasAgrupadasConteo;
        else
            ++n_pregunta;

        if (n_pregunta > mEncuesta.Preguntas.size()) {
            encuesta_terminada();
        } else {
            avanzar_pregunta();
        }
    }

    /**
     * Answers in the order they were accepted. A Tipo 2 question adds one entry per checked box,
     * and the grouped screen adds one per Tipo 6 question.
     */
    List<Parada.ParadaEncuestaRespuesta> respuestas = new ArrayList<>();
    /**
     * Each entry is {question index, answer count before it} for a question whose answer was
     * accepted.
     */
    private final List<int[]> historial = new ArrayList<>();

    /**
     * Validates the current question's input. When it is missing or invalid, it shows a toast and
     * returns false; otherwise it appends the answers and returns true. It also returns true with
     * nothing added when a choice question has no options.
     */
    private boolean obtener_respuesta() {
        if (mPregunta.Tipo == 1) {
            if (mPregunta.Opciones == null) {
                Toast.makeText(this, getResources().getString(R.string.txt_pregunta_sin_opnciones), Toast.LENGTH_SHORT).show();
                return true;
            }
            if (rg != null) {
                int checked = rg.getCheckedRadioButtonId();
                if (checked >= 0) {

                    RadioButton rb = findViewById(checked);
                    Log.d("d", "obtener_respuesta: " + rb.getText() + "->" + rb.getTag().toString());
                    // The tag set in fillContent holds the option id. It is parsed back here and
                    // used to look up the option for its WarningMobile flag.
                    int idResp = Integer.parseInt(rb.getTag().toString());
                    Maquina.EncuestaPreguntaOpcionRespuesta aux = mPregunta.getEncuestaPreguntaOpcionRespuesta(idResp);
                    if (aux.WarningMobile) isWarning = true;
                    Parada.ParadaEncuestaRespuesta r = new Parada.ParadaEncuestaRespuesta();
                    r.IdPregunta = mPregunta.IdEncuestaPregunta;
                    r.Respuesta = rb.getText().toString();
                    // Each answer gets this question's shared photo list.
                    r.FotosEncuestaPath = mFotosEncuestaPath;
                    r.IdEncuestaPreguntaOpcionRespuesta = idResp;
                    if(mPregunta.RequiereObservaciones) {
                        // obser exists only when RequiereObservaciones is set, so this flag check
                        // guards the read.
                        r.Observaciones = obser.getText().toString();
                    }
                    respuestas.add(r);

                } else {
                    Toast.makeText(this, getResources().getString(R.string.txt_seleccionar_una_opcion), Toast.LENGTH_SHORT).show();
                    return false;
                }


            }
        } else if (mPregunta.Tipo == 2) {
            if (mPregunta.Opciones == null) {
                Toast.makeText(this, getResources().getString(R.string.txt_pregunta_sin_opnciones), Toast.LENGTH_SHORT).show();
                return true;
            }
            // Each checked box becomes a separate answer with the same question id, photos and
            // observations.
            boolean hasRespuesta = false;
            if (l_checks != null) {
                for (CheckBox cb : l_checks) {
                    if (cb.isChecked()) {
                        Log.d("d", "obtener_respuesta: " + cb.getText() + "->" + cb.getTag().toString());
                        int idResp = Integer.parseInt(cb.getTag().toString());
                        Maquina.EncuestaPreguntaOpcionRespuesta aux = mPregunta.getEncuestaPreguntaOpcionRespuesta(idResp);
                        if (aux.WarningMobile) isWarning = true;
                        Parada.ParadaEncuestaRespuesta r = new Parada.ParadaEncuestaRespuesta();
                        r.IdPregunta = mPregunta.IdEncuestaPregunta;
                        r.Respuesta = cb.getText().toString();
                        r.FotosEncuestaPath = mFotosEncuestaPath;
                        r.IdEncuestaPreguntaOpcionRespuesta = idResp;
                        if(mPregunta.RequiereObservaciones) {
                            r.Observaciones = obser.getText().toString();
                        }
                        respuestas.add(r);
                        hasRespuesta = true;
                    }
                }
            }
            if (!hasRespuesta) {
                Toast.makeText(this, getResources().getString(R.string.txt_seleccionar_una_opcion), Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (mPregunta.Tipo == 4) {

            // Each field can be filled by its picker or by typing. Each empty field stops the step
            // with its own message.
            String fecha = TvFecha.getText().toString();
            String horaInicio = TvHora.getText().toString();
            String horaFin = TvHoraFin.getText().toString();
            if(fecha.isEmpty()){
                Toast.makeText(this,getResources().getString(R.string.txt_selecciona_Fecha),Toast.LENGTH_SHORT).show();
                return false;
            }
            if (horaInicio.isEmpty()){
                Toast.makeText(this,getResources().getString(R.string.txt_fecha_inicio),Toast.LENGTH_SHORT).show();
                return false;
            }
            if (horaFin.isEmpty()){
                Toast.makeText(this,getResources().getString(R.string.txt_fecha_fin),Toast.LENGTH_SHORT).show();
                return false;
            }
            // Stored as a single string: the date, a space, then start and end joined by a hyphen,
            // such as "9:5-17:30" after the date.
            String rawRespuesta = fecha + " " + horaInicio + "-" + horaFin;
            Parada.ParadaEncuestaRespuesta r = new Parada.ParadaEncuestaRespuesta();
            r.IdPregunta = mPregunta.IdEncuestaPregunta;
            r.Respuesta = rawRespuesta;
            r.FotosEncuestaPath = mFotosEncuestaPath;
            if(mPregunta.RequiereObservaciones)
                r.Observaciones = obser.getText().toString();
            respuestas.add(r);
        } else if (mPregunta.Tipo == 6) {
            List<Parada.ParadaEncuestaRespuesta> listRespuestas = new ArrayList<>();
            // Walks the questions in list order and pairs each one with the box whose hint matches
            // its text. A question with no paired box adds nothing.
            for(Maquina.EncuestaPregunta p : mEncuesta.Preguntas) {
                for (EditText ap : pregs) {
                    if(ap.getHint() == p.Pregunta) {
                        // A * in Formato marks the field as required. Validation stops at the
                        // first empty required field and moves focus to it.
                        if (!(p.Formato == null) && p.Formato.contains("*") && ap.getText().toString().equals("")) {
                            Toast.makeText(this, getResources().getString(R.string.txt_pregunta_obligatoria1) + " \"" + p.Pregunta
                                    + "\" " + getResources().getString(R.string.txt_pregunta_obligatoria2), Toast.LENGTH_SHORT).show();
                            ap.requestFocus();
                            return false;
                        } else if (!(p.Formato == null) && p.Formato.contains("~DVC") && !ap.getText().toString().equals("") && !ap.getText().toString().equals(" ")) {
                            String[] auxRut = ap.getText().toString().split(" ");
                            if(auxRut.length > 1){
                                String digVerifCalculado = Utils.digitoVerificadorChile(auxRut[0]);
                                if(!digVerifCalculado.equals(auxRut[1])){
                                    Toast.makeText(this, "El RUT ingresado no es v\u00e1lido.", Toast.LENGTH_SHORT).show();
                                    ap.requestFocus();
                                    return false;
                                }
                            }else{
                                Toast.makeText(this, "Longitud o formato del RUT no v\u00e1lido.", Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        }

                        Parada.ParadaEncuestaRespuesta r = new Parada.ParadaEncuestaRespuesta();
                        r.IdPregunta = p.IdEncuestaPregunta;
                        r.Respuesta = ap.getText().toString();
                        r.FotosEncuestaPath = mFotosEncuestaPath;
                        // Answers are collected separately and added only after every field has
                        // passed, so a failed check leaves respuestas untouched.
                        listRespuestas.add(r);
                        break;
                    }
                }
            }
            respuestas.addAll(listRespuestas);
        } else {
            // Free text must be from 1 to 255 characters long.
            String raw_respuesta = ed_t.getText().toString();
            if (raw_respuesta.isEmpty()) {
                Toast.makeText(this, getResources().getString(R.string.txt_ingrese_una_respuesta), Toast.LENGTH_SHORT).show();
                return false;
            } else if (raw_respuesta.length() > 255) {
                Toast.makeText(this, getResources().getString(R.string.txt_hasta_255_caracteres), Toast.LENGTH_SHORT).show();
                return false;
            }
            // Hide soft keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(ed_t.getWindowToken(), 0);
            }

            Parada.ParadaEncuestaRespuesta r = new Parada.ParadaEncuestaRespuesta();
            r.IdPregunta = mPregunta.IdEncuestaPregunta;
            r.Respuesta = raw_respuesta;
            r.FotosEncuestaPath = mFotosEncuestaPath;
            if(mPregunta.RequiereObservaciones)
                r.Observaciones = obser.getText().toString();
            respuestas.add(r);
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results from the camera screen started by dispatchTakePictureIntent and ignores
        // other request codes.
        if (requestCode == Constants.REQ_TAKE_PHOTO) {
            if (resultCode == RESULT_CANCELED) {
                if (photoFile != null && photoFile.exists())
                    photoFile.delete();
                // Cancelling the camera closes the survey itself without setting a result, so the
                // caller gets the default canceled result and no answers.
                finish();
            } else if (data != null) {
                List<String> fotosResult = data.getStringArrayListExtra("listado_fotos");
                if (fotosResult != null) {
                    // Photos accumulate across rounds for the same question until the count
                    // reaches Fotos.
                    mFotosEncuestaPath.addAll(fotosResult);
                    contadorFotos += fotosResult.size();
                    // Another round runs while fewer than Fotos photos have arrived, but a Fotos
                    // of 9999 never asks for more. Example: with Fotos 3 and one photo back, the
                    // camera opens again; with three back, it proceeds to actSiguiente.
                    if (mPregunta.Fotos != 9999 && contadorFotos < mPregunta.Fotos) {
                        dispatchTakePictureIntent();
                    } else {
                        actSiguiente();
                    }
                } else {
                    // A result without the list, or with no data at all, only shows an error. The
                    // question stays on screen, and Next can be pressed again.
                    Toast.makeText(this, getString(R.string.error_al_procesar), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.error_al_procesar), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void dispatchTakePictureIntent() {
        Intent launchIntent = new Intent(this, TomarFotoActivity.class);
        // Photos still allowed are getTotalFotos minus those already taken. Example: a total of 3
        // with 1 taken gives 2, sent as MaxFotos with AgregarOtra true; with 2 taken it gives 1,
        // so AgregarOtra is false and MaxFotos is not sent.
        int maxFotos = mPregunta.getTotalFotos() - contadorFotos;
        boolean agregarOtra = true;
        if (mPregunta.Fotos == 9999 || maxFotos > 1) {
            launchIntent.putExtra("MaxFotos", maxFotos);
        } else {
            agregarOtra = false;
        }
        launchIntent.putExtra("AgregarOtra", agregarOtra);
        startActivityForResult(launchIntent, Constants.REQ_TAKE_PHOTO);
    }

    private File verArchivoOpcionRespuesta(int idArchivo) {
        // Option images are looked up in a "SurveyFiles" directory resolved by
        // Utils.ObtenerRutaDocumentsDirALVAVIO.
        File dir = new File("SurveyFiles");
        String localDirStr = dir.getPath();
        File sdCurrentDir = Utils.ObtenerRutaDocumentsDirALVAVIO(localDirStr, true);
        return BuscarArchivos(sdCurrentDir, idArchivo);
    }

    /**
     * Returns the first matching file in listing order, or null when the directory is null, is not
     * a directory, or holds no match.
     */
    private File BuscarArchivos(File directorio, int idArchivo) {
        File targetFile = null;
        if (directorio != null && directorio.isDirectory()) {
            try {
                // listFiles returns null on an I/O error, and the catch turns the exception that
                // follows into a null result.
                File[] files = directorio.listFiles();
                for (File file : files) {
                    if (file.isFile()) {
                        String fileName = file.getName();
                        // Takes the first file whose name contains "<id>." not preceded by another
                        // digit: id 12 matches "12.png" but not "112.png".
                        if (fileName.matches("(.*\\D)?" + idArchivo + "\\..*")) {
                            targetFile = file;
                            break;
                        }
                    }
                }
            } catch (NullPointerException e) {
                targetFile = null;
            }
        }
        return targetFile;
    }
}
