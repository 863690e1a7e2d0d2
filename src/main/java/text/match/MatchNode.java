/*
 * Abstract, empty subtype of MatchNodeBase that adds nothing to that base.
 */
package text.match;

public abstract class MatchNode extends MatchNodeBase {
}
