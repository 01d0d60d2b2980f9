package app.ui.adapter;

/**
 * Told after an app in the suggestion grid was launched.
 */
public interface AppGridListener {
    /**
     * Called after the launch, so a listener can reorder by records.
     */
    public void onAppClicked();
}
