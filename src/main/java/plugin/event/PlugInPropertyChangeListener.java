/*
 * Declares the single callback that receives a PlugInPropertyChangeEvent.
 */
package plugin.event;

import java.util.EventListener;

public interface PlugInPropertyChangeListener extends EventListener {

    public void propertyChange ( PlugInPropertyChangeEvent propertyChangeEvent );

}
