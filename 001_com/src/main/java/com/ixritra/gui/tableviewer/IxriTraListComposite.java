/*
 * Builds a horizontally scrolling table editor: a custom header row (one text label plus one
 * sort-icon label per column), an optional row of input widgets for adding entries, and a
 * TableViewer with its native header hidden, all placed by a TableHeaderLayout. setColumns must
 * run first, because it creates the table, the error label and every per-column array that most
 * other methods read. Column resizing runs across mouseDown, mouseMove, paintControl and mouseUp,
 * which share mouseMoveOriginal, drawLine and lineRectangel; final widths go into columnWidths and
 * are saved to the preferences when the table is disposed. Validation errors are collected per
 * property in errorMessagesMap, localized, and shown either in a dialog or through the registered
 * DisplayError handlers.
 */
package com.ixritra.gui.tableviewer;

import com.meltafen.observer.PropertyChangeNameEvent;
import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.richwidget.DisplayError;
import com.meltafen.richwidget.ErrorHandler;
import com.meltafen.richwidget.ErrorMessage;
import com.meltafen.richwidget.WidgetDecorator;
import com.ixritra.application.ui.rcp.IIxriTraWindow;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.osgi.service.prefs.BackingStoreException;

public abstract class IxriTraListComposite extends ScrolledComposite
		implements FocusListener, MouseListener, MouseMoveListener,
		PaintListener, Listener, DisposeListener, IIxriTraWindow,
		ErrorHandler, PropertyChangeNameListener<Boolean> {
	private static Logger LOGGER = Logger
			.getLogger(IxriTraListComposite.class);

	protected Composite composite;
	private CLabel errorMessage;
	private GridLayout layout;
	protected TableViewer tableViewer;
	/**
	 * Pixel width per column, read in init from the preferences (falling back to the message
	 * bundle, then 100), updated by mouseUp, and written back in widgetDisposed.
	 */
	protected int[] columnWidths;
	protected Label[] headerLabel;
	/**
	 * Both arrays start empty so loops over them do nothing before setColumns; inputControls is
	 * only sized when canAdd is true, and createInputWidgets must then fill every slot.
	 */
	protected Control[] headerControls = new Control[0];
	protected Control[] inputControls = new Control[0];
	private String[] columns;
	/**
	 * One flag per column, all true after init; applySortIndex flips a flag only when its column
	 * is already the table's sort column.
	 */
	protected boolean[] sort_column_ascending;
	protected Cursor headerResizeCursor;
	private Color backgroundFocusColor;
	private Color backgroundColor;
	/**
	 * Keyed by property name; getErrorSet creates sets on demand and clear empties a set but keeps
	 * its key.
	 */
	protected Map<String, Set<ErrorMessage>> errorMessagesMap = new HashMap<String, Set<ErrorMessage>>();
	protected List<WidgetDecorator> widgetDecorators = new ArrayList<WidgetDecorator>();

	/**
	 * Signals whether all the decorators are valid
	 */
	private Boolean valid = false;

	/**
	 * Signals whether anything in the dialog was changed
	 */
	private boolean dirty = false;

	/**
	 * If false no input controls are created
	 */
	protected boolean canAdd = true;

	/**
	 * Signals the enabled flag of the add controls
	 */
	protected boolean addEnabled = false;

	/**
	 * During a drag it holds the right edge of the dragged column, the sum of its width and all
	 * widths to its left: with widths 100, 80, 120, dragging column 1 gives 180.
	 */
	private int mouseMoveOriginal;

	/**
	 * True from the first mouseMove of a drag until mouseUp; paintControl draws only while it is
	 * set.
	 */
	private boolean drawLine;

	/**
	 * Only x and height are read by drawLine, which draws from (x, y) down to (x, height).
	 */
	private Rectangle lineRectangel;
	/**
	 * Colour of the resize line; black from the constructor, replaced by setColor and by
	 * setBackgroundColor.
	 */
	private Color color;
	private Label[] sortImageLabels;
	/**
	 * Starts at 0, so the first applySortIndex with another index clears the icon of column 0.
	 */
	private int sortIndex;
	private boolean useErrorDialog = true;
	/**
	 * The constructor registers this composite itself; showErrorMessage and clearErrorMessage
	 * write to the own error label when they meet this entry and delegate otherwise.
	 */
	private Set<DisplayError> errorHandlers = new HashSet<DisplayError>(1);

	/**
	 * @return Returns the valid.
	 */
	public Boolean isValid() {
		return valid;
	}

	/**
	 * When set to false the current formatted error text is only logged; nothing is shown to the
	 * user here.
	 */
	public void setValid(Boolean valid) {
		LOGGER.debug("valid=" + valid);
		this.valid = valid;
		if (!valid) {
			LOGGER.error(this.getFormattedErrorMessage());
		}
	}

	/**
	 * @return Returns the dirty.
	 */
	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * Horizontal scrolling is always added; the content expands horizontally but not vertically,
	 * which setBounds compensates for. This is painted for the parent, itself and the content so
	 * the resize line can be drawn. Until setColumns runs, errorMessage and tableViewer are still
	 * null.
	 */
	public IxriTraListComposite(Composite parent, int style) {
		super(parent, style | SWT.H_SCROLL);

		composite = new Composite(this, SWT.NO_FOCUS);

		this.setContent(composite);
		this.setExpandHorizontal(true);
		this.setExpandVertical(false);

		parent.addPaintListener(this);
		this.addPaintListener(this);
		composite.addPaintListener(this);

		this.color = this.getDisplay().getSystemColor(SWT.COLOR_BLACK);
		this.setErrorHandler(this);
	}

	/**
	 * Reads columnWidths for the width hints, so init must load widths before calling it. Each
	 * column's header text comes from the message key column name plus ".text", and both labels of
	 * a column share one SortingListener for that index.
	 */
	private void createHeaderLabels() {
		headerControls = new Control[columns.length];
		Composite labelComposite;
		GridData gd;
		GridLayout labelCompositeLayout;
		for (int i = 0; i < columns.length; i++) {
			labelComposite = new Composite(composite, SWT.NONE);
			headerControls[i] = labelComposite;
			gd = new GridData();
			gd.widthHint = columnWidths[i];
			labelComposite.setLayoutData(gd);
			labelCompositeLayout = new GridLayout(2, false);
			labelCompositeLayout.horizontalSpacing = 3;
			labelCompositeLayout.verticalSpacing = 2;
			labelCompositeLayout.marginHeight = 4;
			labelCompositeLayout.marginWidth = 0;
			labelComposite.setLayout(labelCompositeLayout);

			headerLabel[i] = new Label(labelComposite, SWT.LEFT);
			headerLabel[i].setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
			headerLabel[i]
					.setText(Support.getMessageString(columns[i] + ".text"));
			headerLabel[i].addListener(SWT.Selection, this);

			Label sortImageLabel = new Label(labelComposite, SWT.NONE);
			sortImageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// The resize handlers read this "index" entry to know which column the label belongs
			// to.
			sortImageLabel.setData("index", new Integer(i));
			this.sortImageLabels[i] = sortImageLabel;

			SortingListener sortingListener = new SortingListener(i, this);
			headerLabel[i].addMouseListener(sortingListener);
			sortImageLabels[i].addMouseListener(sortingListener);
		}
	}

	public abstract void createInputWidgets();

	public void setLabelProvider(ITableLabelProvider labelProvider) {
		tableViewer.setLabelProvider(labelProvider);
	}

	public abstract void setSortIndex(int columnIndex);

	public void setContentProvider(IContentProvider contentProvider) {
		tableViewer.setContentProvider(contentProvider);
	}

	/**
	 * The table's own header is hidden because the custom header row replaces it. Each column is
	 * tagged with its property name and sized from columnWidths; the default ArrayContentProvider
	 * can be replaced with setContentProvider. The dispose listener is what triggers saving the
	 * widths.
	 */
	private void createTable() {
		tableViewer = new TableViewer(composite, SWT.FULL_SELECTION);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = columns.length;
		tableViewer.getTable().setLayoutData(gd);
		tableViewer.setColumnProperties(columns);

		for (int i = 0; i < columns.length; i++) {
			TableColumn tableColumn = new TableColumn(tableViewer.getTable(),
					SWT.LEFT);
			tableColumn.setData("property", columns[i]);
			resizeColumn(i, columnWidths[i]);
		}
		tableViewer.setContentProvider(new ArrayContentProvider());

		tableViewer.getTable().setHeaderVisible(false);
		tableViewer.getTable().setLinesVisible(true);
		tableViewer.getTable().addDisposeListener(this);
		tableViewer.getTable().addPaintListener(this);
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public boolean isAddEnabled() {
		return addEnabled;
	}

	/**
	 * Enabling reloads the input controls through the subclass before they are enabled; disabling
	 * does not reload. With canAdd false only the flag is stored.
	 */
	public void setAddEnabled(boolean addEnabled) {
		this.addEnabled = addEnabled;
		if (canAdd) {
			if (this.addEnabled) {
				loadInputControls();
			}
			for (int t = 0; t < inputControls.length; t++) {
				inputControls[t].setEnabled(addEnabled);
			}
		}
	}

	public abstract void loadInputControls();

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		tableViewer.getTable().setEnabled(enabled);

	}

	/**
	 * Selecting all text is posted with asyncExec, so it runs after the current focus event has
	 * been processed instead of inside it.
	 */
	public void focusGained(FocusEvent e) {
		if (e.getSource() instanceof Control) {
			Control control = (Control) e.getSource();
			control.setBackground(backgroundFocusColor);
			if (control instanceof Text) {

				final Text text = (Text) control;

				getDisplay().asyncExec(new Runnable() {
					public void run() {
						text.selectAll();
					}
				});
			}
		}
	}

	public void focusLost(FocusEvent e) {
		if (e.getSource() instanceof Control) {
			Control control = (Control) e.getSource();
			control.setBackground(backgroundColor);
		}
	}

	// if the composition of the composite changed, set minimum size and layout
	// composite
	@Override
	public void layout(boolean changed) {
		this.setMinSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		super.layout(changed);
	}

	@Override
	public void layout(boolean changed, boolean all) {
		this.setMinSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		super.layout(changed, all);
	}

	/**
	 * Logs width hint against actual width for every header and input control; the input controls
	 * must carry GridData or the cast fails.
	 */
	private void showBounds() {
		for (Control headerControl : headerControls) {
			GridData gd = (GridData) headerControl.getLayoutData();
			LOGGER.info("gd.widthHint=" + gd.widthHint + ". width="
					+ headerControl.getBounds().width
					+ ".grabExcessHorizontalSpace="
					+ gd.grabExcessHorizontalSpace);
		}
		if (canAdd) {
			GridData gd;
			for (Control inputControl : inputControls) {
				gd = (GridData) inputControl.getLayoutData();
				LOGGER.info("input: gd.widthHint=" + gd.widthHint + ".width="
						+ inputControl.getBounds().width
						+ ". grabExcessHorizontalSpace="
						+ gd.grabExcessHorizontalSpace);
			}
		}
	}

	public void mouseDoubleClick(MouseEvent e) {
	}

	/**
	 * The label must carry an Integer under "index". Summing the clicked column and all columns to
	 * its left gives the right edge of the clicked column, which mouseMove uses as the origin of
	 * the resize line; move events are only listened to on this label until mouseUp.
	 */
	public void mouseDown(MouseEvent e) {
		LOGGER.debug(e);
		Label label = (Label) e.widget;
		Integer columnIndex = (Integer) label.getData("index");
		mouseMoveOriginal = getTableViewer().getTable().getColumns()[columnIndex
				.intValue()].getWidth();
		for (int t = 0; t < columnIndex; t++) {
			mouseMoveOriginal += getTableViewer().getTable().getColumns()[t]
					.getWidth();
		}
		LOGGER.debug("Setting mouseMoveOriginal to " + mouseMoveOriginal);
		this.addPaintListener(this);
		if (canAdd) {
			inputControls[columnIndex.intValue()].addPaintListener(this);
		}
		label.addMouseMoveListener(this);
	}

	/**
	 * Subtracting the left columns again turns mouseMoveOriginal back into the column's own width,
	 * and the new width is that plus the release x relative to the label. Example: widths 100, 80,
	 * 120, dragging column 1 starts at 180, drops to 80, and a release at x 30 gives width 110.
	 * The result is copied into columnWidths so it is saved on disposal.
	 */
	public void mouseUp(MouseEvent mouseEvent) {
		LOGGER.debug(mouseEvent);
		Label label = (Label) mouseEvent.widget;
		Integer columnIndex = (Integer) label.getData("index");

		this.removePaintListener(this);
		if (canAdd) {
			inputControls[columnIndex.intValue()].removePaintListener(this);
		}
		label.removeMouseMoveListener(this);
		LOGGER.debug("old value of column(" + columnIndex + ").width="
				+ columnWidths[columnIndex.intValue()]);
		for (int t = 0; t < columnIndex; t++) {
			mouseMoveOriginal -= getTableViewer().getTable().getColumns()[t]
					.getWidth();
		}
		getTableViewer().getTable().getColumns()[columnIndex.intValue()]
				.setWidth(mouseMoveOriginal + mouseEvent.x);
		columnWidths[columnIndex.intValue()] = getTableViewer().getTable()
				.getColumns()[columnIndex.intValue()].getWidth();
		LOGGER.debug("new value of column(" + columnIndex + ").width="
				+ columnWidths[columnIndex.intValue()]);
		drawLine = false;
		composite.redraw();
		getTableViewer().getTable().redraw();
		this.layout(true, true);
	}

	/**
	 * While a column is being resized, remembers where the resize line has to
	 * be drawn and repaints the table
	 */
	public void mouseMove(MouseEvent mouseEvent) {
		// Only moves with a click count of 0 count, and the line x is the prospective right edge,
		// origin plus pointer x. syncExec on the current display redraws the table before
		// returning, so paintControl draws the line at once.
		if (mouseEvent.count == 0) {
			if (mouseEvent.widget instanceof Label) {
				Label label = (Label) mouseEvent.widget;
				if (label == null)
					return;
				Integer data = (Integer) label.getData("index");
				lineRectangel = new Rectangle(mouseMoveOriginal + mouseEvent.x,
						0, mouseMoveOriginal + mouseEvent.x, this
								.getClientArea().height);
				drawLine = true;

				Runnable runnable = new Runnable() {
					public void run() {
						getTableViewer().getTable().redraw();
					}
				};
				Display.getCurrent().syncExec(runnable);
			}
		}
	}

	/**
	 * Changes only the table column; columnWidths is not updated here.
	 */
	public void resizeColumn(int columnIndex, int newWidth) {
		LOGGER.debug("newWidth=" + newWidth);
		TableColumn tc = getTableViewer().getTable().getColumn(columnIndex);
		tc.setWidth(newWidth);
	}

	public String[] getColumns() {
		return columns;
	}

	/**
	 * Each call runs init, which adds a new error label, header row and table to the content
	 * composite.
	 */
	public void setColumns(String[] columns) {

		this.columns = columns;
		init();
	}

	/**
	 * Order matters: widths before header labels (width hints), header labels before input
	 * widgets, and the table before the TableHeaderLayout that needs it.
	 */
	private void init() {
		assert columns != null;
		columnWidths = new int[columns.length];
		headerLabel = new Label[columns.length];
		if (canAdd) {
			inputControls = new Control[columns.length];
		}
		sort_column_ascending = new boolean[columns.length];
		sortImageLabels = new Label[columns.length];
		for (int i = 0; i < columns.length; i++) {
			sort_column_ascending[i] = true;
			String key = getColumnWidthKey(i);

			int defaultValue;
			try {
				// The bundle value only supplies the default; a stored preference wins. A
				// non-numeric bundle value is logged and replaced by 100.
				defaultValue = Integer.parseInt(Support.getMessageString(key));
			} catch (NumberFormatException nfe) {
				LOGGER.error("Failed to parse integer for key " + key, nfe);
				defaultValue = 100;
			}
			columnWidths[i] = IxriTra.PREFERENCES.getInt(key,
					defaultValue);
		}

		layout = new GridLayout(columns.length, false);
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.marginLeft = 5;

		errorMessage = new CLabel(composite, SWT.SHADOW_OUT | SWT.LEFT);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = columns.length;
		errorMessage.setLayoutData(gd);

		createHeaderLabels();

		if (canAdd) {
			createInputWidgets();
		}

		createTable();

		// The layout gets the input controls only when canAdd is true, and this composite is
		// registered for its mouse events.
		TableHeaderLayout tableHeaderLayout;
		if (canAdd) {
			tableHeaderLayout = new TableHeaderLayout(headerControls,
					inputControls, tableViewer.getTable());
		} else {
			tableHeaderLayout = new TableHeaderLayout(headerControls,
					tableViewer.getTable());
		}

		tableHeaderLayout.setColumnSeperator(IxriTra
				.getImage("src/icons/tablecolumn_seperator.gif"));
		tableHeaderLayout.addMouseListener(this);
		tableHeaderLayout.setHeaderResizeCursorType(SWT.CURSOR_SIZEWE);

		composite.setLayout(tableHeaderLayout);

		tableViewer.getTable().addListener(SWT.Resize, this);
		for (int t = 0; t < tableViewer.getTable().getColumnCount(); t++) {
			tableViewer.getTable().getColumn(t).addListener(SWT.Resize, this);
		}
	}

	/**
	 * The same key serves the bundle default and the preference; column "name" gives
	 * "project-future_name.width.default".
	 */
	private String getColumnWidthKey(int i) {
		return "project-future_" + columns[i] + ".width.default";
	}

	public Color getBackgroundFocusColor() {
		return backgroundFocusColor;
	}

	public void setBackgroundFocusColor(Color backgroundFocusColor) {
		// A null colour is logged and the previous colour kept.
		if (backgroundFocusColor == null) {
			LOGGER.error("Invalid background focus color");
		} else {
			this.backgroundFocusColor = backgroundFocusColor;
		}
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * A null colour is ignored with a log entry; otherwise it also becomes the resize-line colour
	 * and the background of every input control.
	 */
	public void setBackgroundColor(Color backgroundColor) {
		if (backgroundColor == null) {
			LOGGER.error("Invalid background color");
		} else {
			this.backgroundColor = backgroundColor;
			this.color = backgroundColor;
			if (canAdd) {
				for (int t = 0; t < inputControls.length; t++) {
					inputControls[t].setBackground(backgroundColor);
				}
			}
		}
	}

	/**
	 * Reveals the control if it is hidden
	 * 
	 * @param control
	 *            the control that needs to be revealed
	 */
	public void reveal(Control control) {
		// Scrolls so the control's left edge lines up with the visible left edge when it sticks
		// out on the right or starts left of the view. Example: selection 0, client width 300,
		// control at x 250 with width 100 ends at 350, so the selection becomes 250. The Selection
		// event is fired by hand because setSelection alone does not move ScrolledComposite's
		// content.
		int visiblePointLeft = this.getHorizontalBar().getSelection()
				+ this.getClientArea().x;
		int visiblePointRight = this.getHorizontalBar().getSelection()
				+ this.getClientArea().x + this.getClientArea().width;
		if (control.getBounds().x + control.getBounds().width > visiblePointRight) {
			int newSelection = control.getBounds().x;
			this.getHorizontalBar().setSelection(newSelection);
			this.getHorizontalBar().notifyListeners(SWT.Selection, new Event());
		} else if (visiblePointLeft > control.getBounds().x) {
			int newSelection = control.getBounds().x;
			this.getHorizontalBar().setSelection(newSelection);
			this.getHorizontalBar().notifyListeners(SWT.Selection, new Event());
		} else {
			LOGGER.debug("Control is visible: " + control.getBounds());
		}
	}

	/**
	 * Called for the parent, this, the content and the table; the line is drawn only during a
	 * drag.
	 */
	public void paintControl(PaintEvent e) {
		if (drawLine) {
			GC gc = e.gc;
			if (gc == null) {
				LOGGER.error("gc is null");
			} else {
				drawLine(gc);
			}
		}
	}

	/**
	 * The line is 2 pixels wide and ends at lineRectangel.height, the client-area height taken in
	 * mouseMove.
	 */
	private void drawLine(GC gc) {
		gc.setForeground(color);
		gc.setLineStyle(SWT.LINE_SOLID);
		gc.setLineWidth(2);
		gc.drawLine(lineRectangel.x, lineRectangel.y, lineRectangel.x,
				lineRectangel.height);
	}

	/**
	 * Runs when the table is disposed: every column width is stored under its key and the
	 * preferences are flushed; a failed flush is only logged.
	 */
	public void widgetDisposed(DisposeEvent disposeEvent) {
		LOGGER.debug("");
		for (int i = 0; i < columnWidths.length; i++) {
			String key = getColumnWidthKey(i);
			IxriTra.PREFERENCES.putInt(key, columnWidths[i]);
		}

		try {
			IxriTra.PREFERENCES.flush();
		} catch (BackingStoreException bse) {
			LOGGER.error("Failed to save widths of columns", bse);
		}

	}

	/**
	 * Resize events from the table and its columns arrive here; the widget is only classified and
	 * no state changes.
	 */
	public void handleEvent(Event event) {
		LOGGER.debug(event);
		Control control;
		Label labelControl;
		switch (event.type) {
		case SWT.Resize:
			if (event.widget instanceof Label) {
				labelControl = (Label) event.widget;
			} else if (event.widget instanceof Control) {
				control = (Control) event.widget;
			}
			break;
		}
	}

	/**
	 * Null or empty messages are ignored. With useErrorDialog true (the default) a modal dialog
	 * titled by "error.title" is shown and the handlers are skipped; otherwise every registered
	 * handler receives the message.
	 */
	public void showErrorMessage(String localizedMessage) {
		if (localizedMessage != null && localizedMessage.length() > 0) {
			LOGGER.error(localizedMessage);
			if (!useErrorDialog) {
				for (DisplayError errorHandler : errorHandlers) {
					if (errorHandler == this) {
						errorMessage.setText(localizedMessage);
					} else {
						errorHandler.showErrorMessage(localizedMessage);
					}
				}
			} else {

				MessageDialog.openError(getShell(), Support
						.getMessageString("error.title"), localizedMessage);
			}
		}
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * Shows the errors of the error map, or clears the error message when
	 * there are none
	 */
	public void show() {
		// The text is logged even when empty; an empty map or empty sets clear the displayed
		// message instead.
		String errorMessageFormatted = this.getFormattedErrorMessage();
		LOGGER.error(errorMessageFormatted);
		if (errorMessageFormatted.length() > 0) {
			showErrorMessage(errorMessageFormatted);
		} else {
			clearErrorMessage();
		}
	}

	/**
	 * Retrieves a l10n string of the Errors in the error map
	 * 
	 * @return A String containing all errors in the errorMap
	 */
	protected String getFormattedErrorMessage() {
		StringBuffer errorMessageFormatted = new StringBuffer();
		for (String property : errorMessagesMap.keySet()) {
			Set<ErrorMessage> errorMessages = errorMessagesMap.get(property);
			for (ErrorMessage errorMessage : errorMessages) {
				String l10nMessage;
				if (errorMessage.isGeneric()) {
					String messageKey = errorMessage.getErrorKey();
					l10nMessage = Support.getMessageString(messageKey);
				} else {
					// A non-generic key is built per property. Property "name" with error key
					// "empty" looks up "IxriTraDialog.name.empty".
					String messageKey = "IxriTraDialog." + property
							+ "." + errorMessage.getErrorKey();
					l10nMessage = Support.getMessageString(messageKey);
				}
				if (errorMessage.getParameters().length > 0) {
					String formatPattern = l10nMessage;
					MessageFormat messageFormat = new MessageFormat(
							formatPattern);
					errorMessageFormatted.append(messageFormat
							.format(errorMessage.getParameters())
							+ "\n");
				} else {
					errorMessageFormatted.append(l10nMessage + "\n");
				}
			}
		}
		return errorMessageFormatted.toString();
	}

	/**
	 * clear all errors contained within the errorMessageset associated with
	 * this key in the errorMessagesSetMapping
	 */
	public void clear(String property) {
		Set<ErrorMessage> errorMessages = errorMessagesMap.get(property);
		if (errorMessages != null) {
			errorMessages.clear();
		}
	}

	/**
	 * Returns the Set of errors of the given property, creating it if it does
	 * not exist yet
	 * 
	 * @return errorSet
	 */
	public Set<ErrorMessage> getErrorSet(String property) {
		Set<ErrorMessage> errorSet = errorMessagesMap.get(property);
		if (errorSet == null) {
			errorSet = new HashSet<ErrorMessage>();
			errorMessagesMap.put(property, errorSet);
		}
		return errorSet;
	}

	/**
	 * Recomputes the valid property when a decorator changes
	 */
	public void propertyChanged(
			PropertyChangeNameEvent<Boolean> propertyChangeNameEvent) {
		updateValid();
	}

	/**
	 * Updates the valid property by iterating over all the decorators
	 */
	private void updateValid() {
		boolean allValid = true;
		for (Iterator<WidgetDecorator> it = widgetDecorators.iterator(); allValid
				&& it.hasNext();) {
			allValid = allValid && it.next().isValid();
		}
		setValid(allValid);
	}

	protected boolean validateAll() {
		updateValid();
		return isValid();
	}

	/**
	 * Clears the icon of the previously sorted column, and flips the direction only when this
	 * column is already the table's sort column. Example: first click on column 2 keeps ascending
	 * true, giving SWT.DOWN and the down icon; a second click flips it to SWT.UP.
	 */
	protected TableColumn applySortIndex(int index) {
		if (index != sortIndex) {
			sortImageLabels[sortIndex].setImage(null);
		}
		sortIndex = index;
		TableColumn tableColumn = getTableViewer().getTable().getColumn(index);
		if (getTableViewer().getTable().getSortColumn() == tableColumn) {
			// currently sorted. Toggle
			sort_column_ascending[index] = !sort_column_ascending[index];
		}

		getTableViewer().getTable().setSortColumn(tableColumn);
		if (sort_column_ascending[index]) {
			getTableViewer().getTable().setSortDirection(SWT.DOWN);
			sortImageLabels[index].setImage(IxriTra
					.getImage("src/icons/icon_sortdown2.gif"));
		} else {
			getTableViewer().getTable().setSortDirection(SWT.UP);
			sortImageLabels[index].setImage(IxriTra
					.getImage("src/icons/icon_sortup2.gif"));
		}
		return tableColumn;
	}

	public boolean isUseErrorDialog() {
		return useErrorDialog;
	}

	public void setUseErrorDialog(boolean useErrorDialog) {
		this.useErrorDialog = useErrorDialog;
	}
	/**
	 * Moves focus among the input controls with wrap-around: with 4 controls, previous from 0
	 * gives (0 - 1 + 4) % 4 = 3 and next from 3 gives 0. doit is cleared so the default traversal
	 * does not also run; a widget that is not an input control is left alone.
	 */
	protected void handleTab(TraverseEvent traverseEvent) {
		int t=0;
		boolean found=false;
		if (canAdd) {
			while(!found && t<inputControls.length) {
				if (inputControls[t]==traverseEvent.widget) {
					found=true;
					int next;
					if (traverseEvent.detail==SWT.TRAVERSE_TAB_NEXT) {
						next=t+1;
					} else {
						next=t-1+inputControls.length;
					} 
					next%=inputControls.length;
					traverseEvent.doit=false;
					inputControls[next].setFocus();
					reveal(inputControls[next]);
				} else {
					t++;
				}
			}
		}
	}
	/**
	 * Return saves the new entry through the subclass, then selects the text of the first input
	 * control if it already has focus or focuses and reveals it otherwise; doit is cleared so the
	 * default Return handling does not run. Escape, arrow and page traversals keep their default
	 * behaviour.
	 */
	public void keyTraversed(TraverseEvent traverseEvent) {
		LOGGER.debug(traverseEvent);
		switch (traverseEvent.detail) {
		case SWT.TRAVERSE_ESCAPE:
		case SWT.TRAVERSE_ARROW_NEXT:
		case SWT.TRAVERSE_ARROW_PREVIOUS:
			break;
		case SWT.TRAVERSE_RETURN:
			LOGGER.debug("handle enter");
			this.saveNew();
			if (canAdd) {
				if (inputControls[0].isFocusControl()
						&& inputControls[0] instanceof Text) {
					((Text) inputControls[0]).selectAll();
				} else {
					inputControls[0].setFocus();
					reveal(inputControls[0]);
				}
			}
			traverseEvent.doit=false;
			break;
		case SWT.TRAVERSE_TAB_NEXT:
		case SWT.TRAVERSE_TAB_PREVIOUS:
			handleTab(traverseEvent);
			break;
		case SWT.TRAVERSE_PAGE_NEXT:
		case SWT.TRAVERSE_PAGE_PREVIOUS:
		}
	}
	protected abstract void saveNew();

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		composite.setSize(composite.getSize().x, this.getClientArea().height);
	}
	/**
	 * Passes the setting to every registered decorator.
	 */
	public void setValidateOnLoad(boolean validateOnLoad) {
		for (WidgetDecorator decorator : widgetDecorators) {
			decorator.setValidateOnLoad(validateOnLoad);
		}
	}
	/**
	 * Passes the setting to every registered decorator.
	 */
	public void setShowErrorOnChange(boolean showErrorOnChange) {
		for (WidgetDecorator decorator : widgetDecorators) {
			decorator.setShowErrorOnChange(showErrorOnChange);
		}
	}
	public void addErrorHandler(DisplayError errorHandler) {
		this.errorHandlers.add(errorHandler);		
	}
	/**
	 * Replaces all handlers, this composite included, so its own error label is no longer written
	 * unless this is added back.
	 */
	public void setErrorHandler(DisplayError errorHandler) {
		this.errorHandlers.clear();
		this.addErrorHandler(errorHandler);		
	}
	/**
	 * Empties the own error label and its image when this is registered, and delegates to the
	 * other handlers.
	 */
	public void clearErrorMessage() {
		for (DisplayError errorHandler : errorHandlers) {
			if (errorHandler == this) {
				errorMessage.setText("");
				errorMessage.setImage(null);
			} else {
				errorHandler.clearErrorMessage();
			}
		}
	}
	
}
