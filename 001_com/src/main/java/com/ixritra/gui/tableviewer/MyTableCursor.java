/*
 * Acts as a cell cursor over a JFace TableViewer's table: it opens the viewer's cell editors and
 * keeps the viewer and table selection in step with the cursor cell. The constructor registers the
 * cursor as listener on every cell editor, and on each editor control that already exists. Enter
 * (default selection), a click or a double click on an editable cell calls activateEditor, which
 * starts editing and hides the cursor. When an editor applies or cancels, the cursor shows again.
 * Inside an editor, Tab moves to the next column and reopens editing, while Enter applies and
 * re-sends the traverse to the table.
 */
package com.ixritra.gui.tableviewer;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableCursor;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TableItem;

public class MyTableCursor extends TableCursor implements ICellEditorListener, SelectionListener, MouseListener, 
	       	TraverseListener {

    private static final Logger LOGGER = Logger.getLogger(MyTableCursor.class);

    private TableViewer tableViewer;

    public MyTableCursor(TableViewer parent, int style) {
        super(parent.getTable(), style);
        this.tableViewer = parent;
        
        this.addSelectionListener(this);
        this.addMouseListener(this);
        // Only editors whose control exists now get the traverse listener, so Tab and Enter
        // handling does not reach editor controls created later.
        for (int t = 0; t < tableViewer.getCellEditors().length; t++) {
            tableViewer.getCellEditors()[t].addListener(this);
            if (tableViewer.getCellEditors()[t].getControl() != null) {
                tableViewer.getCellEditors()[t].getControl().addTraverseListener(this);
            }
        }

        // Shares the table's context menu so a right click on the cursor shows the same menu as on
        // the table.
        setMenu( tableViewer.getTable().getMenu() );
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ICellEditorListener#applyEditorValue()
     */
    public void applyEditorValue() {
        LOGGER.debug("");
        // activateEditor hid the cursor, so it is shown and repainted once the editor has applied
        // its value.
        setVisible(true);
        redraw();

        StructuredSelection selection = (StructuredSelection) tableViewer.getSelection();
        // Re-selects the cursor cell, then mirrors that row into the viewer selection (true
        // reveals it) and into the plain SWT table selection.
        this.setSelection(getRow(), getColumn());
        tableViewer.setSelection(new StructuredSelection(getRow()), true);
        tableViewer.getTable().setSelection(new TableItem[]{getRow()});
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ICellEditorListener#cancelEditor()
     */
    public void cancelEditor() {
        LOGGER.debug("");
        for(int t=0; t< tableViewer.getCellEditors().length; t++) {
        }
        setVisible(true);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ICellEditorListener#editorValueChanged(boolean, boolean)
     */
    public void editorValueChanged(boolean oldValidState, boolean newValidState) {

    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        if (e.getSource() == this) {
            LOGGER.debug(e);
            // Any editor still open in the current column is closed before the selection follows
            // the cursor.
            tableViewer.getCellEditors()[getColumn()].deactivate();
            tableViewer.setSelection(new StructuredSelection( getRow()), true);
            tableViewer.getTable().setSelection(new TableItem[]{getRow()});
            // Table selection listeners get a blank Event, so they learn that the row changed but
            // get no item or coordinates from it.
            tableViewer.getTable().notifyListeners(SWT.Selection, new Event() );
        }        
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e) {
        if(e.getSource() == this) {
            LOGGER.debug(e);
            activateEditor();
        }
    }

    private void activateEditor() {
    	LOGGER.debug("");
        // only edit cells the cell modifier allows
        boolean isEditable = 
            tableViewer.getCellModifier().canModify(
                    getRow().getData(), 
                    (String)tableViewer.getColumnProperties()[getColumn()]);
        // canModify gets the row's element and the column property, so column properties must be
        // Strings indexed like the columns. If the cell is not editable, nothing happens and the
        // cursor stays visible.
        if(isEditable) {
            tableViewer.editElement(getRow().getData(), getColumn());
            // Hidden so it does not paint over the editor control; applyEditorValue and
            // cancelEditor show it again.
            setVisible(false);
        }
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(org.eclipse.swt.events.MouseEvent)
     */
    public void mouseDoubleClick(MouseEvent e) {
        LOGGER.debug(e);
        
        if (e.getSource() == this) {
            boolean isEditable = 
                tableViewer.getCellModifier().canModify(
                        getRow().getData(), 
                        (String)tableViewer.getColumnProperties()[getColumn()]);
            if(isEditable) {
                this.activateEditor();
            }
            else {
                // Non-editable cells pass the double click on to the table's own listeners as a
                // blank event.
                tableViewer.getTable().notifyListeners(SWT.MouseDoubleClick, new Event() );
            }
        }
    }    

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events.MouseEvent)
     */
    public void mouseDown(MouseEvent e) {
        LOGGER.debug(e);
        if (e.getSource() == this) {
            boolean isEditable = 
                tableViewer.getCellModifier().canModify(
                        getRow().getData(), 
                        (String)tableViewer.getColumnProperties()[getColumn()]);
            // A single press on an editable cell already opens the editor; otherwise the press is
            // forwarded to the table.
            if(isEditable) { 
                this.activateEditor();
            }
            else {
                tableViewer.getTable().notifyListeners(SWT.MouseDown, new Event() );
            }
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.MouseListener#mouseUp(org.eclipse.swt.events.MouseEvent)
     */
    public void mouseUp(MouseEvent e) {
        LOGGER.debug(e);
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.TraverseListener#keyTraversed(org.eclipse.swt.events.TraverseEvent)
     */
    public void keyTraversed(final TraverseEvent traverseEvent) {
        LOGGER.debug(traverseEvent);
        int keyCode = traverseEvent.keyCode;
        // The table's selected row index is used only in handleTab's debug message.
        int rowIndex = tableViewer.getTable().getSelectionIndex();
        switch (keyCode) {
            case SWT.TAB: 
                handleTab(traverseEvent, rowIndex);
                // Stops SWT from moving focus out of the editor control, since handleTab has
                // already chosen the next cell.
                traverseEvent.doit = false;
                break;
            case SWT.CR: 
                    LOGGER.debug("handle enter: ==> Save!");
                    // to cancel event, it has to be done right here. doit set to false will not
                    // work in the other thread
                    this.applyEditorValue();
                    // After saving, the cursor goes back to the first column of the same row.
                    this.setSelection(this.getRow(), 0);
                    traverseEvent.doit = false;
                    // The new Traverse event goes to the table after this one finishes and carries
                    // only character, keyCode and stateMask.
                    getDisplay().asyncExec(new Runnable() {
                        public void run() {
                            // fire key
                            Event tEvent = new Event();
                            tEvent.character = traverseEvent.character;
                            tEvent.keyCode = traverseEvent.keyCode;
                            tEvent.stateMask = traverseEvent.stateMask;
                            tableViewer.getTable().notifyListeners(
                                SWT.Traverse, tEvent);
                        }
                    });
                break;
            case SWT.ESC: 
                LOGGER.debug("handle escape");
                break;
            default: 
                break;
            }
    }
    
    private void handleTab(TraverseEvent traverseEvent, int rowIndex) {
        TableItem currentRow = getRow();
        int column = getColumn();
        if (column > -1) {
            // Wraps within the same row. With 4 editors, Tab in column 3 gives (3+1)%4 = 0, and
            // the row does not advance.
            int nextColumn = (column + 1) % tableViewer.getCellEditors().length;
            
            LOGGER.debug(new StringBuilder("Trying to edit cell ") 
                    .append(nextColumn)
                    .append(" on row ")
                    .append(rowIndex).toString());
            // Applies first so the cursor is visible and the selection synced. It then moves, and
            // activateEditor re-checks canModify, leaving the cursor on a read-only next cell.
            applyEditorValue();
            setSelection(currentRow, nextColumn);
            activateEditor();
        }
    }
}
