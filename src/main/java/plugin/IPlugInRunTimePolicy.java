/*
 * Declares run-time flags, behavior and reset hooks, and a value getter and setter.
 */
package plugin;

public interface IPlugInRunTimePolicy {

	public boolean isNonvisible();
	
	public boolean isScrollable();
	
	public void behavior();
	
	public void reset();
	
	public Object getValue();
	
	public void setValue(Object objValue);

}
