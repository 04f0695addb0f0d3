// Stand-in for Kawa's gnu.expr.ModuleMethod: one procedure of a ModuleBody, named by its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod {
    // match codes from -786431 on name the first argument of a wrong type, -786430 the second, …
    private static final int WRONG_TYPE = -786432;

    final ModuleBody module;
    public final int selector;
    final Object name;

    public ModuleMethod(ModuleBody module, int selector, Object name) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    public Object apply0() throws Throwable {
        return applyN(new Object[0]);
    }

    public Object applyN(Object[] args) throws Throwable {
        CallContext context = new CallContext();
        int code;
        switch (args.length) {
            case 0: code = module.match0(this, context); break;
            case 1: code = module.match1(this, args[0], context); break;
            case 2: code = module.match2(this, args[0], args[1], context); break;
            case 4: code = module.match4(this, args[0], args[1], args[2], args[3], context); break;
            // This stub matches only calls of zero, one, two or four arguments and refuses any
            // other count, whereas Kawa's ModuleBody also has match3 and matchN for three or more.
            default: code = ModuleBody.NO_MATCH;
        }
        if (code == 0) {
            switch (args.length) {
                case 0: return module.apply0(this);
                case 1: return module.apply1(this, context.value1);
                case 2: return module.apply2(this, context.value1, context.value2);
                default: return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
            }
        }
        int position = code - WRONG_TYPE;
        if (position >= 1 && position <= args.length)
            throw new WrongType(null, name.toString(), position, args[position - 1]);
        throw new IllegalArgumentException(name + " does not take " + args.length + " arguments");
    }
}
