/*
 * Abstract, empty subtype of MatchNode that adds no members or behavior.
 */
package text.match;

public abstract class MatchLeaf extends MatchNode {
}
