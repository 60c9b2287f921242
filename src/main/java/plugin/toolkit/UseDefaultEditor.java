/*
 * Converts property values of one kind, fixed by the type code given to the constructor, to and
 * from strings for the plug-in property editor interface. Booleans, integers, strings, colours and
 * fonts round-trip through the two conversion methods. A StringVector keeps only its selected
 * item. No custom dialog is offered.
 */
package plugin.toolkit;

import java.awt.Color;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JFrame;

import plugin.IPlugInPropertyEditor;

public class UseDefaultEditor implements IPlugInPropertyEditor {
	public static final  int UNKNOWN=-1;
	public static final int BOOLEAN=0;
	public static final int INTEGER=1;
	public static final  int STRING=2;
	public static final  int COLOR=3;
	public static final int FONT=4;
	public static final int STRING_VECTOR=5;
	

	private int m_type=UNKNOWN;

	public UseDefaultEditor(int type) {
		m_type=type;
	}


	public int getType() {
		return m_type;
	}


	/**
	 * The value must match m_type or the cast throws ClassCastException.
	 */
	public String convertValueToStr(Object value) {

	  switch (m_type) {
		 case BOOLEAN :Boolean b=(Boolean)value;
						return b.toString();

		 case INTEGER :Integer i=(Integer)value;
						return i.toString();

		 case STRING  :String s=(String)value;
						return s;
						
		case COLOR: 
				   Color c=(Color) value;
				   // Color(255,128,0) gives "255,128,0"; alpha is dropped.
				   return c.getRed()+","+c.getGreen()+","+c.getBlue();
				   
					   
		case FONT: Font f=(Font) value;
				   String style;
				   if (f.isBold()) {
					   if (f.isItalic())
					   style="bolditalic";
					   else
					   style="bold";
				   }
				   else { 
					   if (f.isItalic()) style="italic"; else style="plain";
				   }
				   // A bold italic 12-point "Serif" font gives "Serif,bolditalic,12".
				   return f.getName()+","+style+","+f.getSize();
				   
		case STRING_VECTOR :StringVector sv=(StringVector) value;

						// The other items are lost; with nothing selected this returns null.
						return sv.getSelectedItem();
		 default:return "Unknown";
	  }


	}
	
	public Object convertStrToValue(String str) {
		
		switch (m_type) {
		 // True only for "true" in any letter case; any other string gives false.
		 case BOOLEAN :Boolean b=new Boolean(str);
						return b;
						
		 case INTEGER :Integer i= new Integer(str);

					return i;
		 case STRING  :return str;
		 
		 // Fewer than three tokens throw NoSuchElementException, and extra tokens are ignored.
		 case COLOR:  StringTokenizer st=new StringTokenizer(str,",");
		 			  int red=Integer.parseInt(st.nextToken());
		 			  int green=Integer.parseInt(st.nextToken());
		 			  int blue=Integer.parseInt(st.nextToken());
		 			  Color c=new Color(red,green,blue);
		 			  return c;

		 case FONT: 	  st=new StringTokenizer(str,",");
		 			      String fName=st.nextToken();
				   		  String fStyle=st.nextToken();
				   		  int fSize=Integer.parseInt(st.nextToken());
				   		  int style;

				   		  if (fStyle.equals("plain")) {
				   			  style=Font.PLAIN;
				   		  }
				   		  else if (fStyle.equals("bold")) {
				   			  style=Font.BOLD;
				   		  }
				   		  else if (fStyle.equals("italic")) {
				   			  style=Font.ITALIC;
				   		  }
				   		  else {
				   			  style=Font.BOLD | Font.ITALIC;
				   		  }
						  Font f=new Font(fName,style,fSize);
						  return f;
						  
		 case STRING_VECTOR: StringVector sv=new StringVector();
							sv.addElement(str);
							// index 0 takes setSelectedIndex's else branch, which also sets 0.
							sv.setSelectedIndex(0);

							return sv;
		 default:
		  return "Unknown";

		}
	}
	
	public JDialog getJDialog(JFrame parent,Object value) {
		return null;
	}
		
}
