package candle.fw.pres;

import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PropertyElement;
import candle.fw.pres.adapters.JCheckBoxMenuItemAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.swing.JMenuPlus;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * This class encapsulates a JMenuBar component.
 *
 */

public class MenuBarAdapter extends PresentationAdapter
{
	/**
	 *	Trace unit
	 */
	static Unit unit = null;

	static
	{
		unit = new Unit("MenuBarAdapter", "candle.fw.pres", "1.2");
	}

	/** Font used by all window menus . */
	private static Font popupFont = new Font(KfwBundle.getBundle().getString("font0005"), 
		Font.PLAIN, 12);	

	/** Default image used if none of the actions has an image */
	private static ImageIcon blankIcon =
					new ImageIcon(ResImage.getImage("BLANK"));

	/**
	 * cleanup sets this to null, while the mouse listener may still fire.
	 */
	JMenuBar menuBar;

	private ActionDispatcher actionDispatcher;


	/**
	 * Factory method Constructs a menu bar from a menu definition object.
	 * @param actionDispatcher Dispatches actions
	 * @param menuDefinition Menu Definition object
	 * @return Returns a new MenuBarAdapter object.
	 */
	public static MenuBarAdapter make (ActionDispatcher actionDispatcher,
										MenuDefinition menuDefinition)
	{
		Function fx = unit.entry(entryOf.Public, "make(ActionDispatcher,MenuDefinition)");
		MenuBarAdapter menuBarAdapter = new MenuBarAdapter();
		menuBarAdapter.actionDispatcher	  = actionDispatcher;
		// The dispatcher is assigned before the model is set and refreshed.
		// updateComponentFromModel passes it to updateSubMenu, which builds nothing while it is
		// null.
		menuBarAdapter.setModel(menuDefinition);
		menuBarAdapter.refreshFromModel();
		return (MenuBarAdapter) fx.exitFunction(menuBarAdapter);
	}






	/**
	 * MenuBarAdapter constructor.
	 */
	public MenuBarAdapter()
	{
		Function fx = unit.entry(entryOf.Public, "MenuBarAdapter()");

		menuBar = new JMenuBar();
		menuBar.addMouseListener( new MouseAdapter()
			{
				public void mouseEntered
					(MouseEvent e)
				{
					// menuBar may already be null after cleanup.
					if(null != menuBar)
					{
						menuBar.setCursor( Cursor.getDefaultCursor());
					}
				}
			});
									
		fx.exit();
	}

	public Object getComponent()
	{
		return menuBar;
	}

	/**
	 * Constructs aa menu bar menu elements from  a MenuDefinition object containing
	 * the menu definition information.
	 * @param model represents the menu definition data.
	 */
	public void updateComponentFromModel(PBasedModel  model)
	{
		Function fx = unit.entry(entryOf.Public, "updateComponentFromModel(PBasedModel)");

		// model must be a MenuDefinition; a null model builds nothing. Items are added to the
		// existing bar, and nothing is removed here.
		MenuDefinition menuDefinition = (MenuDefinition) model;

		if(menuDefinition != null)
		{
			updateSubMenu(menuBar, menuDefinition, actionDispatcher);
		}

		fx.exit();
	}

