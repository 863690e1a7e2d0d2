package app.imagetarget;

/**
 * Leaves j() as a final no-op, so no target subclass can react to it.
 */
public abstract class BaseTarget implements Target2 {
   @Override
   public final void j() {
   }
}
