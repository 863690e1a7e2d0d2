/*
 * Runs one of two maintenance jobs picked by kind. Kind 0 copies the system xdpi into the app's
 * Resources and into every DisplayMetrics field reachable by reflection on the system Resources
 * object. It scans the class chain once and caches the readable fields in DisplayFieldCache.fields
 * for later runs. Any other kind sweeps ExecutorRegistry, dropping executors that are shut down
 * and purging cancelled tasks from the rest.
 */
package app.json;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import app.concurrent.ExecutorRegistry;
import codec.DisplayFieldCache;

import com.blankj.utilcode.util.Utils;

public final class DisplayMetricsFixer implements Runnable {
    public final int kind;

    public DisplayMetricsFixer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // copies the system xdpi into every DisplayMetrics held by the system Resources
                Resources system = Resources.getSystem();
                float xdpi = Resources.getSystem().getDisplayMetrics().xdpi;
                system.getDisplayMetrics().xdpi = xdpi;
                Utils.getApp().getResources().getDisplayMetrics().xdpi = xdpi;
                ArrayList cachedFields = DisplayFieldCache.fields;
                // A null cache means no scan has run yet; the list is installed before scanning,
                // so later runs take the cached path even if this scan finds nothing.
                if (cachedFields == null) {
                    DisplayFieldCache.fields = new ArrayList<>();
                    Class type = system.getClass();
                    // Walks from the runtime class up through its superclasses, stopping at the
                    // first class with no declared fields or when getSuperclass returns null.
                    for (Field[] declaredFields = type.getDeclaredFields(); declaredFields != null
                            && declaredFields.length > 0; declaredFields = type.getDeclaredFields()) {
                        for (Field field : declaredFields) {
                            // An Object-typed field also passes this test; if it holds something
                            // else, the cast throws inside the try and the field is skipped.
                            if (!field.getType().isAssignableFrom(DisplayMetrics.class)) continue;
                            field.setAccessible(true);
                            DisplayMetrics metrics = null;
                            try {
                                metrics = (DisplayMetrics)field.get(system);
                            }
                            catch (Exception exception) {
                            }
                            // Null or unreadable fields are never cached, so later runs do not
                            // revisit them.
                            if (metrics == null) continue;
                            DisplayFieldCache.fields.add(field);
                            metrics.xdpi = xdpi;
                        }
                        type = type.getSuperclass();
                        if (type == null) return;
                    }
                    return;
                }
                for (Field field : (ArrayList<Field>)cachedFields) {
                    try {
                        DisplayMetrics metrics = (DisplayMetrics)field.get(system);
                        if (metrics != null) {
                            metrics.xdpi = xdpi;
                        }
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                return;
            }
            default: {
                // Iterates over a copy of the key set so that removing shut-down executors does
                // not disturb the iteration.
                for (ScheduledThreadPoolExecutor executor : new ArrayList<ScheduledThreadPoolExecutor>(ExecutorRegistry.executors.keySet())) {
                    if (executor.isShutdown()) {
                        ExecutorRegistry.executors.remove(executor);
                        continue;
                    }
                    executor.purge();
                }
                return;
            }
        }
    }
}
