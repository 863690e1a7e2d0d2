package app.hearingaid;

/**
 * For commands that answer with a value; T is the type of the reply.
 */
public abstract class ResultCallback<T> extends BaseCallback {
    public ResultCallback() {
    }

    public abstract void onExecuteSuccess(T object);
}
