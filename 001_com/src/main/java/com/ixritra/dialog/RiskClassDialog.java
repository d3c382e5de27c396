/*
 * Provides a modal dialog for adding or editing one risk class, with a text key, an integer value
 * and a risk class type picked from a read-only combo. The constructor builds the widgets through
 * create(), then attaches validators and listeners that dispose() later removes in reverse order.
 * Edits reach the model in two ways: live changes go to a mediator, which also keeps the dirty
 * flag checked on cancel, and okPressed copies every widget into the risk class before validating
 * and saving it through Application. The type list reloads whenever Application reports a change
 * to riskClassTypeMap, and the current selection is kept across the reload.
 */
package com.ixritra.dialog;

import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.IntegerTextBoxDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.provider.label.RiskClassTypeLabelProvider;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.synolin.model.IRiskClass;
import com.synolin.model.IRiskClassType;
import com.synolin.model.RiskClass;
import com.synolin.model.mediator.IRiskClassMediator;
import com.synolin.model.mediator.RiskClassMediator;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The dialog is its own listener: ModifyListener for the key text, SelectionListener for the type
 * combo, and PropertyUpdateListener for the decorators' "valid" changes and the application's
 * riskClassTypeMap updates.
 */
public class RiskClassDialog
    extends IxriTraDialog
    implements ModifyListener, SelectionListener, PropertyUpdateListener<String> {
  private static final Logger LOGGER=Logger.getLogger(RiskClassDialog.class);
  /******************************************************************************************************
   * Model
   ******************************************************************************************************/
  private IRiskClass riskClass;
  /**
   * Records the user's live edits; cancelPressed asks for confirmation only when its dirty flag is
   * set, so every path that changes a widget must set that flag.
   */
  private IRiskClassMediator riskClassMediator;
  public IRiskClass getRiskClass() { return riskClass; }
  /******************************************************************************************************
   * Widget
   ******************************************************************************************************/
  //key
  private Text keyText;
  private WidgetDecorator<String> keyTextBoxDecorator;
  //value
  private Text valueText;
  private WidgetDecorator<Integer> valueTextBoxDecorator;
  //riskClassType
  private Combo riskClassTypeCombo;
  private ComboViewer riskClassTypeComboViewer;
  
  /******************************************************************************************************
   * Controller
   ******************************************************************************************************/
  public void setRiskClass(IRiskClass riskClass)
  {
    // Call this only after construction, because loadRiskClass writes into widgets that exist only
    // once create() has run.
    this.riskClass=riskClass;
    loadRiskClass(this.riskClass);
  }
  public IRiskClassMediator getRiskClassMediator() { return riskClassMediator; }
  public RiskClassDialog(Shell parent,final int mode)
  {
    super(parent,mode);
    setShellStyle(SWT.PRIMARY_MODAL|SWT.RESIZE|SWT.TITLE);
    // create() builds the shell and runs createDialogArea, so the widget fields are set before the
    // listener methods below use them; the mediator is only assigned after this call, so
    // createDialogArea must not touch it.
    create();
    //initialize riskClassMediator
    riskClassMediator=new RiskClassMediator();
    //initialize riskClass
    riskClass=new RiskClass();
    // dispose() removes these five groups in reverse order, so any new group added here needs a
    // matching removal there.
    addUpdateListeners();
    addValidListeners();
    addValidators();
    addModifyListeners();
    addSelectionListeners();
    // Only a new record clears the inherited error map here; in EDIT mode the caller still has to
    // load data through setRiskClass.
    if(getMode()==ADD) {
      errorMessagesMap.clear();
      show();
    }
  }
  public void dispose()
  {
    // Called only just before the dialog closes on OK or cancel, never from the SWT dispose cycle,
    // so the listeners on Application do not outlive the dialog.
    removeSelectionListeners();
    removeModifyListeners();
    removeValidators();
    removeValidListeners();
    removeUpdateListeners();
  }
  public Control createDialogArea(Composite parent)
  {
    Composite composite=new Composite(parent,SWT.NONE);
    // Two unequal columns: every field row is a label followed by its input.
    GridLayout layout=new GridLayout(2,false);
    layout.marginHeight=10;
    layout.marginWidth=10;
    layout.verticalSpacing=10;
    layout.horizontalSpacing=10;
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    composite.setFont(parent.getFont());
    //title bar separator
    Label titleBarSeparator=new Label(composite,SWT.HORIZONTAL|SWT.SEPARATOR);
    GridData gridData=new GridData(GridData.FILL_HORIZONTAL);
    // Spanning both columns keeps the separator on its own row, so each label and input pair that
    // follows starts at column one.
    gridData.horizontalSpan=2;
    titleBarSeparator.setLayoutData(gridData);
    //dialog title
    if(getMode()==ADD) setTitle(Support.getMessageString("riskClass.dialog.add.title.text"));
    else if(getMode()==EDIT) setTitle(Support.getMessageString("riskClass.dialog.edit.title.text"));
    else {
      LOGGER.error("invalid mode of RiskClassDialog");
      // With an unknown mode the dialog still opens, logs the error and shows an empty title.
      setTitle("");
    }
    //key
    Label keyLabel=new Label(composite,SWT.NONE);
    keyLabel.setText(Support.getMessageString("riskClass.key.text"));
    gridData=new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gridData.horizontalSpan=1;
    gridData.verticalSpan=1;
    keyLabel.setLayoutData(gridData);
    keyText=new Text(composite,SWT.BORDER);
    keyText.setToolTipText(Support.getMessageString("riskClass.key.hint"));
    gridData=new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan=1;
    gridData.verticalSpan=1;
    keyText.setLayoutData(gridData);
    // Registered in the inherited widgetDecorators list with the property name "key" and this
    // dialog passed in.
    keyTextBoxDecorator=new StringTextBoxDecorator(keyText,"key",this);
    widgetDecorators.add(keyTextBoxDecorator);
    // No modify listener is attached yet at this point, so clearing the text does not mark the
    // dialog dirty.
    keyText.setText("");
    //value
    Label valueLabel=new Label(composite,SWT.NONE);
    valueLabel.setText(Support.getMessageString("riskClass.value.text"));
    gridData=new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gridData.horizontalSpan=1;
    gridData.verticalSpan=1;
    valueLabel.setLayoutData(gridData);
    valueText=new Text(composite,SWT.BORDER);
    valueText.setToolTipText(Support.getMessageString("riskClass.value.hint"));
    gridData=new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan=1;
    gridData.verticalSpan=1;
    valueText.setLayoutData(gridData);
    // The decorator parses the text using the application's integer format pattern;
    // updateRiskClass reads its typed value, not the raw text.
    valueTextBoxDecorator=new IntegerTextBoxDecorator(valueText,"value",this,Support.getIntegerFormatPattern());
    widgetDecorators.add(valueTextBoxDecorator);
    // The value decorator's "valid" listener is added here, while the key decorator's is added in
    // addValidListeners.
    valueTextBoxDecorator.addPropertyChangeNameListener(this,"valid");
    valueText.setText("");
    //riskClassType
    Label riskClassTypeLabel=new Label(composite,SWT.NONE);
    riskClassTypeLabel.setText(Support.getMessageString("riskClass.riskClassType.text"));
    gridData=new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gridData.horizontalSpan=1;
    gridData.verticalSpan=1;
    riskClassTypeLabel.setLayoutData(gridData);
    // READ_ONLY limits the choice to entries supplied by the viewer; free text cannot be entered.
    riskClassTypeCombo=new Combo(composite,SWT.READ_ONLY|SWT.BORDER);
    riskClassTypeCombo.setToolTipText(Support.getMessageString("riskClass.riskClassType.combobox.hint"));
    riskClassTypeCombo.setBackground(IxriTra.getColorRegistry().get("white"));
    gridData=new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan=1;
    gridData.verticalSpan=1;
    riskClassTypeCombo.setLayoutData(gridData);
    riskClassTypeComboViewer=new ComboViewer(riskClassTypeCombo);
    riskClassTypeComboViewer.setContentProvider(new ArrayContentProvider());
    riskClassTypeComboViewer.setLabelProvider(new RiskClassTypeLabelProvider());
    // Fills the combo straight away, so the list is ready before any listener is attached.
    updateRiskClassTypeCombo();
    return composite;
  }
  //update riskClass with widgets
  @SuppressWarnings("unchecked")
  private void updateRiskClass()
  {
    // Copies all three widgets into the model and overwrites earlier values; an empty combo
    // selection sets the type to null, not the previous type.
    riskClass.setKey(keyText.getText());
    riskClass.setValue(valueTextBoxDecorator.getValue());
    if(!riskClassTypeComboViewer.getSelection().isEmpty()) {
      IStructuredSelection selection=(IStructuredSelection)riskClassTypeComboViewer.getSelection();
      riskClass.setRiskClassType((IRiskClassType)selection.getFirstElement());
    }else {
      riskClass.setRiskClassType(null);
    }
  }
  public void addUpdateListeners()
  {
    // Application sends riskClassTypeMap updates to propertyUpdate, which reloads the combo.
    Application.addPropertyUpdateListener(this,"riskClassTypeMap");
  }
  public void removeUpdateListeners()
  {
    Application.removePropertyUpdateListener(this,"riskClassTypeMap");
  }
  public void addModifyListeners()
  {
    keyText.addModifyListener(this);
  }
  public void removeModifyListeners()
  {
    keyText.removeModifyListener(this);
  }
  public void addValidListeners()
  {
    keyTextBoxDecorator.addPropertyChangeNameListener(this,"valid");
  }
  public void removeValidListeners()
  {
    keyTextBoxDecorator.removePropertyChangeNameListener(this,"valid");
  }
  public void addValidators()
  {
    // Both validators use the key label as the field name. For example, a 21-character key fails
    // the 20-character limit, and an empty key fails the required check.
    keyTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("riskClass.key.text"),20));
    keyTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("riskClass.key.text")));
  }
  public void removeValidators()
  {
    keyTextBoxDecorator.removeValidators();
  }
  public void addSelectionListeners()
  {
    riskClassTypeCombo.addSelectionListener(this);
  }
  public void removeSelectionListeners()
  {
    riskClassTypeCombo.removeSelectionListener(this);
  }
  //load riskClass into the widgets
  @SuppressWarnings("unchecked")
  private void loadRiskClass(final IRiskClass riskClass)
  {
    // Validators are removed while the widgets are filled and restored afterwards, so loaded
    // values are not validated mid-load.
    removeValidators();
    //key
    if(riskClass.getKey()!=null) {
      // This setText fires modifyText, which marks the dialog dirty and pushes the key to the
      // mediator; a null key leaves the current text in place.
      keyText.setText(riskClass.getKey()); 
    }
    //value
    Object value=riskClass.getValue();
    if(value!=null) {
      // The value is written with String.valueOf and not the integer format pattern, and a null
      // value leaves the field unchanged.
      valueText.setText(String.valueOf(value));
    }
    //riskClassType
    if(riskClass.getRiskClassType()!=null) {
      // Passing true reveals the selected type. A type that is not in the combo's current input is
      // not selected.
      riskClassTypeComboViewer.setSelection(new StructuredSelection(riskClass.getRiskClassType()),true);
    }
    addValidators();
    // Reset last, because the setText calls above have already passed edits to the mediator; a
    // freshly loaded record therefore closes on cancel without asking.
    riskClassMediator.setDirty(false);
  }
  public void modifyText(ModifyEvent modifyEvent)
  {
    // Sets only the dialog's own dirty flag; the mediator's flag, which cancelPressed checks, is
    // not set here.
    setDirty(true);
    if(modifyEvent.getSource()==keyText) {
      //key
      riskClassMediator.setKey(((Text)modifyEvent.widget).getText());
    }
  }
  @SuppressWarnings("unchecked")
  public void widgetSelected(SelectionEvent selectionEvent)
  {
    // Reads the choice from the viewer rather than the Combo, so the mediator gets the type
    // object; an empty selection sends null.
    if(selectionEvent.getSource()==riskClassTypeCombo) {
      //riskClassType
      if(!riskClassTypeComboViewer.getSelection().isEmpty()) {
        IStructuredSelection selection=(IStructuredSelection)riskClassTypeComboViewer.getSelection();
        riskClassMediator.setRiskClassType((IRiskClassType)selection.getFirstElement());
      }else {
        riskClassMediator.setRiskClassType(null);
      }
      setDirty(true);
      // Both flags are set, so a type change counts as unsaved work and cancel asks before
      // discarding it.
      riskClassMediator.setDirty(true);
    }
  }
  public void widgetDefaultSelected(SelectionEvent selectionEvent) { }
  public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent)
  {
    if("riskClassTypeMap".equals(propertyUpdateEvent.getPropertyName())) {
      updateRiskClassTypeCombo();
    }
  }
  private void updateRiskClassTypeCombo()
  {
    LOGGER.debug("begin updateRiskClassType");
    // setInput replaces the list, so the selection is saved first and restored afterwards; it
    // comes back only if the viewer finds that element in the new input.
    ISelection selection=riskClassTypeComboViewer.getSelection();
    try {
      riskClassTypeComboViewer.setInput(DataSupport.retrieveAllRiskClassTypes());
    }catch(ApplicationException ae) {
      LOGGER.error(ae);
      showErrorMessage(Support.getMessageString("error.update.combo",new String[]{Support.getMessageString("riskClass.riskClassType.text")}));
    }
    if(!selection.isEmpty()) riskClassTypeComboViewer.setSelection(selection);
    LOGGER.debug("end updateRiskClassType");
  }
  @Override
  protected void okPressed()
  {
    LOGGER.debug("start: okPressed()");
    updateRiskClass();
    // The model is filled before validation and saving. When validation fails, show() runs and the
    // dialog stays open.
    if(validateAll()) {
      // The && operators mean each mode calls only its own Application method; ADD treats a result
      // above zero as success. If saving fails, the dialog stays open and keeps its listeners.
      if((getMode()==ADD&&Application.saveRiskClass(getRiskClass(),this)>0)||
         (getMode()==EDIT&&Application.updateRiskClass(getRiskClass(),this))) {
        dispose();
        super.okPressed();
      }
    }else show();
    LOGGER.debug("end: okPressed()");
  }
  @Override
  protected void cancelPressed()
  {
    // The user must confirm losing changes when the mediator is dirty; answering no keeps the
    // dialog open with its listeners still attached.
    if(getRiskClassMediator().isDirty()) {
      if(MessageDialog.openQuestion(getShell(), Support.getMessageString("dialog.confirm.losechanges.title.text"), Support.getMessageString("dialog.confirm.losechanges.message.text"))) {
        dispose();
        super.cancelPressed();
      }
    }else {
      dispose();
      super.cancelPressed();
    }
  }
}
