/*
 * Carries one named property change from a source object, with its old and new values, to a
 * PlugInPropertyChangeListener. The constants name geometry properties a sender can report:
 * bounds, location, size, top, left, width and height.
 */
package plugin.event;

import java.util.EventObject;

public class PlugInPropertyChangeEvent extends EventObject {

    public static final String PROPERTY_BOUNDS   = "bounds";
    public static final String PROPERTY_LOCATION = "location";
    public static final String PROPERTY_SIZE     = "size";

    public static final String PROPERTY_TOP    = "top";
    public static final String PROPERTY_LEFT   = "left";
    public static final String PROPERTY_WIDTH  = "width";
    public static final String PROPERTY_HEIGHT = "height";

    private String m_propertyName = "";

    private Object m_oldValue = null;
    private Object m_newValue = null;

    /**
     * Stores the name and both values exactly as given; null values are accepted.
     */
    public PlugInPropertyChangeEvent ( Object objSource, String strName, Object objOldValue, Object objNewValue ) {

        super ( objSource );

        m_propertyName = strName;

        m_oldValue = objOldValue;
        m_newValue = objNewValue;

    }

    public String getPropertyName() {

        return m_propertyName;

    }

    public Object getOldValue() {

        return m_oldValue;

    }

    public Object getNewValue() {

        return m_newValue;

    }

}
