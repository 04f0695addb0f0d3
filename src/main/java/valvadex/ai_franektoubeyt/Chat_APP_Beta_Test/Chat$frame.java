/*
 * Routes numbered calls, by arity, to methods on the Chat instance held in $main or to Chat's
 * static lambdas. The matchN methods check argument types and stage the arguments in a
 * CallContext, setting pc to the argument count and returning 0 on success. The applyN methods
 * cast the arguments again and invoke the target, wrapping any failed cast in a WrongType that
 * names the procedure and the 1-based argument position. Any selector not listed in a given method
 * goes to the matching ModuleBody implementation, so each selector must appear in both the match
 * and the apply method of the same arity.
 */
package valvadex.ai_franektoubeyt.Chat_APP_Beta_Test;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

// Routes Kawa module-method calls, by selector, to the Chat form and its block lambdas.
public class Chat$frame extends ModuleBody {
    /**
     * Chat instance that receives every instance-method selector. It must be set before any such
     * call, or the call throws a NullPointerException. The static lambda selectors never read it.
     */
    Chat $main;

    /**
     * Zero-argument dispatch for selectors 18 to 39. Selectors 19, 23, 24 and 35 go to the
     * instance in $main, and the rest go to static Chat lambdas.
     */
    @Override
    public Object apply0(ModuleMethod method)
            throws Throwable {
        int selector = method.selector;
        switch (selector) {
            case 18:
                return Chat.lambda2();
            case 19:
                // $define is run only for its effects, so the case returns Values.empty as the
                // call's value.
                this.$main.$define();
                return Values.empty;
            case 20:
                return Chat.lambda3();
            case 21:
                return Chat.lambda4();
            case 22:
                return Chat.lambda5();
            case 23:
                return this.$main.Chat$Initialize();
            case 24:
                return this.$main.Chat$BackPressed();
            case 25:
                return Chat.lambda6();
            case 26:
                return Chat.lambda7();
            case 27:
                return Chat.lambda8();
            case 28:
                return Chat.lambda9();
            case 29:
                return Chat.lambda10();
            case 30:
                return Chat.lambda11();
            case 31:
                return Chat.lambda12();
            case 32:
                return Chat.lambda13();
            case 33:
                return Chat.lambda14();
            case 34:
                return Chat.lambda15();
            case 35:
                return this.$main.SendMessage$Click();
            case 36:
                return Chat.lambda16();
            case 37:
                return Chat.lambda17();
            case 38:
                return Chat.lambda18();
            case 39:
                return Chat.lambda19();
        }
        // Selectors outside 18 to 39 are not zero-argument entries here and fall through to
        // ModuleBody.
        return super.apply0(method);
    }

    /**
     * Accepts every zero-argument selector from 18 to 39 without checks, because there are no
     * arguments to inspect. Selector 18 has its own case but ends the same way. Adding a selector
     * to apply0 without listing it here would make the match fall through to ModuleBody.
     */
    @Override
    public int match0(ModuleMethod method, CallContext context)
    {
        int selector = method.selector;
        switch (selector) {
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 18:
                context.proc = method;
                context.pc = 0;
                return 0;
        }
        return super.match0(method, context);
    }

    @Override
    public int match1(ModuleMethod method, Object arg, CallContext context)
    {
        // One-argument matching for selectors 1, 2, 3, 5, 7, 12, 13 and 14. Only 2, 5, 7 and 14
        // check the argument's type. The rest accept any value, including null.
        int selector = method.selector;
        switch (selector) {
            case 1:
                context.value1 = arg;
                context.proc = method;
                context.pc = 1;
                return 0;
            case 2:
                // Null is let through on purpose, so onCreate can receive a missing Bundle. Any
                // other non-Bundle value is rejected.
                if (arg != null && !(arg instanceof Bundle))
                    return -786431;
                context.value1 = arg;
                context.proc = method;
                context.pc = 1;
                return 0;
            case 3:
                context.value1 = arg;
                context.proc = method;
                context.pc = 1;
                return 0;
            case 5:
                // A null argument also fails here, since instanceof is false for null.
                if (!(arg instanceof Symbol)) {
                    return -786431;
                }
                context.value1 = arg;
                context.proc = method;
                context.pc = 1;
                return 0;
            case 7:
                if (!(arg instanceof Symbol)) {
                    return -786431;
                }
                context.value1 = arg;
                context.proc = method;
                context.pc = 1;
                return 0;
            case 12:
                context.value1 = arg;
                context.proc = method;
                context.pc = 1;
                return 0;
            case 13:
                context.value1 = arg;
                context.proc = method;
                context.pc = 1;
                return 0;
            case 14:
                // Only a Throwable matches, even though apply1 passes the value to
                // processException as a plain Object.
                if (!(arg instanceof Throwable)) {
                    return -786431;
                }
                context.value1 = arg;
                context.proc = method;
                context.pc = 1;
                return 0;
        }
        return super.match1(method, arg, context);
    }

