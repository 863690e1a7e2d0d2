/*
 * Returns the shared empty CreationExtras; the factory argument is never read and may be null.
 */
package app.lifecycle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class ViewModelExtras
{
    public static CreationExtras creationExtras(HasDefaultViewModelProviderFactory factory)
    {
        return CreationExtras.Empty.INSTANCE;
    }
}
