/*
 * Lays out, top to bottom, an optional message label, a header row, an optional input row, and the
 * table. Each header and input control is sized to its table column, and a 1-pixel separator label
 * follows each header. computeSize and layout share one private method: with move false it only
 * measures, with move true it also sets bounds. Separator labels are made on the first real layout
 * and reused afterwards. Each holds its column index under "index" and the listener from
 * addMouseListener, and it shows the resize cursor on mouse enter. All margins start at 0.
 */
package com.ixritra.gui.tableviewer;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/** 
 * The layout for the table.
 * 
 * You provide the headercontrols and you get a table
 * with header and column separators.
 * 
 * also has the posibility to add a input row which can be controlled externally
 */
final class TableHeaderLayout extends Layout implements MouseTrackListener {
    
    private static Logger LOGGER = Logger.getLogger(TableHeaderLayout.class);

    private Image columnSeperator;
    private CLabel messageLabel;
    private Table table;
    private int marginLeft;
    private int marginWidth;
    private int marginRight;
    private int marginTop;
    private int marginHeight;
    private int marginBottom;
    private Control[] headerControls;
    private List<Label> seperatorLabels = new ArrayList<Label>();
    private Control[] inputControls;
    private MouseListener mouseListener;
    // system cursor type shown over the column separators
    private int headerResizeCursorType = SWT.CURSOR_SIZEWE;
    private Cursor headerResizeCursor;
    private boolean inputControlsEnabled;
    
    /**
     * Only this constructor supplies input controls, so only it can lay out an input row.
     */
    TableHeaderLayout(Control[] headerControls, Control[] inputControls, Table table) {
        this.headerControls = headerControls;
        this.inputControls = inputControls;
        this.table = table;
        this.inputControlsEnabled = true;
        
    }

