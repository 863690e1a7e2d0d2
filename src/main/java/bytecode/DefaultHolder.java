package bytecode;

import java.util.HashMap;

/**
 * Java primitive type names to their descriptors (fastjson's asm TypeCollector keeps the same map
 * in an anonymous class).
 */
public final class DefaultHolder extends HashMap<String, String> {
    public DefaultHolder() {
        put("int", "I");
        put("boolean", "Z");
        put("byte", "B");
        put("char", "C");
        put("short", "S");
        put("float", "F");
        put("long", "J");
        put("double", "D");
    }
}
