package bytecode;

/**
 * What a method's local variable table gave (fastjson's asm MethodCollector keeps it in private
 * fields): the parameter names, each after a comma, and whether the class carried debug info.
 */
public final class SignatureInfo {
    public final StringBuilder names = new StringBuilder();
    public boolean hasNames;
}
