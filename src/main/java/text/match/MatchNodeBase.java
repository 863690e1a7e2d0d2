package text.match;

import app.util.AppContext;

/**
 * Abstract and empty; adds nothing to AppContext beyond being a common base.
 */
public abstract class MatchNodeBase extends AppContext {
}
