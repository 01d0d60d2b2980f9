package app.ui.adapter;

/**
 * Receives the adapter position of a tapped icon.
 */
public interface IconClickListener {

    void onClick(int position);
}
