/*
 * Checks at run time that a value is a function taking a given number of arguments, and otherwise
 * raises a ClassCastException naming the value's class. castToFunction works out the object's
 * arity, preferring an ArityFunction's own report over the fixed FunctionN interfaces, and
 * compares it with the requested count. On a mismatch or a non-function it hands off to
 * throwCastError, which builds the message and passes the exception through Kotlin's
 * TypeIntrinsics before throwing it.
 */
package app.runtime.support;

import app.function.Function0;
import app.function.Function1;
import app.function.Function2;
import app.function.Function3;
import app.function.Function4;
import app.function.Function5;
import app.function.Function6;
import app.function.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;

import kotlin.jvm.internal.TypeIntrinsics;

import kotlin.Function;

public class FunctionCasts {
    // Null passes through; any other value must be a function of the requested arity
    public static Object castToFunction(Object obj, int i) {
        int arity;
        if (obj != null) {
            if (obj instanceof Function) {
                // getArity is checked first, so it wins over any FunctionN interface the same
                // object also implements.
                if (obj instanceof ArityFunction) {
                    arity = ((ArityFunction) obj).getArity();
                } else if (obj instanceof Function0) {
                    arity = 0;
                } else if (obj instanceof Function1) {
                    arity = 1;
                } else if (obj instanceof Function2) {
                    arity = 2;
                } else if (obj instanceof Function3) {
                    arity = 3;
                } else if (obj instanceof Function4) {
                    arity = 4;
                } else if (obj instanceof Function5) {
                    arity = 5;
                } else if (obj instanceof Function6) {
                    arity = 6;
                } else if (obj instanceof Function7) {
                    arity = 7;
                } else if (obj instanceof Function8) {
                    arity = 8;
                } else if (obj instanceof Function9) {
                    arity = 9;
                } else if (obj instanceof Function10) {
                    arity = 10;
                } else if (obj instanceof Function11) {
                    arity = 11;
                } else if (obj instanceof Function12) {
                    arity = 12;
                } else if (obj instanceof Function13) {
                    arity = 13;
                } else if (obj instanceof Function14) {
                    arity = 14;
                } else if (obj instanceof Function15) {
                    arity = 15;
                } else if (obj instanceof Function16) {
                    arity = 16;
                } else if (obj instanceof Function17) {
                    arity = 17;
                } else if (obj instanceof Function18) {
                    arity = 18;
                } else if (obj instanceof Function19) {
                    arity = 19;
                } else if (obj instanceof Function20) {
                    arity = 20;
                } else if (obj instanceof Function21) {
                    arity = 21;
                } else if (obj instanceof Function22) {
                    arity = 22;
                } else {
                    // A Function with none of these interfaces gets -1, so it fails any request
                    // for a non-negative arity.
                    arity = -1;
                }
                // Only an exact match returns the object, e.g. a Function2 requested with i = 2;
                // with i = 3 it falls through to the error.
                if (arity == i) {
                    return obj;
                }
            }
            // Reached for a non-function or an arity mismatch, e.g. a Function2 cast with i = 3
            // reports "<class name> cannot be cast to kotlin.jvm.functions.Function3".
            throwCastError(obj, "kotlin.jvm.functions.Function" + i);
            // throwCastError never returns normally, so this line is not reached; it ends the
            // branch without a return value.
            throw null;
        }
        return obj;
    }

    /**
     * Builds "<class name, or null> cannot be cast to <target>" and never returns normally.
     */
    public static void throwCastError(Object obj, String str) {
        String name;
        if (obj == null) {
            name = "null";
        } else {
            name = obj.getClass().getName();
        }
        ClassCastException classCastException = new ClassCastException(name + " cannot be cast to " + str);
        // The exception goes to Kotlin's TypeIntrinsics.throwCce first; the plain throw below
        // ensures it is raised even if that call returns.
        TypeIntrinsics.throwCce(classCastException);
        throw classCastException;
    }
}
