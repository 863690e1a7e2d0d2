package app.ui;

/**
 * Listener of an AppSwitchView: told the new state after the user flipped the switch.
 */
public interface ToggleListener {
    void onToggle(boolean isChecked);
}
