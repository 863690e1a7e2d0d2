/*
 * Runs one of two jobs on its target, chosen by kind. Kind 0 puts decoders for Timestamp,
 * java.sql.Date, Time and java.util.Date into a ParseConfig's decoder map. Any other kind flushes
 * a JournalCache's writer and compacts the cache when it needs it. call only delegates to runTask
 * and returns null.
 */
package codec;

import deserializer.SqlDateDecoder;
import deserializer.TimeDecoder;

import io.cache.JournalCache;

import serializer.DateValueCodec;

import java.io.IOException;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.concurrent.Callable;

public final class DispatchTask implements Callable {

    public final Object target;

    public final int kind;

    public DispatchTask(int kind, Object target) {

        this.kind = kind;
        this.target = target;
    }

    public final void runTask() throws IOException {

        switch (kind) {

            case 0:

                ParseConfig registry =

                        (ParseConfig) target;

                registry.decoders.put(Timestamp.class, SqlDateDecoder.timestampInstance);

                registry.decoders.put(Date.class, SqlDateDecoder.dateInstance);

                registry.decoders.put(Time.class, TimeDecoder.instance);

                registry.decoders.put(java.util.Date.class, DateValueCodec.instance);


                break;

            default:

                // Holding the cache's lock keeps the null check, flush and compaction together.
                // When the writer is null, nothing is done.
                synchronized ((JournalCache) target) {

                    if (((JournalCache) target).writer != null) {

                        ((JournalCache) target).flushWriter();

                        // pendingOps is reset only after compact returns, so an IOException from
                        // compact leaves the count unchanged.
                        if (((JournalCache) target).needsCompaction()) {

                            ((JournalCache) target).compact();

                            ((JournalCache) target).pendingOps = 0;

                        }
                    }
                }

                break;

        }

    }

    /**
     * An IOException from the cache job reaches whoever runs the Callable.
     */
    @Override
    public Object call() throws IOException {

        switch (kind) {

            default:

                runTask();

                break;
        }


        return null;
    }

}
