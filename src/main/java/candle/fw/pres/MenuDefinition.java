package candle.fw.pres;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.util.Enumeration;

/**
 * This class represents the menu definition data structure.  An object of this class represents a menu, and can
 * contain items.  Menu items can be either individual actions, or can be other menus.
 *
 */

public class MenuDefinition extends ActionListDefinition
{
	/**
	 *	Trace unit
	 */
	static Unit unit = null;

	static
	{
		unit = new Unit("MenuDefinition", "candle.fw.pres", "1.2");
	}

	/**
	 * Constructor.
	 *
	 * @param resourceID	The string ID for the menu.
	 */
	public MenuDefinition(String resourceID)
	{
		// The -14000 type is what MenuBarAdapter builds as a submenu. The third argument is the
		// text resolved from resourceID.
		super(resourceID, "-14000",
							ResString.getString(resourceID));

		Function fx = unit.entry(entryOf.Public, "MenuDefinition(String)");
		if (fx.isTracing(classOf.Detail))
			fx.print("Menu resource ID: " +resourceID);
		fx.exit();
	}

	/**
	 * Default constructor.  Does nothing.
	 */
	public MenuDefinition()
	{
	}

	/**
	 * Adds a new Menu Definition to the existing menu.
	 * @param menuDefinition defines a menu.
	 * @see MenuDefinition
	 */
	public void addMenu(MenuDefinition menuDefinition)
	{
		Function fx = unit.entry(entryOf.Public, "addMenu(MenuDefinition)");
		if (fx.isTracing(classOf.Detail))
			fx.print("MenuDefinition to be added: " + menuDefinition.toString());
		add(menuDefinition);
		fx.exit();
	}

	/**
 	 * Adds a new Menu Definition to the existing menu.
	 * @param menuName is the resource id menu to add.
	 * @see MenuDefinition
	 */
	public MenuDefinition addMenu(String menuName)
	{
		Function fx = unit.entry(entryOf.Public, "addMenu(String)");
		if (fx.isTracing(classOf.Detail))
			fx.print("ResID of Menu to be added: " +menuName);
		MenuDefinition menuDefinition = new MenuDefinition(menuName);
		add(menuDefinition);
		return (MenuDefinition) fx.exitFunction(menuDefinition);
	}

	/**
	 * Insert a new Menu Definition into the existing menu.
	 * @param index new menu position.
	 * @param menuDefinition defines a menu.
	 * @see MenuDefinition
	 */
	public void insertMenu(int index, MenuDefinition menuDefinition)
	{
		insert(index, menuDefinition);
	}

	/**
	 * Insert a new Menu Definition to the existing menu.
	 * @param index new menu position.
	 * @param menuName is the resource id menu to add.
	 * @see MenuDefinition
	 */
	public MenuDefinition insertMenu(int index, String menuName)
	{
		MenuDefinition menuDefinition = new MenuDefinition(menuName);
		insert(index, menuDefinition);
		return menuDefinition;
	}



	/*
	 * Find and return the sub- menu specified by menuName
	*/
	public MenuDefinition getMenu(String menuName)
	{
		MenuDefinition subMenu =  null;
		MenuDefinition testMenu =  null;
		Object arrayItem;
		Enumeration enumeration = elements();

		if(enumeration != null)
		{
			while(enumeration.hasMoreElements() && subMenu == null)
			{
				arrayItem = enumeration.nextElement();
				if (arrayItem instanceof MenuDefinition)
				{
					testMenu = (MenuDefinition) arrayItem;
					String linkID = (String) testMenu.getProperty("-1020");
					if (linkID != null && linkID.equals(menuName))
					{
						subMenu = testMenu;
					}
					else
					{
						subMenu = testMenu.getMenu(menuName);
					}
				}
			}
		}
		return(subMenu);
	}
}