	/**
	 * This function encapsulates the logic needed to build a sub-menu from
	 * menu definition data.
	 * @param parentMenu is the Container comprising the menu.
	 * @param menuDefinition represents the menu definition data.
	 * @param actionDispatcher is a reference to the ActionDispatcher object.
	 * @see MenuDefinition
	 */
	public static void updateSubMenu(Container parentMenu, MenuDefinition menuDefinition,
																ActionDispatcher actionDispatcher)
	{
		Function fx = unit.entry(entryOf.Private, "updateSubMenu(Container,MenuDefinition,ActionDispatcher)");

		Enumeration 	enumeration;
		int 			currentElementID;
		int 			elementCount;
		PBased 			typed;
		String 			elemType;
		JMenuPlus 		newMenu;
		JMenuItem 			newMenuItem;
		ActionAdapter 		menuAction;

		if(parentMenu == null)
		{
			if(fx.isTracing(classOf.Error))
				fx.print("Error: ParentMenu is null");
			fx.exit();
			return;
		}

		if(menuDefinition == null)
		{
			if(fx.isTracing(classOf.Error))
				fx.print("Error: Input MenuDefinition is null");
			fx.exit();
			return;
		}

		if(actionDispatcher == null)
		{
			if (fx.isTracing(classOf.Error))
				fx.print("Error: Input ActionDispatcher is null");
			fx.exit();
			return;
		}

		// Elements of type -14000 become submenus built recursively, -11000 become action items,
		// and -14010 become separators. Elements without -1021 or with another type are skipped.
		enumeration = menuDefinition.elements();
		currentElementID = -1;
		// The count lets a separator in the last position be left out.
		elementCount = menuDefinition.size();

		// do this only if there are elements in the enumeration
		if(enumeration != null)
		{
			while(enumeration.hasMoreElements())
			{
				currentElementID++;
				typed = (PBased)enumeration.nextElement();

				PropertyElement resourcePropertyElem = ((PBased)typed).getPropertyElement("-1021");

				if(resourcePropertyElem != null)
				{
					elemType = (String)resourcePropertyElem.getValue();
					if (elemType != null)
					{
						if(elemType.equals("-14000"))
						{
							String firstToken;
							String remainingToken;
							String menuText = null;
							String unlocalizedText = (String)((PBased)typed).getProperty("-1020");
							int lastIndex = unlocalizedText.lastIndexOf('.');
							if (lastIndex != -1)
							{
								// bundle name before the last '.', key after it
								remainingToken = unlocalizedText.substring(0,lastIndex);
								firstToken = unlocalizedText.substring(lastIndex+1, unlocalizedText.length());
								menuText =ResString.getString(firstToken,remainingToken);

							}
							else
							{
								menuText =ResString.getString((String)((PBased)typed).getProperty("-1020"));
							}

							// A menu whose text does not resolve is skipped together with all its
							// children.
							if(menuText != null)
							{
								newMenu = new JMenuPlus(menuText);
								Icon icon = (Icon) ((PBased)typed).getProperty("-3000");
								if (icon == null)
									icon = blankIcon;

								// Heavyweight popups are requested so the submenu draws above
								// heavyweight components.
								JPopupMenu popupMenu = ((JMenu)newMenu).getPopupMenu();
								if(popupMenu != null)
									popupMenu.setLightWeightPopupEnabled(false);

								newMenuItem = null;

								// If the parent container is a JMenuBar
								// just add the menu. No suplus initializaton
								// needed.
								if(parentMenu instanceof JMenuBar)
									newMenuItem = ((JMenuBar)parentMenu).add(newMenu);

								// Adding a sub-menu to a menu
								else if(parentMenu instanceof JMenu)
								{
									newMenuItem = ((JMenu)parentMenu).add(newMenu);

									// Set the image for the menu item
									newMenuItem.setIcon(icon);
									// Set the menu item font
									newMenuItem.setFont(popupFont);
								}

								// A missing or non-Integer -11030 leaves the mnemonic at 0, and 0
								// is never applied.
								int actionMnemonic = 0;
								try 
								{ 
									actionMnemonic = ((Integer) ((PBased)typed).getProperty("-11030")).intValue(); 
								} 
								catch (Exception e) {}

								// This is tested apart from the chain above; a JPopupMenu parent
								// gets the menu here.
								if(parentMenu instanceof JPopupMenu)
								{
									// Add the menu items to the Popup Menu
									newMenuItem = ((JPopupMenu)parentMenu).add(newMenu);
									// Set the menu item image
									newMenuItem.setIcon(icon);
									// Set the menu item font
									newMenuItem.setFont(popupFont);
								}
								// Mnemonics are applied only on desktop clients.
								if((actionMnemonic != 0)  && CNPGlobalAppContext.isDesktopClient()) 
									newMenuItem.setMnemonic(actionMnemonic);	
								// A -14000 element must be a MenuDefinition for this recursion.
								updateSubMenu(newMenu, (MenuDefinition)typed,
														 actionDispatcher);
								continue;
							}
						}
						else if(elemType.equals("-11000"))
						{
							// Here -1020 is an Integer action ID, whereas a menu element holds a
							// String.
							menuAction = actionDispatcher.getAction((Integer)((PBased)typed).getProperty("-1020"));
							newMenuItem = null;
							if(menuAction != null)
							{
								if(parentMenu instanceof JMenu)
								{
									// When the -1021 element has attribute 16, a check box item is
									// used. It starts with the action's selected state and follows
									// it through the property change listener.
									if (resourcePropertyElem.hasAttribute(16))
									{
										newMenuItem = ((JMenu)parentMenu).add(new JCheckBoxMenuItemAdapter());
										newMenuItem.addActionListener(menuAction);
										menuAction.addPropertyChangeListener(((JCheckBoxMenuItemAdapter )newMenuItem).createActionChangeListener(newMenuItem));
										newMenuItem.setSelected(menuAction.isSelected());
									}
									else
										newMenuItem = ((JMenu)parentMenu).add(menuAction);

									int actionMnemonic = 0;
									try 
									{ 
										actionMnemonic = ((Integer) ((PBased)typed).getProperty("-11030")).intValue(); 
									} 
									catch (Exception e) {}

									if((actionMnemonic != 0) && CNPGlobalAppContext.isDesktopClient()) 
										newMenuItem.setMnemonic(actionMnemonic);	

									String accelerator = (String) ((PBased)typed).getProperty("-11040");
									if(accelerator != null)
										newMenuItem.setAccelerator(KeyStroke.getKeyStroke(accelerator));
								}
								else if(parentMenu instanceof JPopupMenu)
								{
									if (resourcePropertyElem.hasAttribute(16))
									{
										newMenuItem = ((JPopupMenu)parentMenu).add(new JCheckBoxMenuItemAdapter());
										newMenuItem.addActionListener(menuAction);
										menuAction.addPropertyChangeListener(((JCheckBoxMenuItemAdapter )newMenuItem).createActionChangeListener(newMenuItem));
										newMenuItem.setSelected(menuAction.isSelected());
									}
									else 
										newMenuItem = ((JPopupMenu)parentMenu).add(menuAction);
								}
								if (newMenuItem !=null)
								{
									newMenuItem.setFont(popupFont);
									Icon icon = null;
									// ResourceGroup text replaces the action's text. An item with
									// no icon gets blankIcon.
									ResourceGroup iconIndex = menuAction.getResourceGroup();
									if (iconIndex != null)
									{
										newMenuItem.setText(iconIndex.getText());
										icon = iconIndex.getIcon();
									}
									if(icon != null)
										newMenuItem.setIcon(icon);
									else
										newMenuItem.setIcon(blankIcon);
								}
							}
								// An element with no matching action in the dispatcher is skipped
								// silently.
								continue;
						}
						else if(elemType.equals("-14010"))
						{
							// A separator in the last position is omitted. Any parent that is not
							// a JPopupMenu is cast to JMenu.
							if(currentElementID != elementCount - 1)
								if(parentMenu instanceof JPopupMenu)
									((JPopupMenu)parentMenu).addSeparator();
								else
									((JMenu)parentMenu).addSeparator();
						}
					}
				}
			}
		}
		fx.exit();
	}


