// Stand-in for Kawa's gnu.expr.ModuleBody: a module whose procedures are matched and applied by selector.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody {
    // A nonzero code: the module has no procedure of that selector taking that many arguments.
    static final int NO_MATCH = -1;

    public int match0(ModuleMethod method, CallContext context) {
        return NO_MATCH;
    }

    public int match1(ModuleMethod method, Object arg, CallContext context) {
        return NO_MATCH;
    }

    public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context) {
        return NO_MATCH;
    }

    public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context) {
        return NO_MATCH;
    }

    public Object apply0(ModuleMethod method) throws Throwable {
        throw new IllegalArgumentException("no procedure " + method.selector);
    }

    public Object apply1(ModuleMethod method, Object arg) throws Throwable {
        throw new IllegalArgumentException("no procedure " + method.selector);
    }

    public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
        throw new IllegalArgumentException("no procedure " + method.selector);
    }

    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        throw new IllegalArgumentException("no procedure " + method.selector);
    }
}
