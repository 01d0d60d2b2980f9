package app.ui.adapter;

/**
 * Told when the add entry after the apps was tapped.
 */
public interface AppSearchListener {
    /**
     * Fired only by the add entry, never by an app row.
     */
    public void onAddClick();
}
