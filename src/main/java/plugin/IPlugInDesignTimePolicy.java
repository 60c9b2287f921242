/*
 * Declares two boolean design-time flags and a string-returning saveAfter query.
 */
package plugin;

public interface IPlugInDesignTimePolicy {

	public boolean isResizable();
	
	public boolean isKeepRunning();

	public String saveAfter();

}