	/**
	 * Update a specified menu in the window menu bar.
	 *
	 * @param menuDefinition descripes the menu to be updated.
	 */
	public void updateMenu(MenuDefinition menuDefinition)
	{
		Function fx = unit.entry(entryOf.Public, "updateMenu(MenuDefinition)");

		// The menu is matched by its displayed text against -1022. The first match in depth-first
		// order is used.
		Container containerMenu = MenuBarAdapter.locateMenuComponent(menuBar, 
							(String) menuDefinition.getProperty("-1022"));

		 if(containerMenu!= null)
		{
			int menuItemCount = ((JMenu)containerMenu).getItemCount();
			// Items are removed from the end, so the indexes of the remaining items stay valid.
			while (menuItemCount>0)
			{
				((JMenu)containerMenu).remove(--menuItemCount);
			}
			// An empty definition leaves the menu cleared.
			if(menuDefinition != null && menuDefinition.size()> 0)
				updateSubMenu(containerMenu, menuDefinition, actionDispatcher);
		}
		fx.exit();
	}

	/**
	 * Depth-first search that returns null when nothing matches. A JMenu's own text is checked
	 * before its items. Those items are reached through getMenuComponents because they sit in the
	 * JMenu's popup, not among its children.
	 */
	public static Container locateMenuComponent(Component searchComponent,
															String searchText)
	{
		Container component = null;
		Component[] components = null;
		
		if(searchComponent instanceof Container)
		{
		   if(searchComponent instanceof JMenu)
		   {
			  if(((JMenu)searchComponent).getText().equals(searchText))
				   return (Container) searchComponent;
			   components = ((JMenu)searchComponent).getMenuComponents();
		   }
		   else
			   components = ((Container) searchComponent).getComponents();
		}

		if(components != null && components.length > 0)
		{
			for (int i = 0; i < components.length; i++)
			{
				 component = MenuBarAdapter.locateMenuComponent(
											components[i], searchText);
				 if(component!= null)
					 return component;
			}
			return component;
		}
		return component;
	}

	/**
	 * Called when the MenuBarAdapter object is no longer needed.
	 */
	public void cleanup()
	{
		Function fx = unit.entry(entryOf.Public, "cleanup()");
		// The superclass cleanup runs before the fields are cleared.
		super.cleanup();
		menuBar = null;
		actionDispatcher = null;
		fx.exit();
	}
}
