package app.hearingaid;

/**
 * For commands that answer with a value; its type depends on the reply.
 */
public abstract class ResultCallback extends BaseCallback {
    public ResultCallback() {
    }

    public abstract void onExecuteSuccess(Object object);
}
