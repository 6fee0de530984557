package com.valmetro.redblacks.drawer;

import java.util.ArrayList;

/**
 * Plain data holder for one drawer entry: its name, whether it is a section header or an item, a
 * child type saying what its attached object is, an optional static page id, and selected and bold
 * flags. The three constructors differ only in parent type or static page id. Each starts
 * unselected, not bold, with the default child type, a null object and an empty objects list.
 * MainDrawerListAdapter reads the parent type to pick a layout, and the selected and bold flags to
 * style the row.
 */
public class ParentNavItem
{	
	/**
	 * Values for parentType; MainDrawerListAdapter treats only PARENT_TYPE_SECTION specially.
	 */
	public static final int PARENT_TYPE_SECTION=0;
	public static final int PARENT_TYPE_ITEM=1;
	
	/**
	 * Values for childType, describing what kind of object is attached through setObject.
	 */
	public static final int CHILD_TYPE_DEFAULT=0;
	public static final int CHILD_TYPE_SCHEDULE=1;
	public static final int CHILD_TYPE_ROSTER=2;
    public static final int CHILD_TYPE_NEWS=3;
    public static final int CHILD_TYPE_PHOTOS=4;
    public static final int CHILD_TYPE_VIDEOS=5;

	private String name; 
	private ArrayList<Object> objects;
	private Object object;
	private int parentType;
	private int childType;
	/**
	 * Defaults to an empty string rather than null in the first two constructors.
	 */
	private String staticPageId; 
	private boolean selected;
	private boolean isBold;
	
	public ParentNavItem(String name)
	{
		super();
		this.name=name;
		objects=new ArrayList<Object>();
		object=null;
		parentType=PARENT_TYPE_ITEM;
		childType=CHILD_TYPE_DEFAULT;
		staticPageId="";
		selected=false;
		isBold = false;
	}

	public ParentNavItem(String name, int parentType)
	{
		super();
		this.name=name;
		objects=new ArrayList<Object>();
		object=null;
		this.parentType=parentType;
		childType=CHILD_TYPE_DEFAULT;
		staticPageId="";
		selected=false;
		isBold = false;
	}

	public ParentNavItem(String name, String staticPageId) {
		super();
		this.name=name;
		objects=new ArrayList<Object>();
		object=null;
		parentType=PARENT_TYPE_ITEM;
		childType=CHILD_TYPE_DEFAULT;
		this.staticPageId=staticPageId;
		selected=false;
		isBold = false;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name=name;
	}
	
	/**
	 * Returns the live list, so changes by the caller are seen by this item.
	 */
	public ArrayList<Object> getObjects() {
		return objects;
	}
	
	public void setObject(Object object)
	{
		this.object=object;
	}

	/**
	 * Sets both the object and its child type; the one-argument overload leaves the current child
	 * type unchanged.
	 */
	public void setObject(Object object, int childType)
	{
		this.object=object;
		this.childType=childType;
	}

	public Object getObject() {
		return object;
	}

	public void setObjects(ArrayList<Object> objects)
	{
		this.objects=objects;
	}
	
	public int getParentType()
	{
		return parentType;
	}
	
	public void setParentType(int parentType)
	{
		this.parentType=parentType;
	}
	
	public int getChildType()
	{
		return childType;
	}
	
	public void setChileType(int childType)
	{
		this.childType=childType;
	}
	
	public String getStaticPageId()
	{
		return staticPageId;
	}
	
	public void setSelected(boolean selected)
	{
		this.selected=selected;
	}
	
	public boolean getSelected()
	{
		return selected;
	}


	public void setBold(boolean bold)
	{
		this.isBold = bold;
	}

	public boolean isBold()
	{
		return this.isBold;
	}
}
