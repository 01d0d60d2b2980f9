/*
 * Callback that AppListAdapter calls with the adapter position of a tapped app row.
 */
package app.ui.adapter;

public interface AppClickListener {

    public void onClick(int position);
}
