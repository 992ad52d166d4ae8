// Stand-in for the chat view library co.intentservice.chatui (android-chat-ui), which no registry
// here serves: a column with the conversation (sent messages on the right, received ones on the
// left, each with its time) above a text field and a send button. Sending hands the typed text to
// the OnSentMessageListener; when it returns true the message is shown and the field is cleared.
package co.intentservice.chatui;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import co.intentservice.chatui.models.ChatMessage;

public class ChatView extends LinearLayout {

    public interface OnSentMessageListener {
        boolean sendMessage(ChatMessage chatMessage);
    }

    private final ScrollView scrollView;
    private final LinearLayout messages;
    private final EditText input;
    private OnSentMessageListener onSentMessageListener;

    public ChatView(Context context) {
        this(context, null);
    }

    /**
     * The attribute set is only handed to LinearLayout here. The library's ChatView also reads its
     * own XML attributes for styling, such as colors and the input hint, so any such attributes
     * set in a layout have no effect in this stub.
     */
    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        scrollView = new ScrollView(context);
        messages = new LinearLayout(context);
        messages.setOrientation(VERTICAL);
        scrollView.addView(messages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        input = new EditText(context);
        input.setHint("Mensaje");
        inputRow.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("Enviar");
        send.setOnClickListener(v -> send());
        inputRow.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSentMessageListener(OnSentMessageListener onSentMessageListener) {
        this.onSentMessageListener = onSentMessageListener;
    }

    public void addMessage(ChatMessage chatMessage) {
        TextView row = new TextView(getContext());
        row.setText(chatMessage.getMessage() + "\n"
                + DateFormat.format("dd/MM HH:mm", chatMessage.getTimestamp()));
        row.setGravity(chatMessage.getType() == ChatMessage.Type.SENT ? Gravity.END : Gravity.START);
        row.setPadding(16, 8, 16, 8);
        messages.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN));
    }

    public void clearMessages() {
        messages.removeAllViews();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) return;
        ChatMessage chatMessage = new ChatMessage(text, System.currentTimeMillis(), ChatMessage.Type.SENT);
        if (onSentMessageListener == null || onSentMessageListener.sendMessage(chatMessage)) {
            addMessage(chatMessage);
            input.setText("");
        }
    }
}
