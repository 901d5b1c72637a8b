/*
 * Switches that steer how signatures are printed, with three shared presets. SHORT leaves out
 * return and parameter types and shortens the declaring type. DEFAULT shows return and parameter
 * types with short names and the full declaring type. LONG adds modifiers and fully qualified
 * names. typeName and appendTypes turn Class objects into text under these switches.
 */
package reflect;

public class PrintFlags {

    public boolean detailed = true;


    public boolean modifiers = false;

    public boolean qualified = true;

    public boolean qualifyNested = false;

    /**
     * mode picks the slot in SignatureBase's three-entry text cache, so it has to stay 0, 1 or 2;
     * the presets use 0, 1 and 2.
     */
    public int mode = 0;
    public static PrintFlags SHORT;
    public static PrintFlags DEFAULT;
    public static PrintFlags LONG;

    public PrintFlags() {
    }

    static {
        SHORT = new PrintFlags();
        SHORT.qualified = true;
        SHORT.detailed = false;
        SHORT.modifiers = false;
        SHORT.qualifyNested = true;
        SHORT.mode = 0;
        DEFAULT = new PrintFlags();
        DEFAULT.qualified = true;
        DEFAULT.detailed = true;
        DEFAULT.modifiers = false;
        DEFAULT.qualifyNested = false;
        DEFAULT.mode = 1;
        LONG = new PrintFlags();
        LONG.qualified = false;
        LONG.detailed = true;
        LONG.modifiers = true;
        LONG.qualifyNested = false;
        LONG.mode = 2;
    }


    public void appendTypes(StringBuffer sb, Class[] types) {
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Class type = types[i];
            sb.append(typeName(type, type.getName(), qualified));
        }
    }

    // When the flag is set, the package part of the name is dropped
    public String typeName(Class c, String name, boolean qualified2) {
        // A null class, which resolveClass returns for "*", prints as ANONYMOUS; arrays recurse on
        // the component type, so int[][] prints as "int[][]".
        if (c == null) {
            return "ANONYMOUS";
        }
        if (c.isArray()) {
            Class base = c.getComponentType();
            String b = typeName(base, base.getName(), qualified2);
            return b + "[]";
        } else if (qualified2) {
            int end = name.lastIndexOf('.');
            if (end != -1) {
                name = name.substring(end + 1);
            }
            return name.replace('$', '.');
        } else {
            return name.replace('$', '.');
        }
    }
}
