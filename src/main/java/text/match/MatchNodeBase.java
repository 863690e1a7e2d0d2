package text.match;

/**
 * Abstract and empty; a common base only.
 */
public abstract class MatchNodeBase {
}
