/*
 * Declares a getter for the plug-in callback and a setter that takes the system callback.
 */
package plugin;

public interface IPlugInComponent {

	public IPlugInCallback getPlugInCallback();

	public void setSystemCallback(ISystemCallback comSystemCallback);

}