    /**
     * inputControls stays null here, so the input row must stay disabled for layouts built this
     * way.
     */
    TableHeaderLayout(Control[] headerControls, Table table) {
        this.headerControls = headerControls;
        this.table = table;
        this.inputControlsEnabled = false;
    }

    
    protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
        Point size = layout(composite, false, 0, 0, wHint, hHint, flushCache);
        // A hint other than -1 (SWT.DEFAULT) replaces the measured size in that dimension.
        if (wHint != -1) size.x = wHint;
        if (hHint != -1) size.y = hHint;
        return size;
    }
        
    private Point layout(Composite composite, boolean move, int x, int y, int totalWidth, int totalHeight, boolean flushCache) {
        // Margins count on both sides. With left 2, width 3 and right 2, 2+3*2+2 = 10 is taken
        // off, so 400 gives 390. SWT.DEFAULT passes through unchanged.
        int availableWidth = totalWidth == SWT.DEFAULT ? SWT.DEFAULT : totalWidth - (marginLeft + marginWidth * 2 + marginRight);
        int availableHeight = totalHeight == SWT.DEFAULT ? SWT.DEFAULT : totalHeight - (marginTop + marginHeight * 2 + marginBottom);
        Point tableSize = table.computeSize(availableWidth, availableHeight);
        int width = tableSize.x;
        int headerHeight = 0;
        // Header row height is the tallest preferred height among the header controls.
        for (int t = 0; t < headerControls.length; t++) {
            Point size = headerControls[t].computeSize(-1, -1);
            if (headerHeight < size.y) {
                headerHeight = size.y;
            }
        }
        int inputHeight = 0;
        if (inputControlsEnabled) {
            for (int t = 0; t < inputControls.length; t++) {
                Point size = inputControls[t].computeSize(-1, -1);
                if (inputHeight < size.y) {
                    inputHeight = size.y;
                }
            }
        }
        // The measured height adds the header row, the input row (0 when disabled) and the table's
        // preferred height to the vertical margins.
        int height = headerHeight + inputHeight + tableSize.y + (marginTop + marginHeight * 2 + marginBottom);
        if (move) {            
            int xOffset = marginLeft + marginWidth;
            int yOffset = marginTop + marginHeight;
            if (messageLabel != null) {
                int messageHeight = messageLabel.computeSize(-1, -1).y;
                messageLabel.setBounds(xOffset, yOffset, availableWidth, messageHeight);
                yOffset += messageHeight + marginHeight;
            }
            // table.getColumn(t) needs at least as many table columns as header controls.
            for (int t = 0; t < headerControls.length; t++) {
                Control control = headerControls[t];
                TableColumn tableColumn = table.getColumn(t);
                // With marginWidth 0 and a 100-pixel column starting at x 0, the control gets
                // width 99 and the separator sits at x 99. The next header then starts at 100, on
                // the column edge.
                int controlWidth = tableColumn.getWidth() - marginWidth - 1;
                control.setBounds(xOffset, yOffset, controlWidth, headerHeight);
                xOffset += tableColumn.getWidth() + marginWidth - 1;
                // Separators are children of the header control's parent, so that parent must be
                // the laid-out composite.
                Label resizeLabel = addResizeImageLabel(control.getParent(), t);
                resizeLabel.setBounds(xOffset, yOffset, 1, headerHeight);
                xOffset += 1;
            }
            yOffset += headerHeight + marginHeight;
            xOffset = marginLeft + marginWidth;
            if (inputControlsEnabled) {
                for (int t = 0; t < inputControls.length; t++) {
                    Control control = inputControls[t];
                    TableColumn tableColumn = table.getColumn(t);
                    // Input controls have no separators, so they advance by the full column width
                    // plus marginWidth.
                    int controlWidth = tableColumn.getWidth() - marginWidth;
                    control.setBounds(xOffset, yOffset, controlWidth, inputHeight);
                    xOffset += tableColumn.getWidth() + marginWidth;
                }
            }
            yOffset += inputHeight + marginHeight;
            // The table gets the full available width. Its height is the available height minus
            // what the message, header and input rows used above it.
            xOffset = marginLeft + marginWidth;
            // The table gets the remaining area below the header and input rows.
            table.setBounds(xOffset, yOffset, availableWidth, availableHeight - (yOffset - marginTop - marginHeight));                            
        }
        return new Point(width, height);
    }
    
    protected void layout(Composite composite, boolean flushCache) {
        LOGGER.debug("");
        Rectangle rect = composite.getClientArea();
        // Uses the client area so both sizes are those inside any border or trim.
        layout(composite, true, rect.x, rect.y, rect.width, rect.height, flushCache);        
    }

    private Label addResizeImageLabel(Composite composite, int index) {
        Label imageLabel;
        // Labels are requested in index order 0, 1, 2..., so add(index, ...) appends. Later
        // layouts reuse the stored label instead of making a new one.
        if (seperatorLabels.size() <= index) {
            imageLabel = new Label(composite, SWT.NONE);
            imageLabel.setImage(columnSeperator);
            imageLabel.addMouseTrackListener(this);
            // SWT rejects a null listener, so addMouseListener must be called before the first
            // real layout.
            imageLabel.addMouseListener(mouseListener);
            // The shared mouse listener reads this index to tell which column boundary was hit.
            imageLabel.setData("index", new Integer(index)); //$NON-NLS-1$
            seperatorLabels.add(index, imageLabel);
        }
        else imageLabel = seperatorLabels.get(index);
        return imageLabel;
    }

    public Image getColumnSeperator() {
        return columnSeperator;
    }

    /**
     * Only separators created afterwards get the new image; existing labels keep theirs.
     */
    public void setColumnSeperator(Image columnSeperator) {
        this.columnSeperator = columnSeperator;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMarginWidth() {
        return marginWidth;
    }

    public void setMarginWidth(int marginWidth) {
        this.marginWidth = marginWidth;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginHeight() {
        return marginHeight;
    }

    public void setMarginHeight(int marginHeight) {
        this.marginHeight = marginHeight;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.MouseTrackListener#mouseEnter(org.eclipse.swt.events.MouseEvent)
     */
    public void mouseEnter(MouseEvent e) {
        if (e.widget instanceof Label) {
            Label label = (Label)e.widget; 
            if (label != null) {            
                // The cursor stays set on the label, so it shows whenever the pointer is over that
                // separator.
                label.setCursor(getHeaderResizeCursor());
            }
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.MouseTrackListener#mouseExit(org.eclipse.swt.events.MouseEvent)
     */
    public void mouseExit(MouseEvent e) {
     }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.MouseTrackListener#mouseHover(org.eclipse.swt.events.MouseEvent)
     */
    public void mouseHover(MouseEvent e) {
    }

    /**
     * adds the listener to the seperators
     */
    public void addMouseListener(MouseListener mouseListener) {
        // The listener is kept for separators created later and added to those that already exist.
        // Calling again adds another listener to existing labels.
        this.mouseListener = mouseListener;
        for(Label label: seperatorLabels) {
            label.addMouseListener(mouseListener);
        }        
    }

    public int getHeaderResizeCursorType() {
        return headerResizeCursorType;
    }

    public void setHeaderResizeCursorType(int headerResizeCursorType) {
        // Clearing the cached cursor makes getHeaderResizeCursor fetch the system cursor for the
        // new type.
        this.headerResizeCursor = null;
        // reset the cursor to be recreated
        this.headerResizeCursorType = headerResizeCursorType;
    }

    public Cursor getHeaderResizeCursor() {
        if (headerResizeCursor == null) {
            // Fetched lazily from the table's Display. System cursors belong to the Display and
            // are not disposed here.
            headerResizeCursor = table.getDisplay().getSystemCursor(headerResizeCursorType);
        }
        return headerResizeCursor;
    }

    public CLabel getMessageLabel() {
        return messageLabel;
    }

    public void setMessageLabel(CLabel messageLabel) {
        // Once set, the label is placed above the header at the available width, pushing the rows
        // down by its height plus marginHeight.
        this.messageLabel = messageLabel;
    }

    public boolean isInputControlsEnabled() {
        return inputControlsEnabled;
    }

    public void setInputControlsEnabled(boolean inputControlsEnabled) {
        // Takes effect on the next layout; enabling needs a non-null inputControls array.
        this.inputControlsEnabled = inputControlsEnabled;
    }
    
}
