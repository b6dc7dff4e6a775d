package candle.fw.pres.adapters;

import candle.fw.functions.AbstractFunctor;
import candle.fw.functions.FunctorMgr;
import candle.fw.model.Attribute;
import candle.fw.model.ExpressionHelper;
import candle.fw.model.InvalidObjException;
import candle.fw.model.PBased;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;
import candle.fw.util.Expression;
import candle.fw.util.ExpressionPredicate;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Pair;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class PredicateCellEditor implements TableCellEditor {
    public static final String copyright = "\nLicensed Materials - Property of Acme\n5724-C04\nCopyright Acme Corp. 2005 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n";
	static Unit unit = new Unit("PredicateCellEditor", "candle.fw.pres.adapters", "1.7");
	private JTable _myTable;
	private Vector _cellEditListeners;
	private Attribute _attr;
	private JComponent _ctrl;
	private boolean _isFilter;
	private boolean _fixedOp;
	private boolean _isSituation;
	private boolean _isQuery;
	private BasicEditTableAdapter _context;

	public PredicateCellEditor(JTable table, Attribute attr, boolean isSituation, boolean isQuery) {

		this(null, table, attr, isSituation, isQuery);
	}

	/**
	 * Constructor
	 * 
	 * @param context the adapter context for the edited cell
	 */
	public PredicateCellEditor(BasicEditTableAdapter context, JTable table, Attribute attr, boolean isSituation, boolean isQuery) {

		Function F = unit.entry(entryOf.Public, "PredicateCellEditor(PBased, JTable,Attribute)");
		_myTable = table;
		_attr = attr;
		_isSituation = isSituation;
		_isQuery = isQuery;
		_context = context;
		_isFilter = false;
		_fixedOp = false;
		_cellEditListeners = new Vector();
		F.exit();
	}
	//
	// API
	//
	
	void fixOpSize(JComponent ctrl, Rectangle bounds) {

		if (_ctrl != null) {

			if (ctrl == _ctrl) {

				if (_ctrl instanceof PredicateCellComposite) {

					((PredicateCellComposite) _ctrl).fixOpSize(bounds);
				}

				// This is set for any current control, not just a PredicateCellComposite.
				_fixedOp = true;
			}
		}
	}

	/**
	 * Return a reference to the cell editor (the PredicateCellComposite class)
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {

		Function F = unit.entry(entryOf.Public, "getTableCellEditorComponent(JTable,Object,boolean,int,int)");
		
		if ((value instanceof Boolean) || (value instanceof FilterState)) {
			
			_ctrl = handleBoolean(table, row, column, value);

		} else {
			
			_ctrl = handleExpression(table, row, column, value);
		}

		// Once fixOpSize has run, _fixedOp stays true for this editor, so only the first control
		// built is sized to its cell. A check box built first also sets it, so later composites
		// are not sized.
		if (!_fixedOp) {
			
			Rectangle rect = table.getCellRect(row, column, false);
			fixOpSize(_ctrl, rect);
		}

		// The column only ever widens, to the sum of its children's preferred widths plus 10. For
		// example, children of 80, 40 and 60 give 190, so a 150-wide column becomes 190. A check
		// box with no child components gives only 10, so it never widens.
		TableColumn tc = table.getColumnModel().getColumn(column);
		int oldw = tc.getWidth();
		int neww = 0;
		int cnt = _ctrl.getComponentCount();
		
		for (int i = 0; i< cnt; i++) {
			
			neww += _ctrl.getComponent(i).getPreferredSize().width;
		}
		
		// add a bit of padding
		neww+=10;

		if (neww > oldw) {
			
			tc.setWidth(neww);
			tc.setPreferredWidth(neww);
		}

		return (Component) F.exitFunction(_ctrl);
	}

	/**
	 * Handle Boolean checkbox
	 * 
	 * @param table the JTable control
	 * @param row the row where editing starts
	 * @param column the column where editing starts
	 * @param value the value for the predicate cell
	 * @return the check box editing control
	 */
	private JComponent handleBoolean(JTable table, int row, int column,
			Object value) {

		JCheckBox cb = new JCheckBox();
		cb.setOpaque(true);
		cb.setHorizontalAlignment(SwingConstants.CENTER);
		
		if (value instanceof Boolean) {
			
			cb.setSelected(((Boolean) value).booleanValue());
		
		} else if (value instanceof FilterState) {
			
			cb.setSelected(((FilterState) value).isSelected());
			cb.setEnabled(((FilterState) value).isEnabled());	
		}

		return cb;
	}

	/**
	 * Handle editing the Expression predicate
	 * 
	 * @param table the JTable control
	 * @param row the row where editing starts
	 * @param column the column where editing starts
	 * @param value the value for the predicate cell
	 * @return the predicate editing control
	 */
	private JComponent handleExpression(JTable table, int row, int column, Object value) {

		boolean doSet = false;
		ExpressionPredicate ep;

		// A String cell value, including an empty one, starts a fresh AND predicate on the
		// attribute named by property -1020 with a leading '#'.
		if (value instanceof String) {
			
			String name = "#" + (String) _attr.getProperty("-1020");
			ep = new ExpressionPredicate("", name.trim(), "", "", "AND");
			ep.setTableName(ep.attribute());
			ExpressionHelper.setCaptionNameFromTableName(ep);
			
		} else {
			
			ep = (ExpressionPredicate) value;
		}
		
		// make the segmented predicate default to VALUE
		// for API clients
		if (ep.rawValue().trim().length() == 0) {
			
			int type = ((Number)_attr.getProperty("-16005")).intValue();
			doSet = true;
			
			if (type == 8) { // DATE
				
				ep.setFunction("DATE");
				
			} else {
				
				ep.setFunction("VALUE");
			}
			
		}

		PredicateCellComposite ctrl = new PredicateCellComposite(_context, _attr, ep, _isSituation, _isQuery, _myTable);

		// The defaulted function is written back into the table model, so it stays even if the
		// edit is later cancelled.
		if (doSet) {
			
			table.setValueAt(ep, row, column);
		}

	return ctrl;
	}

	/**
	 * Return the predicate cell value object
	 * 
	 * @return the predicate cell value object
	 */
	public Object getCellEditorValue() {

		Object t = null;
		
		if (_ctrl != null) {

			if (_ctrl instanceof JCheckBox) {
				
				JCheckBox cb = (JCheckBox) _ctrl;
				t = new FilterState(cb.isSelected(), cb.isEnabled());
				
			} else if (_ctrl instanceof PredicateCellComposite) {
				
				// The converted value is cleared on every read, so it must be recomputed by
				// validateCell before it is stored.
				t = (Object) ((PredicateCellComposite) _ctrl).getExpressionPredicate();
				((ExpressionPredicate) t).setConvertedValue("");
				
			} else {
				
				// When there is no editor control, the value is an empty String rather than null.
				t = new String();
			}
			
		} else {
			
			t = new String();
		}

		return t;
	}

	/**
	 * isCellEditable - decides whether this cell can be edited: the situation
	 * editor allows at most 10 non-empty cells, the current function of the
	 * predicate must be editable, and global (filter) or read-only attributes
	 * are not editable
	 */
	public boolean isCellEditable(EventObject anEvent) {

		boolean bIsCellEditable = true;

		// With a null event the cell is always editable.
		if (anEvent != null) {
			
			Object src = anEvent.getSource();

			if (_isSituation) {
				
				// limit to 10 non-empty cells
				boolean isEmpty = true;
				
				// Only a mouse event can mark the target cell as non-empty. Once 10 cells hold
				// text, an edit started any other way is always refused.
				if (anEvent instanceof MouseEvent) {
					
					// won't work on keyboard
					Point pt = ((MouseEvent) anEvent).getPoint();
					int row = _myTable.rowAtPoint(pt);
					int col = _myTable.columnAtPoint(pt);
					Object value = _myTable.getValueAt(row, col);

					if (value != null) {
						
						isEmpty = (value.toString().trim().length() == 0) ? true : false;
					}
				}
				
				int rows = _myTable.getRowCount();
				int cols = _myTable.getColumnCount();
				int colCount = 0;

				for (int i = 0; i< rows; i++) {
					
					for (int j=0; j<cols; j++) {
						Object value = _myTable.getValueAt(i, j);
						if (value != null) {
							
							// Editing stays allowed when the clicked cell already holds text. Only
							// a click on an empty cell is refused, and only once the tenth
							// non-empty cell in the whole table has been counted.
							if ((value.toString().trim().length() != 0) && (++colCount >= 10)) {
								
								if (isEmpty == true) {
									
									return false;
								}
							}
						}
					}
				}
			}

			if ((_ctrl != null) && (anEvent != null) && (src != null)) {
				
				// lets us enale a second mouse click that is
				// reserved to preview the value cell in the 
				// editor - e.g., user must click twice on the cell
				// to be say show a list of values in a combo

				if ((anEvent instanceof MouseEvent) && (src instanceof JTable)) {
					
					// This is the control from the most recent getTableCellEditorComponent call,
					// so the check uses that predicate's current function.
					if (_ctrl instanceof PredicateCellComposite) {

						AbstractFunctor af;
						PredicateCellComposite comp = (PredicateCellComposite) _ctrl;
						
						if (comp != null) {

							af = comp.getCurrentFunction();

							if (af != null) {
								
								bIsCellEditable =  af.isEditable();
								
							} else {
								
								bIsCellEditable =  true;
							}
						}
					}
				}
			}

			// These checks come last, so a true flag overrides the function's editability. The
			// properties must hold Boolean values.
			if (_attr != null) {

				if (getIsFilter() && _attr.containsProperty("-16041")) {
					
					Boolean res = (Boolean) _attr.getProperty("-16041");
					
					if (res.booleanValue()) {
						
						bIsCellEditable = false;
					}
					
				} else if (!getIsFilter() && !_isSituation && !_isQuery && _attr.containsProperty("-16042")) {
					
					Boolean res = (Boolean) _attr.getProperty("-16042");
					
					if (res.booleanValue()) {
						
						bIsCellEditable = false;
					}
				}
			}
		}

		return bIsCellEditable;
	}

	/**
	 * validateCell - called to validate this cell accepted value fails a cell
	 * edit is cancelled
	 * 
	 * @return false if the cell is NOT valid and did NOT accept the new cell
	 *         value
	 */
	public boolean validateCell() {
		Function F = unit.entry(entryOf.Public, "validateCell()");

		boolean bOK = true;
	    int row = _myTable.getEditingRow();
        int col = _myTable.getEditingColumn();
		
		// Row 0 of a filter table is always accepted without storing anything. A model that is not
		// a TableModelAdapter is also accepted untouched.
		if (_isFilter && row == 0) {
			
			bOK = true;
			
		} else if (_myTable.getModel() instanceof TableModelAdapter) {

			TableModelAdapter tm = (TableModelAdapter) _myTable.getModel();
			Object ctrl = getCellEditorValue();
			boolean bEdit = ((ExpressionPredicate) ctrl).function().equals("VALUE");
			boolean bMissing = ((ExpressionPredicate) ctrl).function().equals("MISSING");

			String value = ((ExpressionPredicate) ctrl).rawValue();
			String converted = null;
			boolean bDone = false;

			// A value wrapped in '$', such as "$LIMIT$", skips conversion and every length and
			// range check, and is stored as typed.
			if (value != null && value.startsWith("$") && value.endsWith("$")) {
			
				converted = value; // special handling for variable support 
				bDone = true;
			}


			if (!bDone) {

				//
				// validate it as a conversion first
				// this is needed because if the user edit in the cell
				// the underlying object will be changed to edit
				// function to get a combo - e.g., use the
				// name as the edited value
				//
				PropertySet pset = (PropertySet) _attr.getProperty("-16016A");

				if (pset != null) {

					String type = (String) pset.getProperty("TYPE");

					if (type != null) {

						boolean isUnsignedInt = (type != null && type.endsWith("UnsignedInteger"));

						// Conversion runs only for a non-empty VALUE predicate. A null result is
						// reported as a number format error.
						if (bEdit && value.length() > 0) {
							//
							// convert the unformatted value to the stored
							//
							PropertySet request = new PropertySet();
							request.putProperty("-1021A", "-1027");
							request.putProperty("ATTRIBUTE_TYPE", _attr);

							if (isUnsignedInt) {
						
								//
								// revert the thousand, decimals and unsigned support
								// done
								//
								converted = (String) _attr.unFormat(value, request);
		
							} else {
		
								//
								// revert the thousand, decimals and signed support
								// done
								//
								converted = _attr.format(value, true, request);
							}

							if (converted == null) {

								Exception ex = new NumberFormatException();
								
								validationError(value, ex, tm);
								bOK = false;
							}
						}

					} else {

						converted = value;
					}
					
				} else {
					
					converted = value;
				}

				if ((bEdit || bMissing) && converted != null && converted.length() > 0) {
					//
					// if static threshold editor and FIXED type
					// check length - ranges include ()
					//
					if (_isSituation) {
						//
						// if STATIC determine if length is OK for the value
						//
						if (((Number) _attr.getProperty("-16005")).longValue() == 4L) {
							
							Number len = (Number) _attr.getProperty("-16006");

							// A list such as "(ab,cde)" loses its parentheses and is split on
							// commas. Each item is checked against the -16006 length, so with a
							// length of 2, "cde" fails. A list that starts with a comma is checked
							// as one value.
							if (converted	.startsWith("(")) {
								
								//
								// a list, check for maxlength issues
								//
								String single = null;
								
								String inner = converted.substring(1, converted.length() - 1);
								
								if (inner.indexOf(",") > 0) {
									
									String[] vals = inner.split(",");

									for (int i = 0; i < vals.length; i++) {
										
										single = vals[i];
										
										if (single.length() > len.intValue()) {
											
											bOK = false;

											Exception ex = new Exception("Value: " + single + ", Exceeds maximum length for attribute");

											validationError(single, ex, tm);
										}
									}

									// Items are validated only while every length check and
									// earlier validation has passed.
									for (int i = 0; i < vals.length; i++) {
										
										single = vals[i];
										
										try {
											
											if (bOK) {
											
												bOK = _attr.validate(single);
											}
											
										} catch (Exception e) {
											
											bOK = false;
											Exception ex = new NumberFormatException("Value: " + single + ", failed validation.");
											validationError(single, ex, tm);
										}
									}
									
								} else {
									
									if (inner.length() > len.intValue()) {
										
										bOK = false;

										Exception ex = new Exception("Value: " + inner + ", Exceeds maximum length for attribute");

										validationError(converted, ex, tm);
									
									} else {
										
										try {
											
											if (bOK) {
											
												bOK = _attr.validate(inner);
											}
											
										} catch (Exception e) {
											
											bOK = false;
											Exception ex = new NumberFormatException("Value: " + inner + ", failed validation.");
											validationError(inner, ex, tm);
										}
									}
								}
								
							} else if (converted.startsWith("'")) {

								// For a quoted value, only the length between the quotes is
								// checked, and validate is not called.
								String inner = converted.substring(1,converted.length() - 1);
								
								if (inner.length() > len.intValue()) {
									
									bOK = false;

									Exception ex = new Exception("Value: " + inner + ", Exceeds maximum length for attribute");

									validationError(converted, ex, tm);
								}
								
							} else {
								
								//
								// single value, check for length issues
								//
								if (converted.length() > len.intValue()) {
									
									bOK = false;

									Exception ex = new Exception("Value: " + converted + ", Exceeds maximum length for attribute");

									validationError(converted, ex, tm);
								
								} else  {
									
									try {
										bOK = _attr.validate(converted);
									} catch (Exception e) {
										bOK = false;
										Exception ex = new NumberFormatException("Value: " + converted + ", failed validation.");
										validationError(converted, ex, tm);
									}
								}
							}
						} else {
							
							try {
									bOK = _attr.validate(converted);
								} catch (InvalidObjException e) {
	
									bOK = false;
									Exception ex = new NumberFormatException("Value: " + converted + ", not within specified range");
									validationError(converted, ex, tm);
							}
						}
					} else {
						
						try {
								
								bOK = _attr.validate(converted);
								// The tooltip is cleared whenever validate returns, even when it
								// returns false.
								_myTable.setToolTipText("");
								
							} catch (Exception e) {
	
								bOK = false;
								Exception ex = new NumberFormatException("Value: " + converted + ", not within specified range");
								validationError(converted, ex, tm);
						}
					}
				}
			}

			if (bOK) {
				
				clearCellError(converted, tm);
				((ExpressionPredicate) ctrl).setValue(converted);
				String predicate = ((ExpressionPredicate) ctrl).formSQL();

				if (F.isTracing(classOf.Detail)) {
					
					F.print("Cell Value = "	+ predicate);
				}

				String property = (String) _attr.getProperty("-1020");
				
				// An empty predicate removes the row's threshold property and blanks the cell.
				if (predicate.length() > 0) {

					PBasedTable base = tm.getTable();

					predicate = tm.convertNameToIdInPredicate((PBased) base.getColumn(col), predicate);

					if (F.isTracing(classOf.Detail)) {
						F.print("String Predicate = " + predicate);
					}

					try {
						
						ExpressionPredicate ep = (ExpressionPredicate) ctrl;

						String funcTxt = ep.rawValue();

						//
						// for API clients
						//
						if (funcTxt == null || funcTxt.trim().length() == 0) {
							
							ep.setFunction("VALUE");
							_myTable.setValueAt(ep, row, col);
						}
						
						// Any failure from here on marks the cell in error and makes the result
						// false.
						Expression.validate(BasicEditTableAdapter.getValidAttributes(), predicate, FunctorMgr.getManager() );
						
						Pair oldProps = new Pair(property, new Pair(new Integer(0), new String()));

						tm.removeThresholdProperty(row, oldProps);

						String convValue = ep.value();
						converted = ExpressionHelper.tryToConvertEnumerationToValue(ep.attribute(), convValue);
						converted = tm.convertNameToIdInPredicate((PBased) base.getColumn(col),	converted);

						ep.setConvertedValue(converted);

						if (ep.SQL().length() > 0) {
							
							ep.setSQL(tm.convertNameToIdInPredicate((PBased) base.getColumn(col), ep.SQL()));
						}

					} catch (Exception e) {

						bOK = false;
						validationError(predicate, e, tm);
					}
					
				} else {

					tm.removeThresholdProperty(row,	new Pair(	property,	new Pair(	new Integer(0),	new String(""))));
					_myTable.setValueAt("", row, col);
				}
			}
		}

		return (boolean) F.exitFunction(bOK);
	}

	/**
	 * Clear a cell error
	 * 
	 * @param value String
	 */
	private void clearCellError(Object value, TableModelAdapter tm) {
		Function F = unit.entry(entryOf.Public, "clearError(Object, TableModelAdapter)");

		String name = (String) _attr.getProperty("-1020");
		// This clears every threshold property of the editing row, whatever value is passed.
		tm.removeThresholdProperty(_myTable.getEditingRow());

		F.exit();
	}

	/**
	 * Set a cell in error validation
	 * 
	 * @param e Exception
	 */
	private void validationError(Object value, Exception e, TableModelAdapter tm) {
		Function F = unit.entry(entryOf.Public, "validationError(Exception)");

		F.print("Error in Validation: "	+ e);

		String name = (String) _attr.getProperty("-1020");
		// The value must be a String, or the cast fails.
		tm.setThresholdProperty(_myTable.getEditingRow(),	new Pair(	name,	new Pair(	new Integer(90),	new String((String) value))));
		_myTable.setToolTipText(e.toString());

		F.exit();
	}

	/**
	 * stopCellEditing - validates the cell and notifies the listeners that
	 * editing stopped
	 * 
	 * @return boolean
	 */
	public boolean stopCellEditing() {
		Function F = unit.entry(entryOf.Public, "stopCellEditing()");

		boolean bOK = true;

		// If validateCell throws, the result stays true and the listeners are still told that
		// editing stopped.
		try {
			bOK = validateCell();
		} catch (Exception e) {
			// a failing validation still stops editing
		}

		if (_myTable != null) {
			
			int n = _cellEditListeners.size();

			if (n > 0) {

				CellEditorListener last = null;
				int i = 0;
				
				// the index only advances once the listener at it was notified,
				// so listeners removing themselves do not cause skips
				while (i < n) {

					CellEditorListener l = (CellEditorListener) _cellEditListeners.elementAt(i);

					if (l == last) {
						
						i++;
						continue;
					}
					
					
					// The listener is remembered before it is notified, so the check above can
					// skip it on the next pass.
					last = (CellEditorListener) l;
					last.editingStopped(new ChangeEvent(this));
					n = _cellEditListeners.size();
				}
			}
		}

		return (boolean) F.exitFunction(bOK);
	}

	public boolean shouldSelectCell(EventObject anIndex) {
		return true;
	}

	/**
	 * cancelCellEditing - cancel a current edit
	 */
	public void cancelCellEditing() {
		Function F = unit.entry(entryOf.Public, "cancelCellEditing()");

		int n = _cellEditListeners.size();

		if (n > 0) {

			CellEditorListener last = null;
			int i = 0;
			
			// This uses the same index scheme as stopCellEditing: the index stays put until the
			// entry at it is the listener just notified.
			while (i < n) {

				CellEditorListener l = (CellEditorListener) _cellEditListeners.elementAt(i);

				if (l == last) {
					
					i++;
					continue;
				}
				
				
				last = (CellEditorListener) l;
				last.editingCanceled(new ChangeEvent(this));
				n = _cellEditListeners.size();
			}
		}

		F.exit();
	}

	/**
	 * addCellEditorListener
	 * 
	 * @param miel the listener to add
	 */
	public void addCellEditorListener(CellEditorListener miel) {
		
		_cellEditListeners.addElement(miel);
	}

	/**
	 * removeCellEditorListener
	 */
	public void removeCellEditorListener(CellEditorListener miel) {

		_cellEditListeners.removeElement(miel);
	}

	public void setHorizontalAlignment(int horizontalAlignment) {

		if (_ctrl != null) {
			
			if (_ctrl instanceof JCheckBox) {
				
				((JCheckBox) _ctrl).setHorizontalAlignment(SwingConstants.CENTER);
				
			} else if (_ctrl instanceof PredicateCellComposite) {
				
				((PredicateCellComposite) _ctrl).setHorizontalAlignment(horizontalAlignment);
			}
		}
	}

	public final void setIsFilter(boolean flag) {
		
		_isFilter = flag;
	}

	public final boolean getIsFilter() {
		
		return _isFilter;
	}

	public void setBounds(Rectangle rect) {

		if (_ctrl != null) {
			
			if (_ctrl instanceof JCheckBox) {
				
				((JCheckBox) _ctrl).setBounds(rect);
				
			} else if (_ctrl instanceof PredicateCellComposite) {
				
				((PredicateCellComposite) _ctrl).setBounds(rect);
			}
		}
	}
}
