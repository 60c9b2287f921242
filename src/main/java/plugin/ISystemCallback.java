/*
 * Declares the host services a plug-in can query: components found by action command, bounding
 * rectangle or name; the main frame, applet and ClientAPI; a property-change listener; the running
 * flag; and artifact name, ID and fields.
 */
package plugin;

import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;

import pe.pase.ClientAPI;

import plugin.event.PlugInPropertyChangeListener;

public interface ISystemCallback {

	public JComponent [] getCompByActionCmd ( String strActionCmd );

	public JComponent [] getCompInRect ( Rectangle rtBound );

	public JComponent getCompByName ( String strName );

	public JFrame getMainFrame();

	public ClientAPI getClientAPI();

	public PlugInPropertyChangeListener getPropertyChangeListener();

	public boolean isRunning();

	public String getArtifactName();

	public String getArtifactID();

	public Vector getArtifactFields();

	public JApplet getApplet();

}
