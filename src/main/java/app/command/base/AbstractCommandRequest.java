/*
 * Declares an empty abstract subtype of CommandBase that adds no members.
 */
package app.command.base;

import core.CommandBase;

public abstract class AbstractCommandRequest extends CommandBase {

}
