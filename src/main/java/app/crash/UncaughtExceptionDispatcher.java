/*
 * Forwards an exception that a coroutine did not handle to the thread's uncaught-exception
 * pre-handler, and only on API 26 and 27; all other levels return at once. The pre-handler is read
 * through the static Thread method getUncaughtExceptionPreHandler, found by reflection on first
 * use. The lookup result, a Method or null, is kept in the volatile field so later calls skip the
 * lookup. When no method or no handler is found, the exception is dropped without any call.
 */
package app.crash;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 全局异常处理
 */
public final class UncaughtExceptionDispatcher extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    private volatile Object _preHandler = this;

    public UncaughtExceptionDispatcher() {
        // Registering under CoroutineExceptionHandler.Key is what lets a coroutine context find
        // this element as its exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Method getUncaughtExceptionPreHandler;
        // only on API 26 and 27 the exception is forwarded to Thread's pre-handler
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            return;
        }
        // the looked-up method is cached; "this" marks that no lookup was done yet
        Object localObject = _preHandler;
        if (localObject != this)
            getUncaughtExceptionPreHandler = (Method) localObject;
        else {
            try {
                getUncaughtExceptionPreHandler = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // A method that is not public, or not static, counts as absent, so invoke(null)
                // below is only reached for a public static method.
                if (!(Modifier.isPublic(getUncaughtExceptionPreHandler.getModifiers())) || !(Modifier.isStatic(getUncaughtExceptionPreHandler.getModifiers()))) {
                    getUncaughtExceptionPreHandler = null;
                }
            } catch (Throwable localThrowable) {
                getUncaughtExceptionPreHandler = null;
            }
            // A null result is stored as well, so a failed lookup is not tried again.
            _preHandler = getUncaughtExceptionPreHandler;
        }
        Thread.UncaughtExceptionHandler handler = null;
        if (getUncaughtExceptionPreHandler != null) {
            // Exceptions thrown by invoke propagate to the caller.
            try {
                localObject = getUncaughtExceptionPreHandler.invoke(null);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Checked reflection failures are wrapped in an unchecked exception, because
                // handleException declares none.
                throw new IllegalStateException(e);
            }
        } else {
            localObject = null;
        }
        // A null return, or one that is not a handler, leaves handler null, so nothing is called.
        if (localObject instanceof Thread.UncaughtExceptionHandler) {
            handler = (Thread.UncaughtExceptionHandler) localObject;
        }
        if (handler != null)
            handler.uncaughtException(Thread.currentThread(), exception);

    }

}
