package app.ui.adapter;

/**
 * Receives the tapped icon position, which may be -1.
 */
public interface IconPickListener {
    public void onClick(int position);
}
