/*
 * Drives whole screens through the host's lifecycle and their real views, checking the design
 * properties, that sends reach the stored conversation, that a second screen receives them, and
 * that Back ends the screen. Each assertion compares against the text that was there before the
 * test acted.
 */
package valvadex.ai_franektoubeyt.Chat_APP_Beta_Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the real Chat screen as the host does. The CloudDB store lives across tests, so each
// test reads the conversation it starts from.
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    static Chat start() {
        // setup() runs the full lifecycle, so $define has run and Initialize's GotValue reply has
        // filled Messages.
        return Robolectric.buildActivity(Chat.class).setup().get();
    }

    static void send(Chat form, String name, String message) {
        form.UserName.Text(name);
        form.Message.Text(message);
        // Clicking the view sends the event through the button's listener and dispatch to
        // SendMessage$Click, as a user's tap would.
        form.SendMessage.getView().performClick();
    }

    @Test
    public void startShowsTheDesignAndTheStoredConversation() {
        Chat form = start();
        assertEquals("Chat", form.getTitle().toString());
        assertEquals("Chat_APP_Beta_Test", form.Header.Text());
        assertEquals("Your name", form.UserName.getView().getHint().toString());
        assertEquals("Message", form.Message.getView().getHint().toString());
        assertEquals("Send", form.SendMessage.Text());
        assertEquals("Ready", form.Status.Text());
        form.Cloud.StoreValue("chat", "Ann: stored\n");
        // A newly started screen gets the stored text through Initialize's GetValue.
        assertEquals("Ann: stored\n", start().Messages.Text());
    }

    @Test
    public void sendAppendsToTheConversation() {
        Chat form = start();
        String before = form.Messages.Text();
        send(form, "Ann", "hello");
        assertEquals(before + "Ann: hello\n", form.Messages.Text());
        assertEquals("", form.Message.Text());
        assertEquals("Sent", form.Status.Text());
        send(form, "Bo", "hi");
        assertEquals(before + "Ann: hello\nBo: hi\n", form.Messages.Text());
        // An empty message leaves the conversation unchanged and only sets Status.
        send(form, "Bo", "");
        assertEquals(before + "Ann: hello\nBo: hi\n", form.Messages.Text());
        assertEquals("Type a message first", form.Status.Text());
    }

    @Test
    public void anotherScreenReceivesTheMessage() {
        Chat first = start();
        Chat second = start();
        send(first, "Ann", "to you");
        // The second screen learns of the send through its DataChanged handler.
        assertTrue(second.Messages.Text().endsWith("Ann: to you\n"));
        assertEquals(first.Messages.Text(), second.Messages.Text());
    }

    @Test
    public void backPressedFinishesTheScreen() {
        Chat form = start();
        // Back reaches the BackPressed handler, which finishes the screen.
        form.onBackPressed();
        assertTrue(form.isFinishing());
    }
}
