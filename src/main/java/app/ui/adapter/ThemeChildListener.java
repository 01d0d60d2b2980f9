/*
 * Callback for a tapped theme entry that receives the entry's id rather than its list position.
 */
package app.ui.adapter;

public interface ThemeChildListener {
	void onClick(int id);
}
