package plugin.toolkit;

import java.util.Enumeration;
import java.util.Vector;

/**
 * List of strings with a selected index and an optional parallel display list. When the display
 * list is present, its position i is the display text for position i of the items.
 */
public class StringVector {
	private static final boolean DEBUG=false;
	private Vector m_items;
	private int m_selectedIndex=-1;
	public StringVector() {
		m_items = new Vector();
	}
	public StringVector(Vector items,int selectedIndex) {
		m_selectedIndex=selectedIndex;
		m_items=items;
	}
	/**
	 * Stores both Vectors by reference, so later changes through this object are visible to
	 * whoever passed them in.
	 */
	public StringVector(Vector items,int selectedIndex,Vector itemsDisplay) {
		m_items=items;
		m_displayItems=itemsDisplay;
		m_selectedIndex=selectedIndex;
	}
	public StringVector(String[] items,int selectedIndex) {
		this(items,selectedIndex,null);
	}
	
	/**
	 * The clone shares both lists with this instance, so adding to either one changes both.
	 */
	public Object clone() {
		return new StringVector(m_items,m_selectedIndex,m_displayItems);	
	}
	private Vector m_displayItems=null;
	/**
	 * When itemsDisplay is given, it must be at least as long as items, because it is indexed by
	 * the same i.
	 */
	public StringVector(String[] items,int selectedIndex,String[] itemsDisplay) {
		m_items = new Vector();
		if (itemsDisplay!=null) {
			m_displayItems=new Vector();
		}
		for (int i=0; i < items.length; i++) {
			m_items.addElement(items[i]);
			if (itemsDisplay!=null) m_displayItems.addElement(itemsDisplay[i]);
		}
		m_selectedIndex = selectedIndex;
	}
	public String lastElement() {
		return ((String) m_items.lastElement());
	}

	public String get(int i){
		return ((String) m_items.get(i));
	}
	
	
	/**
	 * With a display list present, the same string goes into it, so the item's display text equals
	 * its value.
	 */
	public void add(int i,String element){
		m_items.add(i,element);
		if (m_displayItems!=null) m_displayItems.add(i,element);
	}
	
	public void addElement(String s) {
		m_items.addElement(s);
		if (m_displayItems!=null) m_displayItems.addElement(s);
	}
	
	public Enumeration elements(){
		return m_items.elements();
	}
	
	/**
	 * Drops the display list entirely, so elements added afterwards are kept only in the items.
	 */
	public void removeAllElements() {
		m_items.removeAllElements();
		m_displayItems=null;
		m_selectedIndex=-1;
	}
	/**
	 * Returns null while nothing is selected (index -1).
	 */
	public String getSelectedItem() {
		return m_selectedIndex==-1 ? null : (String) m_items.get(m_selectedIndex);
	}
	public final String[] getItems() {
		return getItems(false);
	}
	public final String[] getItemsForDisplay() {
		return getItems(true);
	}
	private String[] getItems(boolean isForDisplay) {
		Vector list=((isForDisplay && (m_displayItems!=null))?m_displayItems:m_items);
		String [] items= new String[list.size()];
		for (int i=0; i< list.size(); i++) {
			items[i]=(String) list.get(i);
		}
		return items;
	}
	public int getSelectedIndex() {
		return m_selectedIndex;
	}
	/**
	 * Any index outside 1..size-1 becomes 0. For example, the -1 from a failed indexOf selects the
	 * first item.
	 */
	public void setSelectedIndex(int index) {
		if (index<m_items.size() && index>0) {
			m_selectedIndex=index;
		}
		else {
			m_selectedIndex=0;
		}
	}
	
	public void setSelectedItem(String s) {
		setSelectedIndex(m_items.indexOf(s));
	}
	public void setSelectedItemForDisplay(String s) {
		// Looks up the display list when present, and the resulting index is applied to the items.
		setSelectedIndex((m_displayItems!=null?m_displayItems:m_items).indexOf(s));
	}
	public int size(){
		return m_items.size();
	}
	
	
	/**
	 * Compares only the values in order. The display list and the selection are ignored.
	 */
	public boolean contentEquals(StringVector sv) {
		if (sv.size()!=m_items.size()) return false;
		for (int i=0; i < sv.size(); i++) {
			if (!sv.get(i).equals( (String) m_items.get(i))) return false;
		}
		return true;
	}
	public boolean equals(Object o) {
		if (o instanceof StringVector) {
			StringVector sv=(StringVector) o;
			if (contentEquals(sv) && getSelectedIndex()==sv.getSelectedIndex() 
				&& (getSelectedIndex()==-1 || getSelectedItem().equals(sv.getSelectedItem()))) {
				
				return true;
			}
			 return false;
		}
		return false;
	}
	
	public String toString() {
		return "Data="+m_items+"[Selected="+getSelectedItem()+"]";
	}
	
	public boolean contains(String str){
		return m_items.contains(str);
	}
}
