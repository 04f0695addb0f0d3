/*
 * Applies the screen's procedures through ModuleMethods on its frame, the way Kawa code calls
 * them, each time building one from a selector and name. Setup builds the activity without running
 * its lifecycle, then applies the "onCreate" procedure, so $define and Initialize run by that
 * path. The tests cover the environment's defaults, dispatchEvent's identity check and error
 * reporting, the arguments a generic handler receives, and how errors are shown.
 */
package valvadex.ai_franektoubeyt.Chat_APP_Beta_Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// The form's procedures, applied through the frame of a started screen as a Kawa caller applies them.
@RunWith(RobolectricTestRunner.class)
public class ChatFrameTest {
    Chat form;

    // The host has made the screen; its frame creates it.
    @Before
    public void start() throws Throwable {
        form = Robolectric.buildActivity(Chat.class).get();
        // The cast gives the varargs one null element, the Bundle, instead of a null array.
        call(2, "onCreate", (Object) null);
    }

    Object call(int selector, String name, Object... args) throws Throwable {
        // The name appears in WrongType messages, which the dispatch test checks for.
        return new ModuleMethod(form.frame, selector, name).applyN(args);
    }

    static String alertTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void environmentProcedures() throws Throwable {
        Symbol name = Symbol.valueOf("colour");
        // An unbound name gives FALSE, or the default when one is passed.
        assertEquals(Boolean.FALSE, call(7, "is-bound-in-form-environment", name));
        assertEquals(Boolean.FALSE, call(5, "lookup-in-form-environment", name));
        assertEquals("none", call(5, "lookup-in-form-environment", name, "none"));
        call(4, "add-to-form-environment", name, "red");
        assertEquals("red", call(5, "lookup-in-form-environment", name, "none"));
        assertEquals(Boolean.TRUE, call(7, "is-bound-in-form-environment", name));
        assertEquals("Chat", call(1, "get-simple-name", form));
    }

    @Test
    public void dispatchEventRunsOnlyTheBoundComponentsHandler() throws Throwable {
        Object[] none = new Object[0];
        // The Message box is empty after creation, so Click takes its "Type a message first"
        // branch and dispatchEvent returns TRUE.
        assertEquals(Boolean.TRUE, call(15, "dispatchEvent", form.SendMessage, "SendMessage", "Click", none));
        assertEquals("Type a message first", form.Status.Text());
        // Cleared so the next check can tell whether a handler ran.
        form.Status.Text("");
        assertEquals(Boolean.FALSE, call(15, "dispatchEvent", form.Header, "SendMessage", "Click", none));
        assertEquals("", form.Status.Text());
        // A string is not a Component, so matching rejects argument #1; the WrongType names that
        // position and the procedure.
        WrongType wrong = assertThrows(WrongType.class,
                () -> call(15, "dispatchEvent", "SendMessage", "SendMessage", "Click", none));
        assertTrue(wrong.getMessage().contains("#1") && wrong.getMessage().contains("'dispatchEvent'"));
        // GotValue takes two arguments, not one.
        assertEquals(Boolean.FALSE, call(15, "dispatchEvent", form.Cloud, "Cloud", "GotValue", new Object[] { "" }));
        // The handler's failure is shown as a dialog rather than thrown to the caller.
        assertEquals("Runtime Error", alertTitle());
    }

    @Test
    public void aGenericHandlerSeesEveryClick() throws Throwable {
        Object[] seen = new Object[2];
        // match2 records the arguments itself and returns 0 so apply2 runs, which therefore need
        // not read the call context.
        ModuleBody body = new ModuleBody() {
            @Override
            public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context) {
                seen[0] = arg1;
                seen[1] = arg2;
                return 0;
            }

            @Override
            public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
                return null;
            }
        };
        call(4, "add-to-form-environment", Symbol.valueOf("any$Button$Click"), new ModuleMethod(body, 1, "any"));
        // With no event arguments the handler gets two, the button and FALSE, so match2 is the one
        // called.
        call(16, "dispatchGenericEvent", form.SendMessage, "Click", Boolean.FALSE, new Object[0]);
        assertSame(form.SendMessage, seen[0]);
        assertEquals(Boolean.FALSE, seen[1]);
    }

    @Test
    public void errorsReachTheUser() throws Throwable {
        call(13, "send-error", "Lost the connection");
        assertEquals("Lost the connection", ShadowToast.getTextOfLatestToast());
        call(14, "process-exception", new IllegalStateException("broken"));
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Runtime Error", alertTitle());
        assertEquals("broken", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The dialog button's click is delivered through the main looper, so it must be idled
        // before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }
}
