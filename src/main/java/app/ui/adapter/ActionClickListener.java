/*
 * Callback that CustomActionAdapter calls with the adapter position of a tapped row.
 */
package app.ui.adapter;

public interface ActionClickListener {

    public void onClick(int position);
}
