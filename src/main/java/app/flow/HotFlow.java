/*
 * Marks a kind of Flow; it adds nothing beyond collect.
 */
package app.flow;

public interface HotFlow extends Flow {
}
