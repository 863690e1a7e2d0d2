package app.imagetarget;

/**
 * Leaves onDestroy() as a final no-op, so no target subclass can react to it.
 */
public abstract class BaseTarget implements Target2 {
   @Override
   public final void onDestroy() {
   }
}
