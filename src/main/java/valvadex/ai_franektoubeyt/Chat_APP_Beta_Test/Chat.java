/*
 * A chat screen: Send stores the whole conversation plus the new line under the CloudDB tag held
 * in the global tag, and the GotValue and DataChanged handlers copy each value that comes back for
 * that tag into the global messages and the Messages label. $define must run before any event
 * arrives. It binds the handlers and the screen, registers the events, evaluates the globals and
 * runs the after-creation thunk. It then creates every component by reflection before applying
 * their design thunks. Events enter through dispatchEvent, which checks the component's identity,
 * and applyHandler, which turns a handler's exception into the Runtime Error dialog.
 */
package valvadex.ai_franektoubeyt.Chat_APP_Beta_Test;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.CloudDB;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.TextBox;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;

// The Chat screen: its form procedures, blocks and event handlers, each applied through Chat$frame.
public class Chat extends Form {
    static final String LOG_TAG = "Chat";

    // The screen that the static block lambdas work on; $define sets it.
    public static Chat Chat;

    /**
     * $define fills these through getField with each component's name, so every field must stay
     * public and carry exactly the name its component(...) call gives; until then they are null.
     */
    public Label Header;
    public Label Messages;
    public TextBox UserName;
    public TextBox Message;
    public Button SendMessage;
    public Label Status;
    public CloudDB Cloud;

    /**
     * The module body that every proc(...) procedure is applied through, chosen by selector; the
     * initializer below points it back at this screen.
     */
    final Chat$frame frame = new Chat$frame();
    { frame.$main = this; }

    /**
     * Holds the screen under "Chat", each component under its name, each handler under
     * "Component$Event" and any generic handler under "any$Type$Event".
     */
    final HashMap<Symbol, Object> form$Mnenvironment = new HashMap<>();
    /**
     * Holds tag, messages and *the-null-value* once $define has evaluated their thunks;
     * Cloud$GotValue later rebinds messages.
     */
    final HashMap<Symbol, Object> global$Mnvar$Mnenvironment = new HashMap<>();
    // What $define records, then consumes in order.
    final ArrayList<Object[]> events$Mnto$Mnregister = new ArrayList<>();
    /**
     * Rows of container symbol, class name, component symbol and design thunk, read twice by
     * $define in the order recorded.
     */
    final ArrayList<Object[]> components$Mnto$Mncreate = new ArrayList<>();
    final ArrayList<Object[]> global$Mnvars$Mnto$Mncreate = new ArrayList<>();
    final ArrayList<Object> form$Mndo$Mnafter$Mncreation = new ArrayList<>();

    // A procedure of this screen, applied through its frame.
    ModuleMethod proc(int selector, String name) {
        return new ModuleMethod(frame, selector, name);
    }

    public String getSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    public void androidLogForm(Object message) {
        // String.valueOf lets a null message, such as an exception without one from applyHandler,
        // be logged as "null".
        Log.i(LOG_TAG, String.valueOf(message));
    }

    public void addToFormEnvironment(Symbol name, Object object) {
        androidLogForm("Form environment: " + name + " = " + object);
        form$Mnenvironment.put(name, object);
    }

    public Object lookupInFormEnvironment(Symbol name) {
        // An unbound name gives Boolean.FALSE rather than null, so dispatchEvent's identity check
        // never matches a component for it.
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        // containsKey rather than a null check from get, so a name bound to null (as
        // *the-null-value*'s result would be) returns null instead of the default.
        return form$Mnenvironment.containsKey(name) ? form$Mnenvironment.get(name) : defaultValue;
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        return form$Mnenvironment.containsKey(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        androidLogForm("Global: " + name + " = " + object);
        global$Mnvar$Mnenvironment.put(name, object);
    }

    Object lookupGlobalVarInCurrentFormEnvironment(String name) {
        // Unbound names give null; keys are found because $define made them with Symbol.valueOf of
        // the same text.
        return global$Mnvar$Mnenvironment.get(Symbol.valueOf(name));
    }

    public void addToEvents(Object componentName, Object eventName) {
        events$Mnto$Mnregister.add(new Object[] { componentName, eventName });
    }

    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        // Only records the component; $define makes the instance later, looking the container up
        // by its symbol.
        components$Mnto$Mncreate.add(new Object[] { containerName, componentType, componentName, initThunk });
    }

    public void addToGlobalVars(Object var, Object valThunk) {
        global$Mnvars$Mnto$Mncreate.add(new Object[] { var, valThunk });
    }

    public void addToFormDoAfterCreation(Object thunk) {
        form$Mndo$Mnafter$Mncreation.add(thunk);
    }

    public void sendError(Object error) {
        Toast.makeText(this, String.valueOf(error), Toast.LENGTH_LONG).show();
    }

