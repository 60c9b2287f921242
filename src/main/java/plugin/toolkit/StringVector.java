package plugin.toolkit;

import java.util.Enumeration;
import java.util.Vector;

/**
 * List of strings with a selected index and an optional parallel display list v2. When v2 is
 * present, position i of v2 is the display text for position i of v.
 */
public class StringVector {
	private static final boolean DEBUG=false;
	private Vector v;
	private int m_selectedIndex=-1;
	public StringVector() {
		v = new Vector();
	}
	public StringVector(Vector v,int selectedIndex) {
		m_selectedIndex=selectedIndex;
		this.v=v;
	}
	/**
	 * Stores both Vectors by reference, so later changes through this object are visible to
	 * whoever passed them in.
	 */
	public StringVector(Vector v,int selectedIndex,Vector v2) {
		this.v=v;
		this.v2=v2;
		m_selectedIndex=selectedIndex;
	}
	public StringVector(String[] items,int selectedIndex) {
		this(items,selectedIndex,null);
	}
	
	/**
	 * The clone shares v and v2 with this instance, so adding to either one changes both.
	 */
	public Object clone() {
		return new StringVector(v,m_selectedIndex,v2);	
	}
	private Vector v2=null;
	/**
	 * When itemsDisplay is given, it must be at least as long as items, because it is indexed by
	 * the same i.
	 */
	public StringVector(String[] items,int selectedIndex,String[] itemsDisplay) {
		v = new Vector();
		if (itemsDisplay!=null) {
			v2=new Vector();
		}
		for (int i=0; i < items.length; i++) {
			v.addElement(items[i]);
			if (itemsDisplay!=null) v2.addElement(itemsDisplay[i]);
		}
		m_selectedIndex = selectedIndex;
	}
	public String lastElement() {
		return ((String) v.lastElement());
	}

	public String get(int i){
		return ((String) v.get(i));
	}
	
	
	/**
	 * With a display list present, the same string goes into v2, so the item's display text equals
	 * its value.
	 */
	public void add(int i,String element){
		v.add(i,element);
		if (v2!=null) v2.add(i,element);
	}
	
	public void addElement(String s) {
		v.addElement(s);
		if (v2!=null) v2.addElement(s);
	}
	
	public Enumeration elements(){
		return v.elements();
	}
	
	/**
	 * Drops the display list entirely, so elements added afterwards are kept only in v.
	 */
	public void removeAllElements() {
		v.removeAllElements();
		v2=null;
		m_selectedIndex=-1;
	}
	/**
	 * Returns null while nothing is selected (index -1).
	 */
	public String getSelectedItem() {
		return m_selectedIndex==-1 ? null : (String) v.get(m_selectedIndex);
	}
	public final String[] getItems() {
		return getItems(false);
	}
	public final String[] getItemsForDisplay() {
		return getItems(true);
	}
	private String[] getItems(boolean isForDisplay) {
		Vector v3=((isForDisplay && (v2!=null))?v2:v);
		String [] ss= new String[v3.size()];
		for (int i=0; i< v3.size(); i++) {
			ss[i]=(String) v3.get(i);
		}
		return ss;
	}
	public int getSelectedIndex() {
		return m_selectedIndex;
	}
	/**
	 * Any index outside 1..size-1 becomes 0. For example, the -1 from a failed indexOf selects the
	 * first item.
	 */
	public void setSelectedIndex(int index) {
		if (index<v.size() && index>0) {
			m_selectedIndex=index;
		}
		else {
			m_selectedIndex=0;
		}
	}
	
	public void setSelectedItem(String s) {
		setSelectedIndex(v.indexOf(s));
	}
	public void setSelectedItemForDisplay(String s) {
		// Looks up the display list when present, and the resulting index is applied to v.
		setSelectedIndex((v2!=null?v2:v).indexOf(s));
	}
	public int size(){
		return v.size();
	}
	
	
	/**
	 * Compares only the values in order. The display list and the selection are ignored.
	 */
	public boolean contentEquals(StringVector sv) {
		if (sv.size()!=v.size()) return false;
		for (int i=0; i < sv.size(); i++) {
			if (!sv.get(i).equals( (String) v.get(i))) return false;
		}
		return true;
	}
	public boolean equals(Object o) {
		if (o instanceof StringVector) {
			StringVector sv=(StringVector) o;
			boolean b1= contentEquals(sv);
			if (b1 && getSelectedIndex()==sv.getSelectedIndex() 
				&& (getSelectedIndex()==-1 || getSelectedItem().equals(sv.getSelectedItem()))) {
				
				return true;
			}
			 return false;
		}
		return false;
	}
	
	public String toString() {
		return "Data="+v+"[Selected="+getSelectedItem()+"]";
	}
	
	public boolean contains(String str){
		return v.contains(str);
	}
}
