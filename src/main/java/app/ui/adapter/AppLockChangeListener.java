package app.ui.adapter;

/**
 * Told after an app's lock state was flipped.
 */
public interface AppLockChangeListener {
    /**
     * Called once the new lock state is in place, not before.
     */
    public void onChange();
}
