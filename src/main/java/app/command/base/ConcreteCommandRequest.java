/*
 * Declares a final subclass of CommandBase that adds no members.
 */
package app.command.base;

import core.CommandBase;

public final class ConcreteCommandRequest extends CommandBase {
}
