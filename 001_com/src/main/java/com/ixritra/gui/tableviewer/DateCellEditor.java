package com.ixritra.gui.tableviewer;

import com.gface.date.DatePickerCombo;

import java.text.MessageFormat;
import java.util.Date;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Cell editor around a DatePickerCombo. It listens to its own combo's key, selection, traverse and
 * focus events, and each handler ignores events from any other source.
 */
public class DateCellEditor extends CellEditor implements KeyListener, SelectionListener, TraverseListener, FocusListener  {

	DatePickerCombo datePickerCombo;
	
	/**
	 * Default Cell Editor Style 
	 */
	private static final int defaultStyle = SWT.NONE;
	
	
    /**
     * Creates a new cell editor with no control.
     * Initially, the cell editor has no cell validator.
     *
     * @see #createControl
     * @see #setDate
     */
	 public DateCellEditor() {
		 // No control exists yet, so datePickerCombo stays null until createControl runs; getDate
		 // and setDate fail before then.
		 setStyle(DateCellEditor.defaultStyle);
     }
	 
	
    /**
     * Creates a new cell editor with a DateCombo control and default Style
     *
     * @param parent the parent control
     * @param date the initial date
     */
    public DateCellEditor(Composite parent, Date date) {
        this(parent, date, defaultStyle);
    }
	
    /**
     * Creates a new cell editor with a DateCombo control and the given Style.
     *
     * @param parent the parent control
     * @param date the initial date
     * @param style the Date Style bits
     */
    public DateCellEditor(Composite parent, Date date, int style) {
        // The JFace CellEditor constructor calls createControl, so datePickerCombo exists before
        // setDate runs on the next line.
        super(parent, style);
        // This goes through setValue to doSetValue, whose assertion rejects a null date.
        this.setDate(date);
    }	
			
	
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.CellEditor#createControl(org.eclipse.swt.widgets.Composite)
     */
    protected Control createControl(Composite parent) {
        // 64 is the date format passed to the picker
        datePickerCombo =  new DatePickerCombo(parent, getStyle(), 64);

        datePickerCombo.addKeyListener(this);
        datePickerCombo.addSelectionListener(this);
        datePickerCombo.addTraverseListener(this);
        datePickerCombo.addFocusListener(this);
        
        return datePickerCombo;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.jface.viewers.CellEditor#doGetValue()
     */
    protected Object doGetValue() {
            return datePickerCombo.getDate();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.CellEditor#doSetFocus()
     */
    protected void doSetFocus() {
            datePickerCombo.setFocus();
    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.jface.viewers.CellEditor#doSetValue(java.lang.Object)
     */
    protected void doSetValue(Object value) {
            // instanceof is false for null, so a null value fails here just like a non-Date value.
            Assert.isTrue(datePickerCombo != null && (value instanceof Date));
            datePickerCombo.setDate((Date) value);
    }

    /**
     * Returns the currently selected date
     * 
     * @return <code>java.util.Date</code> of the selected object
     */
    public Date getDate() {
            return datePickerCombo.getDate();
    }

    /**
     * Sets the date for the receiver.
     *
     * @param date the new value date
     */
    public void setDate(Date date) {
            setValue(date);
    }

    /* 
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
     */
    public void keyPressed(KeyEvent keyEvent) {
        // handle the combo key presses here instead of the way super does it
    	if (keyEvent.getSource() == datePickerCombo) {
            // Escape and Tab are handled on key press, so keyReleased stays empty.
            keyReleaseOccured(keyEvent);
    	}
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent)
     */
    public void keyReleased(KeyEvent keyEvent) {
        // empty
    }

    /**
     * An internal method to notify listeners of a key press or release
     * 
     * @param keyEvent the key event
     * @see #keyPressed(KeyEvent)
     */
    protected void keyReleaseOccured(KeyEvent keyEvent) {
            if (keyEvent.character == '\u001b') { // Escape character
                    fireCancelEditor();
            } else if (keyEvent.character == '\t') { // tab key
                    // apply the value so it is not lost when moving on
                    applyEditorValueAndDeactivate();
            }            
   }	  
	
	/**
	 * Order matters: the value is marked dirty and validated before listeners are told to apply
	 * it, and the editor is deactivated last. The apply is fired even when the value is invalid,
	 * and listeners can check isValueValid.
	 */
	void applyEditorValueAndDeactivate() {
        Date date = datePickerCombo.getDate();
        Object newValue = doGetValue();
        markDirty();
        boolean isValid = isCorrect(newValue);
        setValueValid(isValid);

        if (!isValid) {
                // {0} in the error message is replaced by the date being applied.
                setErrorMessage(MessageFormat.format(getErrorMessage(), date));
        }

        fireApplyEditorValue();
        deactivate();
}
	
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent selectionEvent) {
        // empty
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
    	if (selectionEvent.getSource() == datePickerCombo) {
    		applyEditorValueAndDeactivate();
    	}
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.TraverseListener#keyTraversed(org.eclipse.swt.events.TraverseEvent)
     */
    public void keyTraversed(TraverseEvent traverseEvent) {
        if (traverseEvent.getSource() == datePickerCombo) {
                if ((traverseEvent.detail == SWT.TRAVERSE_ESCAPE)
                   || (traverseEvent.detail == SWT.TRAVERSE_RETURN)) {
                	    // Keeps Escape and Return inside the combo instead of letting them
                	    // traverse out of the editor.
                	    traverseEvent.doit = false; 
                } 
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
     */
    public void focusGained(FocusEvent focusEvent) {
            // empty
    }
  
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
     */
    public void focusLost(FocusEvent focusEvent) {        
            // the editor is to be closed if the focus is lost from the datePickerCombo 
            if (focusEvent.getSource() == datePickerCombo) {
                    // applyEditorValueAndDeactivate deactivates the editor, so a focus loss after
                    // that does not apply the value a second time.
                    if (isActivated()) {
                            applyEditorValueAndDeactivate();
                    }
            }        
    }    
    
   /**  
    * The minimum width is ten average characters plus 10 points,
    * or 60 points if there is no usable control.
    */
   public LayoutData getLayoutData() {
           LayoutData dataModel = super.getLayoutData();
           if ((datePickerCombo == null) || datePickerCombo.isDisposed())
                   dataModel.minimumWidth = 60;
           else {
                   GC gc = new GC(datePickerCombo);
                   // Example: an average character width of 7 gives 7*10+10 = 80.
                   dataModel.minimumWidth = gc.getFontMetrics().getAverageCharWidth()*10+10;
                   // A GC holds a native resource and must be disposed once the metrics are read.
                   gc.dispose();
           }
           return dataModel;
   }   
   
}
