/*
 * Declares what a plug-in exposes to its host: action command, image file, named properties with
 * get/set and per-property editors, plus its Swing component, icon and tooltip.
 */
package plugin;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public interface IPlugInCallback {

	public String getActionCommand();

	public String getImageFile();

	public String [] getPropertyList();

	public Object getProperty ( String strPropertyName );

	public void setProperty ( String strPropertyName, Object objPropertyValue );

	public IPlugInPropertyEditor getPropertyEditor ( String strPropertyName );
	
	public JComponent getJComponent();

	public ImageIcon getImageIcon();

	public String getTooltip();

}
