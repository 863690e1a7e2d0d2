package core;

/**
 * Base of the app's command request classes; it declares nothing of its own.
 */
public class CommandBase {
}
