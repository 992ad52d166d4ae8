/*
 * Robolectric tests for the conversations list and the chat screen, run against the session that
 * SurveysAreaSupport starts and stops around each test. setUp logs in, sets the device's push
 * token and saves two incoming messages from different senders, so the list opens with two
 * conversations. Each test drives a screen through its views, then checks the outcome in two
 * places: locally through ManagerMensaje, and on the server through rows(). Server checks go
 * through waitUntil because the app registers tokens and sends messages in the background.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.mensajes

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.idle
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.rows
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.texts
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.waitUntil
import backend.Wire
import co.intentservice.chatui.ChatView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * conversations (ListadoMensajeUsuario, from the main menu) and chat (MensajeUsuario, from a
 * conversation): messages arrive by push (stored as MyFirebaseMessagingService stores them) and are
 * sent through PendingMessages.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    /**
     * Read through a getter on each use, so it always returns the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The session must be started before login, and login must come before anything that reads
        // or stores user data.
        SurveysAreaSupport.start()
        SurveysAreaSupport.login()
        // Set before any screen opens, so the conversations screen has a token to register; the
        // first test waits for this exact value.
        UNIApp.setTokenDisp("token-fcm-del-equipo")
        ManagerMensaje.guardarMensaje(app, mapOf("UsuarioEnvio" to "operador1", "Contenido" to "Pasá por el depósito"))
        // Each sender gets exactly one message, which is why deleting operador1's conversation
        // must leave operador2's with a size of 1.
        ManagerMensaje.guardarMensaje(app, mapOf("UsuarioEnvio" to "operador2", "Contenido" to "¿Llegaste al cliente?"))
    }

    @After
    fun tearDown() {
        SurveysAreaSupport.stop()
    }

    @Test
    fun conversationsListTheLastMessagePerPartnerAndOpenTheChat() {
        val screen = Robolectric.buildActivity(ListadoMensajeUsuario::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerlist_generica)
        // Lets the list finish loading and binding its rows before their texts are read.
        idle()
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("operador1", "Pasá por el depósito", "operador2")))
        // The device's push token is registered for the online dot.
        waitUntil("the token on the server") {
            // first() throws if no chofer1 row exists. When TokensExternos is missing, the safe
            // call yields null, so "== true" keeps polling instead of failing.
            rows("usuarios").first { Wire.text(it, "Login", "") == "chofer1" }.getAsJsonObject("TokensExternos")
                ?.let { Wire.text(it, "FCM", "") == "token-fcm-del-equipo" } == true
        }

        // Only rows that have been laid out are children, so the operador1 row must be visible in
        // the list.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("operador1") }
        assertTrue(row.findViewById<android.widget.ImageView>(R.id.image_user).drawable != null)
        row.performClick()
        // Robolectric records the started intent without launching the chat, so its target and
        // extra can be asserted directly.
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(MensajeUsuario::class.java.name, chat.component!!.className)
        assertEquals("operador1", chat.getStringExtra("usuario"))

        // A long press deletes the conversation.
        row.performLongClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(ManagerMensaje.obtenerMensajesDeUsuario(app, "chofer1", "operador1")!!.isEmpty())
        assertEquals(1, ManagerMensaje.obtenerMensajesDeUsuario(app, "chofer1", "operador2")!!.size)
    }

    @Test
    fun chatShowsTheConversationAndSendsWhatIsTyped() {
        val intent = Intent(app, MensajeUsuario::class.java).putExtra("usuario", "operador1")
        val screen = Robolectric.buildActivity(MensajeUsuario::class.java, intent).setup().get()
        assertTrue(screen.actionBar!!.isShowing)
        val chat = screen.findViewById<ChatView>(R.id.chat_view_test)
        // Bubbles are matched by prefix because their text can hold more than the message content.
        assertTrue(texts(chat).any { it.startsWith("Pasá por el depósito") })

        // The text field and send button can sit one level inside a child of the ChatView, so
        // children are flattened one level before searching.
        val input = (0 until chat.childCount).map { chat.getChildAt(it) }
            .flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else listOf(v) }
        (input.first { it is EditText } as EditText).setText("Voy en camino")
        (input.first { it is Button } as Button).performClick()

        assertTrue(texts(chat).any { it.startsWith("Voy en camino") })
        // The server receiving the message and the local copy being marked isEnviado are separate
        // steps, so each is awaited on its own.
        waitUntil("the message on the server") {
            rows("mensajes").any { Wire.text(it, "Contenido", "") == "Voy en camino" && Wire.text(it, "UsuarioDestinatario", "") == "operador1" }
        }
        waitUntil("the message marked as sent") {
            ManagerMensaje.obtenerMensajesDeUsuario(app, "chofer1", "operador1")!!.first { it.contenido == "Voy en camino" }.isEnviado
        }
    }
}