    /**
     * Two-argument matching for selectors 4, 5, 8, 9, 11, 17, 40 and 41. Selector 5 also appears
     * in match1, so one or two arguments select the two lookupInFormEnvironment overloads. Only
     * the first argument of 4, 5 and 8 is checked, and it must be a Symbol.
     */
    @Override
    public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context)
    {
        int selector = method.selector;
        switch (selector) {
            case 4:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                context.value1 = arg1;
                context.value2 = arg2;
                context.proc = method;
                context.pc = 2;
                return 0;
            case 5:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                context.value1 = arg1;
                context.value2 = arg2;
                context.proc = method;
                context.pc = 2;
                return 0;
            case 8:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                context.value1 = arg1;
                context.value2 = arg2;
                context.proc = method;
                context.pc = 2;
                return 0;
            case 9:
                context.value1 = arg1;
                context.value2 = arg2;
                context.proc = method;
                context.pc = 2;
                return 0;
            case 11:
                context.value1 = arg1;
                context.value2 = arg2;
                context.proc = method;
                context.pc = 2;
                return 0;
            case 17:
                context.value1 = arg1;
                context.value2 = arg2;
                context.proc = method;
                context.pc = 2;
                return 0;
            case 40:
                context.value1 = arg1;
                context.value2 = arg2;
                context.proc = method;
                context.pc = 2;
                return 0;
            case 41:
                context.value1 = arg1;
                context.value2 = arg2;
                context.proc = method;
                context.pc = 2;
                return 0;
        }
        return super.match2(method, arg1, arg2, context);
    }

    /**
     * Four-argument matching. Each argument position has its own failure code. For example,
     * selector 15 with a Component first and an Integer second returns -786430 at the second
     * check, and value2 is never stored.
     */
    @Override
    public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context)
    {
        int selector = method.selector;
        switch (selector) {
            case 10:
                context.value1 = arg1;
                context.value2 = arg2;
                context.value3 = arg3;
                context.value4 = arg4;
                context.proc = method;
                context.pc = 4;
                return 0;
            // Selector 15 checks all four arguments: Component, String, String, Object[]. This
            // matches the casts done in apply4.
            case 15:
                if (!(arg1 instanceof Component)) {
                    return -786431;
                }
                context.value1 = arg1;
                if (!(arg2 instanceof String)) {
                    return -786430;
                }
                context.value2 = arg2;
                if (!(arg3 instanceof String)) {
                    return -786429;
                }
                context.value3 = arg3;
                if (!(arg4 instanceof Object[])) {
                    return -786428;
                }
                context.value4 = arg4;
                context.proc = method;
                context.pc = 4;
                return 0;
            // Selector 16 checks arguments one, two and four but leaves the third open, because
            // apply4 reads it only as a truth value.
            case 16:
                if (!(arg1 instanceof Component)) {
                    return -786431;
                }
                context.value1 = arg1;
                if (!(arg2 instanceof String)) {
                    return -786430;
                }
                context.value2 = arg2;
                // The third argument is stored with no type check, so any value, null included, is
                // accepted.
                context.value3 = arg3;
                if (!(arg4 instanceof Object[])) {
                    return -786428;
                }
                context.value4 = arg4;
                context.proc = method;
                context.pc = 4;
                return 0;
        }
        return super.match4(method, arg1, arg2, arg3, arg4, context);
    }

    /**
     * One-argument dispatch. Only the cases whose parameter is narrower than Object cast the
     * argument, and each such cast reports the procedure's own name through WrongType.
     */
    @Override
    public Object apply1(ModuleMethod method, Object arg)
            throws Throwable {
        int selector = method.selector;
        switch (selector) {
            case 1:
                return this.$main.getSimpleName(arg);
            case 2: {
                Bundle bundle;
                try {
                    // Casting null succeeds, so a null Bundle accepted by match1 reaches onCreate
                    // unchanged.
                    bundle = (Bundle) arg;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "onCreate", 1, arg);
                }
                this.$main.onCreate(bundle);
                return Values.empty;
            }
            case 3:
                this.$main.androidLogForm(arg);
                return Values.empty;
            case 5: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg;
                } catch (ClassCastException e) {
                    // The name and index given to WrongType describe the failing call. Here that
                    // is the first argument of lookup-in-form-environment.
                    throw new WrongType(e, "lookup-in-form-environment", 1, arg);
                }
                return this.$main.lookupInFormEnvironment(symbol);
            }
            case 7: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
                }
                // The primitive result is turned into the shared Boolean.TRUE or Boolean.FALSE
                // object, because apply methods must return an Object.
                return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 12:
                this.$main.addToFormDoAfterCreation(arg);
                return Values.empty;
            case 13:
                this.$main.sendError(arg);
                return Values.empty;
            case 14:
                // The argument is passed as an Object with no cast here. Its type was checked only
                // in match1.
                this.$main.processException(arg);
                return Values.empty;
        }
        return super.apply1(method, arg);
    }

    /**
     * Two-argument dispatch. Selectors 4, 5 and 8 cast the first argument to Symbol. The others
     * pass both arguments through as given.
     */
    @Override
    public Object apply2(ModuleMethod method, Object arg1, Object arg2)
            throws Throwable {
        int selector = method.selector;
        switch (selector) {
            case 8: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
                }
                this.$main.addToGlobalVarEnvironment(symbol, arg2);
                return Values.empty;
            }
            case 11:
                this.$main.addToGlobalVars(arg1, arg2);
                return Values.empty;
            case 4: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-form-environment", 1, arg1);
                }
                this.$main.addToFormEnvironment(symbol, arg2);
                return Values.empty;
            }
            case 5: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                }
                // Same selector as the one-argument lookup in apply1. The second argument picks
                // the two-argument overload.
                return this.$main.lookupInFormEnvironment(symbol, arg2);
            }
            case 9:
                this.$main.addToEvents(arg1, arg2);
                return Values.empty;
            case 17:
                return this.$main.lookupHandler(arg1, arg2);
            case 40:
                // The Cloud event handlers get both event arguments unchecked and return whatever
                // the handler returns.
                return this.$main.Cloud$GotValue(arg1, arg2);
            case 41:
                return this.$main.Cloud$DataChanged(arg1, arg2);
        }
        return super.apply2(method, arg1, arg2);
    }

    /**
     * Four-argument dispatch. Selector 10 forwards all arguments as they are. Selectors 15 and 16
     * cast each one and report the failing position through WrongType.
     */
    @Override
    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
            throws Throwable {
        int selector = method.selector;
        switch (selector) {
            case 10:
                this.$main.addToComponents(arg1, arg2, arg3, arg4);
                return Values.empty;
            case 15: {
                Component component;
                try {
                    component = (Component) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 1, arg1);
                }
                String componentName;
                try {
                    componentName = (String) arg2;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 2, arg2);
                }
                String eventName;
                try {
                    eventName = (String) arg3;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 3, arg3);
                }
                Object[] args;
                try {
                    args = (Object[]) arg4;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 4, arg4);
                }
                // The boolean result of dispatchEvent is returned as a shared Boolean object, so
                // callers can compare it by identity.
                return this.$main.dispatchEvent(component, componentName, eventName,
                        args) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 16: {
                Component component;
                try {
                    component = (Component) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
                }
                String eventName;
                try {
                    eventName = (String) arg2;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
                }
                Object[] args;
                // Only the fourth argument is cast here. The third is never cast, because it is
                // read only as a flag.
                try {
                    args = (Object[]) arg4;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
                }
                // Only the identical Boolean.FALSE object gives false. Any other value, such as
                // null, an Integer 0 or a separately made false Boolean, gives true.
                this.$main.dispatchGenericEvent(component, eventName, arg3 != Boolean.FALSE,
                        args);
                return Values.empty;
            }
        }
        // Selectors other than 10, 15 and 16 fall through to ModuleBody for four-argument calls.
        return super.apply4(method, arg1, arg2, arg3, arg4);
    }
}
