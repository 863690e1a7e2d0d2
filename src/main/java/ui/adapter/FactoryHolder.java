/*
 * Provides shared, no-argument Kotlin function objects whose type decides what invoke returns.
 * Type 0 returns a new SparseIntArray, type 1 a new SparseArray, and any other type the single
 * Unit value.
 */
package ui.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 按类型创建 SparseIntArray、SparseArray，其余类型返回 {@code Unit.INSTANCE}。
 */
public final class FactoryHolder extends Lambda implements Function0 {

    /**
     * Types 0 and 1 create a new array on every invoke call. Types 2 to 9 all return Unit.INSTANCE.
     */
    public static final FactoryHolder intArrayFactory = new FactoryHolder(0);
    /**
     * Because a new array is built on each call, callers sharing this static instance still each
     * get their own SparseArray.
     */
    public static final FactoryHolder sparseArrayFactory = new FactoryHolder(1);

    /**
     * These eight instances differ only in their type value, and all return the same Unit
     * singleton.
     */
    public static final FactoryHolder unitFactory2 = new FactoryHolder(2);
    public static final FactoryHolder unitFactory3 = new FactoryHolder(3);
    public static final FactoryHolder unitFactory4 = new FactoryHolder(4);
    public static final FactoryHolder unitFactory5 = new FactoryHolder(5);
    public static final FactoryHolder unitFactory6 = new FactoryHolder(6);
    public static final FactoryHolder unitFactory7 = new FactoryHolder(7);
    public static final FactoryHolder unitFactory8 = new FactoryHolder(8);
    public static final FactoryHolder unitFactory9 = new FactoryHolder(9);

    public final int type;

    public FactoryHolder(int type) {
        // Passing 0 gives the Lambda an arity of 0, which matches Function0's no-argument invoke.
        super(0);

        this.type = type;
    }

    @Override
    public final Object invoke() {

        Object returnV = null;

        // Any type other than 0 or 1 falls to Unit.INSTANCE, including negatives and values above
        // 9. For example, new FactoryHolder(42).invoke() returns Unit.INSTANCE.
        switch (type) {
            case 0:
                returnV = new SparseIntArray();
                break;
            case 1:
                returnV = new SparseArray();
                break;
            default:
                returnV = Unit.INSTANCE;
        }

        return returnV;
    }
}
