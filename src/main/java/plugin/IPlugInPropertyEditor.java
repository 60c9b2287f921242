/*
 * Declares conversion between property values and strings, plus a dialog built from a frame and
 * the current value.
 */
package plugin;

import javax.swing.JDialog;
import javax.swing.JFrame;

public interface IPlugInPropertyEditor {

	public String convertValueToStr ( Object objValue );

	public Object convertStrToValue ( String strValue );

	public JDialog getJDialog ( JFrame jFrame, Object objValue );

}