    public void processException(Object exception) {
        // The argument must be a Throwable or the cast fails; the dialog's single button finishes
        // the activity, ending the screen.
        new AlertDialog.Builder(this).setTitle("Runtime Error").setMessage(((Throwable) exception).getMessage())
                .setNeutralButton("End Application", (dialog, which) -> finish()).show();
    }

    @Override
    public boolean dispatchEvent(Component component, String registeredComponentName, String eventName,
            Object[] args) {
        // Only the component bound under that name is this handler's.
        if (lookupInFormEnvironment(Symbol.valueOf(registeredComponentName)) != component)
            return false;
        // True only if the handler ran without throwing. Example: Header dispatched under
        // "SendMessage" finds the button bound there, not Header, so it returns false and the
        // Click handler is never applied.
        return applyHandler(lookupHandler(registeredComponentName, eventName), args);
    }

    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled,
            Object[] args) {
        // A Click from SendMessage, a Button, looks for "any$Button$Click"; $define binds no such
        // name, so only names bound later reach a handler.
        Symbol name = Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName);
        if (!isBoundInFormEnvironment(name))
            return;
        // The handler gets the component and notAlreadyHandled ahead of the event's own arguments:
        // a GotValue(tag, value) becomes four arguments, a Click two.
        Object[] handlerArgs = new Object[args.length + 2];
        handlerArgs[0] = component;
        handlerArgs[1] = notAlreadyHandled;
        System.arraycopy(args, 0, handlerArgs, 2, args.length);
        applyHandler(lookupInFormEnvironment(name), handlerArgs);
    }

    // A handler's error is the user's to see, not the event's caller's.
    boolean applyHandler(Object handler, Object[] args) {
        // A handler that is not a ModuleMethod, such as the FALSE of an unbound lookup, fails the
        // cast inside this try and is reported like a thrown error.
        try {
            ((ModuleMethod) handler).applyN(args);
            return true;
        } catch (Throwable exception) {
            androidLogForm(exception.getMessage());
            processException(exception);
            return false;
        }
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // The key joins the names with "$", e.g. "Cloud" and "GotValue" give "Cloud$GotValue",
        // matching what handle binds.
        return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
    }

    // Records an event handler, bound where lookupHandler finds it.
    void handle(String componentName, String eventName, int selector) {
        // The procedure carries the same "Component$Event" text as its name, which appears in any
        // WrongType message.
        addToFormEnvironment(Symbol.valueOf(componentName + "$" + eventName),
                proc(selector, componentName + "$" + eventName));
        addToEvents(Symbol.valueOf(componentName), Symbol.valueOf(eventName));
    }

    void component(Class<?> type, String name, int initSelector, String initName) {
        // Every container is the symbol "Chat", which $define binds to this screen before the
        // components are made.
        addToComponents(Symbol.valueOf("Chat"), type.getName(), Symbol.valueOf(name), proc(initSelector, initName));
    }

    @Override
    public void $define() {
        // Globals are evaluated in the order added, so tag and messages come before
        // *the-null-value*, which is appended later.
        addToGlobalVars(Symbol.valueOf("tag"), proc(21, "lambda4"));
        addToGlobalVars(Symbol.valueOf("messages"), proc(22, "lambda5"));
        // This thunk runs after the globals but before any component exists, so it may only touch
        // the screen itself.
        addToFormDoAfterCreation(proc(20, "lambda3"));
        // Handlers are bound before their components exist; dispatchEvent looks the component up
        // only when an event comes.
        handle("Chat", "Initialize", 23);
        handle("Chat", "BackPressed", 24);
        component(Label.class, "Header", 26, "lambda7");
        component(Label.class, "Messages", 28, "lambda9");
        component(TextBox.class, "UserName", 30, "lambda11");
        component(TextBox.class, "Message", 32, "lambda13");
        component(Button.class, "SendMessage", 34, "lambda15");
        handle("SendMessage", "Click", 35);
        component(Label.class, "Status", 37, "lambda17");
        component(CloudDB.class, "Cloud", 39, "lambda19");
        handle("Cloud", "GotValue", 40);
        handle("Cloud", "DataChanged", 41);

        // Set before any thunk runs, because the static lambdas reach the screen and its
        // components through it; a later Chat screen's $define repoints it.
        Chat = this;
        // The container lookup below finds this screen here, and events registered under "Chat"
        // (Initialize, BackPressed) pass dispatchEvent's identity check.
        addToFormEnvironment(Symbol.valueOf("Chat"), this);
        try {
            for (Object[] event : events$Mnto$Mnregister)
                EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
            // Added after the other globals, so the loop below evaluates it last.
            addToGlobalVars(Symbol.valueOf("*the-null-value*"), proc(18, "lambda2"));
            // Each thunk's result is the initial value: tag becomes "chat" and messages "".
            for (Object[] global : global$Mnvars$Mnto$Mncreate)
                addToGlobalVarEnvironment((Symbol) global[0], ((ModuleMethod) global[1]).apply0());
            for (Object thunk : form$Mndo$Mnafter$Mncreation)
                ((ModuleMethod) thunk).apply0();
            // First pass makes every component before any design thunk runs, so a thunk may reach
            // any component.
            for (Object[] component : components$Mnto$Mncreate) {
                Object container = lookupInFormEnvironment((Symbol) component[0]);
                // Loads the recorded class name and calls its constructor taking a Form, with this
                // screen as the argument.
                Object instance = Class.forName(component[1].toString()).getConstructor(Form.class)
                        .newInstance(container);
                addToFormEnvironment((Symbol) component[2], instance);
                // A component with no public field of that name throws here; the components
                // already made stay bound.
                getClass().getField(component[2].toString()).set(this, instance);
            }
            // Second pass applies the design thunks in the order the components were recorded.
            for (Object[] component : components$Mnto$Mncreate)
                ((ModuleMethod) component[3]).apply0();
        } catch (Throwable exception) {
            // Any failure skips the remaining steps of $define; what was already done stays, and
            // the dialog reports it.
            processException(exception);
        }
    }

    // *the-null-value*
    static Object lambda2() {
        return null;
    }

    static Object lambda3() {
        Chat.Title("Chat");
        return Values.empty;
    }

    // The CloudDB tag of the conversation.
    static Object lambda4() {
        return "chat";
    }

    // The conversation so far.
    static Object lambda5() {
        return "";
    }

    // Each even lambda from 6 on is the live-development copy of the design properties that its
    // twin sets when the screen is created.
    static Object lambda6() {
        return lambda7();
    }

    static Object lambda7() {
        Chat.Header.Text("Chat_APP_Beta_Test");
        return Values.empty;
    }

    static Object lambda8() {
        return lambda9();
    }

    static Object lambda9() {
        Chat.Messages.Text("No messages yet");
        return Values.empty;
    }

    static Object lambda10() {
        return lambda11();
    }

    static Object lambda11() {
        Chat.UserName.Hint("Your name");
        return Values.empty;
    }

    static Object lambda12() {
        return lambda13();
    }

    static Object lambda13() {
        Chat.Message.Hint("Message");
        return Values.empty;
    }

    static Object lambda14() {
        return lambda15();
    }

    static Object lambda15() {
        Chat.SendMessage.Text("Send");
        return Values.empty;
    }

    static Object lambda16() {
        return lambda17();
    }

    static Object lambda17() {
        Chat.Status.Text("Ready");
        return Values.empty;
    }

    static Object lambda18() {
        return lambda19();
    }

    static Object lambda19() {
        // Chooses the project that Cloud reads and writes, so it must run before Chat$Initialize
        // asks for the conversation.
        Chat.Cloud.ProjectID("Chat_APP_Beta_Test");
        return Values.empty;
    }

    public Object Chat$Initialize() {
        // The reply comes as a GotValue event; with no stored value it carries "", and the handler
        // then clears the design text "No messages yet".
        Cloud.GetValue((String) lookupGlobalVarInCurrentFormEnvironment("tag"), "");
        return Values.empty;
    }

    public Object Chat$BackPressed() {
        // Ending the screen takes the place of the activity's own back action.
        finish();
        return Values.empty;
    }

    public Object SendMessage$Click() {
        // An empty message stores nothing and leaves the conversation as it was.
        if (Message.Text().isEmpty()) {
            Status.Text("Type a message first");
            return Values.empty;
        }
        // Stores the whole conversation plus one line, e.g. "Ann: hello\n" with Bo and "hi" stores
        // "Ann: hello\nBo: hi\n"; messages is not updated here, only when DataChanged brings the
        // value back.
        Cloud.StoreValue((String) lookupGlobalVarInCurrentFormEnvironment("tag"),
                lookupGlobalVarInCurrentFormEnvironment("messages") + UserName.Text() + ": " + Message.Text() + "\n");
        // Cleared only after the text has been read into the stored value.
        Message.Text("");
        Status.Text("Sent");
        return Values.empty;
    }

    public Object Cloud$GotValue(Object tag, Object value) {
        // Replies for any other tag are ignored.
        if (tag.equals(lookupGlobalVarInCurrentFormEnvironment("tag"))) {
            // The value is kept as it came, so the next Send appends to whatever was stored last,
            // by this screen or another.
            addToGlobalVarEnvironment(Symbol.valueOf("messages"), value);
            Messages.Text(String.valueOf(value));
        }
        return Values.empty;
    }

    public Object Cloud$DataChanged(Object tag, Object value) {
        // A change made by any screen on the same project replaces this screen's copy and label
        // just as a GotValue reply does.
        return Cloud$GotValue(tag, value);
    }
}
