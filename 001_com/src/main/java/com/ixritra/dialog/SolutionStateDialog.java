/*
 * Builds a form for one solution state with name, description, key, integer value and a read-only
 * type combo, and saves it in add or edit mode. The constructor builds the widgets through
 * create(), then attaches property-update, valid, validator, modify and selection hooks, and
 * dispose detaches them again before the dialog closes. Edits travel two ways: modifyText and
 * widgetSelected push single changes into the mediator and raise dirty flags, while okPressed
 * copies the whole form into solutionState, validates it and hands it to Application. The combo's
 * type list reloads whenever the application reports "solutionStateTypeMap".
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
import com.ixritra.provider.label.SolutionStateTypeLabelProvider;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.synolin.model.ISolutionState;
import com.synolin.model.ISolutionStateType;
import com.synolin.model.SolutionState;
import com.synolin.model.mediator.ISolutionStateMediator;
import com.synolin.model.mediator.SolutionStateMediator;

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
 * Dialog to add or edit a solution state
 *
 */
public class SolutionStateDialog extends IxriTraDialog implements ModifyListener, SelectionListener, PropertyUpdateListener<String>
{
  private static final Logger LOGGER = Logger.getLogger(SolutionStateDialog.class);

  /**
   * Starts as an empty SolutionState from the constructor and is replaced by setSolutionState;
   * okPressed writes the form into this object and passes it to Application.
   */
  private ISolutionState solutionState;
  /**
   * Receives per-field edits from the listeners; its dirty flag, not the dialog's, decides whether
   * cancelPressed asks before closing.
   */
  private ISolutionStateMediator solutionStateMediator;

  private Text nameText;
  private WidgetDecorator<String> nameTextBoxDecorator;
  private Text descriptionText;
  private WidgetDecorator<String> descriptionTextBoxDecorator;
  private Text keyText;
  private WidgetDecorator<String> keyTextBoxDecorator;
  private Text valueText;
  /**
   * Typed as Integer so getValue returns the parsed number that updateSolutionState stores as the
   * value.
   */
  private WidgetDecorator<Integer> valueTextBoxDecorator;
  private Combo solutionStateTypeCombo;
  /**
   * Wraps solutionStateTypeCombo; selections are read through it as an IStructuredSelection whose
   * first element is an ISolutionStateType.
   */
  private ComboViewer solutionStateTypeComboViewer;

  /**
   * @return the solutionState
   */
  public ISolutionState getSolutionState()
  {
    return solutionState;
  }

  /**
   * @param solutionState the solutionState to set
   */
  public void setSolutionState(ISolutionState solutionState)
  {
    this.solutionState = solutionState;
    // Writes into the widgets, so it is usable only after the constructor has run create();
    // calling it earlier would find the text fields still null.
    loadSolutionState(this.solutionState);
  }

  /**
   * @return the solutionStateMediator
   */
  public ISolutionStateMediator getSolutionStateMediator()
  {
    return solutionStateMediator;
  }

  /**
   * @param parent
   */
  public SolutionStateDialog(Shell parent, int mode)
  {
    super(parent, mode);
    // Modeless and resizable, with a close box and title bar.
    setShellStyle(SWT.RESIZE | SWT.MODELESS | SWT.CLOSE | SWT.TITLE);

    // create the dialog
    create();
    // create the mediator
    solutionStateMediator = new SolutionStateMediator();
    // create an empty solutionState
    solutionState = new SolutionState();

    // load events and validation
    addUpdateListeners();
    // The listener and validator setup runs only after create() has called createDialogArea,
    // because these methods use the text fields and decorators built there. Calling them earlier
    // would throw NullPointerException.
    addValidListeners();
    addValidators();
    addModifyListeners();
    addSelectionListeners();

    // mode 0 = add
    if (getMode() == ADD)
    {
      // clear previous errors
      errorMessagesMap.clear();
      // show dialog
      show();
    }
  }

  /**
   * Dispose objects
   */
  public void dispose()
  {
    // Every hook added in the constructor is removed here. Removing the update listener stops
    // Application from calling propertyUpdate on a closed dialog.
    removeModifyListeners();
    removeSelectionListeners();

    removeValidators();
    removeValidListeners();

    removeUpdateListeners();
  }

  /**
   * Create the form
   * 
   * @param parent
   * @return Control
   */
  @Override
  public Control createDialogArea(Composite parent)
  {
    // get the composite
    Composite composite = new Composite(parent, SWT.NONE);
    // set the layout
    GridLayout layout = new GridLayout(2, false);
    // Two columns: a label on the left, its input control on the right.
    layout.marginHeight = 10;
    layout.marginWidth = 10;
    layout.verticalSpacing = 10;
    layout.horizontalSpacing = 10;
    composite.setLayout(layout);
    // set the layout data
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    // set the font
    composite.setFont(parent.getFont());

    // create a horizontal separator
    Label titleBarSeparator = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    // The separator spans both columns so it runs across the full width.
    gridData.horizontalSpan = 2;
    titleBarSeparator.setLayoutData(gridData);

    // set title (mode 0 = add, mode 1 = edit)
    if (getMode() == ADD)
    {
      setTitle(Support.getMessageString("solutionState.dialog.add.title.text")); //$NON-NLS-1$
    }
    else if (getMode() == EDIT)
    {
      setTitle(Support.getMessageString("solutionState.dialog.edit.title.text")); //$NON-NLS-1$
    }
    else
    {
      // Any mode other than ADD or EDIT is logged and gets an empty title.
      LOGGER.error("invalid mode of SolutionStateDialog"); //$NON-NLS-1$
      setTitle(""); //$NON-NLS-1$
    }

    // solutionState.name
    Label nameLabel = new Label(composite, SWT.NONE);
    nameLabel.setText(Support.getMessageString("solutionState.name.text")); //$NON-NLS-1$
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    nameLabel.setLayoutData(gridData);

    nameText = new Text(composite, SWT.BORDER);
    nameText.setToolTipText(Support.getMessageString("solutionState.name.hint")); //$NON-NLS-1$
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    nameText.setLayoutData(gridData);
    // The decorator binds the text box to the property name "name" and reports to this dialog.
    // Adding it to widgetDecorators lets the base class reach it along with the others.
    nameTextBoxDecorator = new StringTextBoxDecorator(nameText, "name", this);
    widgetDecorators.add(nameTextBoxDecorator);
    // Fires no modifyText here, because the constructor attaches the modify listeners only after
    // create() returns.
    nameText.setText(""); //$NON-NLS-1$

    // solutionState.description
    Label descriptionLabel = new Label(composite, SWT.NONE);
    descriptionLabel.setText(Support.getMessageString("solutionState.description.text")); //$NON-NLS-1$
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gridData.horizontalSpan = 1;
    // The label spans two rows to match the multi-line description box beside it, and FILL_BOTH
    // lets that box grow when the dialog is resized.
    gridData.verticalSpan = 2;
    descriptionLabel.setLayoutData(gridData);

    descriptionText = new Text(composite, SWT.BORDER | SWT.MULTI | SWT.WRAP);
    descriptionText.setToolTipText(Support.getMessageString("solutionState.description.hint")); //$NON-NLS-1$
    gridData = new GridData(GridData.FILL_BOTH);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 2;
    descriptionText.setLayoutData(gridData);
    descriptionTextBoxDecorator = new StringTextBoxDecorator(descriptionText, "description", this);
    widgetDecorators.add(descriptionTextBoxDecorator);
    descriptionText.setText(""); //$NON-NLS-1$

    // solutionState.key
    Label keyLabel = new Label(composite, SWT.NONE);
    keyLabel.setText(Support.getMessageString("solutionState.key.text")); //$NON-NLS-1$
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    keyLabel.setLayoutData(gridData);

    keyText = new Text(composite, SWT.BORDER);
    keyText.setToolTipText(Support.getMessageString("solutionState.key.hint")); //$NON-NLS-1$
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    keyText.setLayoutData(gridData);
    keyTextBoxDecorator = new StringTextBoxDecorator(keyText, "key", this);
    widgetDecorators.add(keyTextBoxDecorator);
    keyText.setText(""); //$NON-NLS-1$

    // solutionState.value
    Label valueLabel = new Label(composite, SWT.NONE);
    valueLabel.setText(Support.getMessageString("solutionState.value.text")); //$NON-NLS-1$
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    valueLabel.setLayoutData(gridData);

    valueText = new Text(composite, SWT.BORDER);
    valueText.setToolTipText(Support.getMessageString("solutionState.value.hint")); //$NON-NLS-1$
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    valueText.setLayoutData(gridData);
    valueTextBoxDecorator =
        new IntegerTextBoxDecorator(valueText, "value", this, Support.getIntegerFormatPattern());
    widgetDecorators.add(valueTextBoxDecorator);
    // The value decorator's "valid" listener is registered at creation time, while
    // addValidListeners handles the other three decorators.
    valueTextBoxDecorator.addPropertyChangeNameListener(this, "valid"); //$NON-NLS-1$
    valueText.setText(""); //$NON-NLS-1$

    // solutionState.solutionStateType
    Label solutionStateTypeLabel = new Label(composite, SWT.NONE);
    solutionStateTypeLabel.setText(Support.getMessageString("solutionState.solutionStateType.text")); //$NON-NLS-1$
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    solutionStateTypeLabel.setLayoutData(gridData);

    // READ_ONLY means the user can only pick an entry from the list, never type one.
    solutionStateTypeCombo = new Combo(composite, SWT.READ_ONLY | SWT.BORDER);
    solutionStateTypeCombo.setToolTipText(Support.getMessageString("solutionState.solutionStateType.combobox.hint")); //$NON-NLS-1$
    solutionStateTypeCombo.setBackground(IxriTra.getColorRegistry().get("white")); //$NON-NLS-1$
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    solutionStateTypeCombo.setLayoutData(gridData);

    solutionStateTypeComboViewer = new ComboViewer(solutionStateTypeCombo);
    solutionStateTypeComboViewer.setContentProvider(new ArrayContentProvider());
    solutionStateTypeComboViewer.setLabelProvider(new SolutionStateTypeLabelProvider());
    // Fills the list once at creation; later refreshes come through propertyUpdate.
    updateSolutionStateTypeCombo();

    return composite;
  }

  /**
   * Update the fields of the solutionState
   */
  private void updateSolutionState()
  {
    // update the fields solutionState
    solutionState.setName(nameText.getText());
    solutionState.setDescription(descriptionText.getText());
    solutionState.setKey(keyText.getText());
    solutionState.setValue(valueTextBoxDecorator.getValue());

    // With nothing selected in the combo, the type is set to null rather than left at its old
    // value.
    if (!solutionStateTypeComboViewer.getSelection().isEmpty())
    {
      IStructuredSelection selection =
          (IStructuredSelection) solutionStateTypeComboViewer.getSelection();
      solutionState.setSolutionStateType((ISolutionStateType) selection.getFirstElement());
    }
    else
    {
      solutionState.setSolutionStateType(null);
    }
  }

  public void addUpdateListeners()
  {
    // Subscribes to the application-wide "solutionStateTypeMap" property; propertyUpdate reacts to
    // it.
    Application.addPropertyUpdateListener(this,
        "solutionStateTypeMap"); //$NON-NLS-1$
  }

  public void removeUpdateListeners()
  {
    Application.removePropertyUpdateListener(this,
        "solutionStateTypeMap"); //$NON-NLS-1$
  }

  public void addModifyListeners()
  {
    // Only these four text fields feed modifyText; the casts to Text there rely on that.
    nameText.addModifyListener(this);
    descriptionText.addModifyListener(this);
    keyText.addModifyListener(this);
    valueText.addModifyListener(this);
  }

  public void removeModifyListeners()
  {
    nameText.removeModifyListener(this);
    descriptionText.removeModifyListener(this);
    keyText.removeModifyListener(this);
    valueText.removeModifyListener(this);
  }

  public void addValidListeners()
  {
    // Covers name, description and key only.
    nameTextBoxDecorator.addPropertyChangeNameListener(this, "valid"); //$NON-NLS-1$
    descriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid"); //$NON-NLS-1$
    keyTextBoxDecorator.addPropertyChangeNameListener(this, "valid"); //$NON-NLS-1$
  }

  public void removeValidListeners()
  {
    nameTextBoxDecorator.removePropertyChangeNameListener(this, "valid"); //$NON-NLS-1$
    descriptionTextBoxDecorator.removePropertyChangeNameListener(this, "valid"); //$NON-NLS-1$
    keyTextBoxDecorator.removePropertyChangeNameListener(this, "valid"); //$NON-NLS-1$
  }

  /**
   * Name gets a length limit of 50 and key a limit of 20, each also marked as required, with the
   * localized field label passed to every validator. Description and value get no validators here.
   */
  public void addValidators()
  {
    // solutionState.name
    nameTextBoxDecorator.addValidator(new StringLengthValidator(Support
        .getMessageString("solutionState.name.text"), 50)); //$NON-NLS-1$
    nameTextBoxDecorator.addValidator(new RequiredStringValidator(Support
        .getMessageString("solutionState.name.text"))); //$NON-NLS-1$

    // solutionState.key
    keyTextBoxDecorator.addValidator(new StringLengthValidator(Support
        .getMessageString("solutionState.key.text"), 20)); //$NON-NLS-1$
    keyTextBoxDecorator.addValidator(new RequiredStringValidator(Support
        .getMessageString("solutionState.key.text"))); //$NON-NLS-1$
  }

  public void removeValidators()
  {
    // remove validators
    nameTextBoxDecorator.removeValidators();
    descriptionTextBoxDecorator.removeValidators();
    keyTextBoxDecorator.removeValidators();
  }

  public void addSelectionListeners()
  {
    solutionStateTypeCombo.addSelectionListener(this);
  }

  public void removeSelectionListeners()
  {
    solutionStateTypeCombo.removeSelectionListener(this);
  }

  /**
   * Load the solutionState to the form
   * 
   * @param solutionState
   */
  private void loadSolutionState(ISolutionState solutionState)
  {
    // Validators are detached while the fields are filled and attached again at the end, so the
    // loaded values are written without these checks in place.
    removeValidators();

    // A null name, description or key leaves that field with whatever text it already holds, which
    // is empty on a fresh dialog.
    if (solutionState.getName() != null)
    {
      nameText.setText(solutionState.getName());
    }
    if (solutionState.getDescription() != null)
    {
      descriptionText.setText(solutionState.getDescription());
    }
    if (solutionState.getKey() != null)
    {
      keyText.setText(solutionState.getKey());
    }
    // The value is always written, through String.valueOf, whether or not it is set.
    valueText.setText(String.valueOf(solutionState.getValue()));
    if (solutionState.getSolutionStateType() != null)
    {
      // Passing true asks the viewer to reveal the selected type in the combo.
      solutionStateTypeComboViewer.setSelection(
          new StructuredSelection(solutionState.getSolutionStateType()), true);
    }

    addValidators();

    // Reset last, because each setText above fires modifyText, and a change to valueText marks the
    // mediator dirty; without this, a freshly loaded dialog would ask for confirmation on cancel.
    solutionStateMediator.setDirty(false);
  }

  /**
   * @param modifyEvent the modify event
   */
  public void modifyText(ModifyEvent modifyEvent)
  {
    // Any text change marks the dialog dirty, and the event is then routed by its source widget.
    setDirty(true);

    // solutionState.name
    if (modifyEvent.getSource() == nameText)
    {
      // The cast holds because addModifyListeners registers only Text widgets with this listener.
      solutionStateMediator.setName(((Text) modifyEvent.widget).getText());
    }

    // solutionState.description
    if (modifyEvent.getSource() == descriptionText)
    {
      solutionStateMediator.setDescription(((Text) modifyEvent.widget).getText());
    }

    // solutionState.key
    if (modifyEvent.getSource() == keyText)
    {
      solutionStateMediator.setKey(((Text) modifyEvent.widget).getText());
    }

    // solutionState.value
    if (modifyEvent.getSource() == valueText)
    {
      // The value is not passed to the mediator; only its dirty flag is raised.
      solutionStateMediator.setDirty(true);
    }
  }

  /*
   * (non-Javadoc)
   * @see
   * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.
   * events.SelectionEvent)
   */
  public void widgetSelected(SelectionEvent selectionEvent)
  {
    // solutionState.solutionStateType
    if (selectionEvent.getSource() == solutionStateTypeCombo)
    {
      // An empty viewer selection clears the mediator's type to null.
      if (!solutionStateTypeComboViewer.getSelection().isEmpty())
      {
        IStructuredSelection selection =
            (IStructuredSelection) solutionStateTypeComboViewer.getSelection();
        solutionStateMediator.setSolutionStateType((ISolutionStateType) selection.getFirstElement());
      }
      else
      {
        solutionStateMediator.setSolutionStateType(null);
      }

      // Both flags are raised: the dialog's through setDirty, and the mediator's, which
      // cancelPressed checks.
      setDirty(true);
      solutionStateMediator.setDirty(true);
    }
  }

  /*
   * (non-Javadoc)
   * @see
   * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse
   * .swt.events.SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent selectionEvent)
  {
    // nothing to do
  }

  /*
   * (non-Javadoc)
   * @see
   * com.meltafen.observer.PropertyUpdateListener#propertyUpdate(com.meltafen
   * .observer.PropertyUpdateEvent)
   */
  public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent)
  {
    // Any other property name is ignored.
    if ("solutionStateTypeMap".equals(propertyUpdateEvent //$NON-NLS-1$
        .getPropertyName()))
    {
      updateSolutionStateTypeCombo();
    }
  }

  /**
   * Update the solutionStateTypeCombo
   */
  private void updateSolutionStateTypeCombo()
  {
    LOGGER.debug("begin updateSolutionStateType"); //$NON-NLS-1$
    // get current selection
    ISelection selection = solutionStateTypeComboViewer.getSelection();
    // refresh data
    try
    {
      // The selection captured just above is taken before setInput, because replacing the input
      // rebuilds the combo items and drops the current selection.
      solutionStateTypeComboViewer.setInput(DataSupport.retrieveAllSolutionStateTypes());
    }
    catch (ApplicationException e)
    {
      // On failure the error is logged and shown, and the combo keeps its previous input.
      LOGGER.error(e);
      this.showErrorMessage(Support.getMessageString(
          "error.update.combo", //$NON-NLS-1$
          new String[] {Support.getMessageString("solutionState.solutionStateType.text")})); //$NON-NLS-1$
    }
    // set the selection
    if (!selection.isEmpty())
    {
      // Reapplies the saved selection to the new items, so a type picked before the refresh stays
      // picked if it is still in the list.
      solutionStateTypeComboViewer.setSelection(selection);
    }
    LOGGER.debug("end updateSolutionStateType"); //$NON-NLS-1$
  }

  /**
   * The form is copied into solutionState before validateAll runs. Add mode counts as saved when
   * saveSolutionState returns a value above zero, and edit mode when updateSolutionState returns
   * true. Otherwise the dialog stays open with its listeners attached, and solutionState gets its
   * previous values back.
   */
  @Override
  protected void okPressed()
  {
    LOGGER.debug("start: okPressed()"); //$NON-NLS-1$

    // A clone taken before the form overwrites solutionState; the type reference is kept
    // separately and restored explicitly after copyInto.
    ISolutionState previous = (ISolutionState) solutionState.clone();
    ISolutionStateType previousSolutionStateType = solutionState.getSolutionStateType();
    // update the solutionState
    updateSolutionState();

    // validate input
    if (validateAll())
    {
      // save the solutionState (mode 0 = add, mode 1 = edit)

      if (((getMode() == ADD) && Application.saveSolutionState(getSolutionState(), this) > 0)
          || ((getMode() == EDIT) && Application.updateSolutionState(getSolutionState(),
              this)))
      {
        // dispose
        dispose();
        // close the dialog box
        super.okPressed();
      }
      else
      {
        // Saving failed, for example when saveSolutionState returns 0 in add mode, so
        // solutionState is rolled back and the dialog stays open.
        previous.copyInto(solutionState);
        solutionState.setSolutionStateType(previousSolutionStateType);
      }
    }
    else
    {
      // Validation failed, so the same rollback applies and show() is called again.
      previous.copyInto(solutionState);
      solutionState.setSolutionStateType(previousSolutionStateType);
      show();
    }

    LOGGER.debug("end: okPressed()"); //$NON-NLS-1$
  }

  /**
   * Closes at once when the mediator is clean. When it is dirty, the user must confirm; declining
   * leaves the dialog open with its listeners still attached.
   */
  @Override
  protected void cancelPressed()
  {
    // check if changes have been made
    if (getSolutionStateMediator().isDirty())
    {
      // confirm changes lose with user
      if (MessageDialog.openQuestion(
          getShell(),
          Support.getMessageString("dialog.confirm.losechanges.title.text"), //$NON-NLS-1$
          Support.getMessageString("dialog.confirm.losechanges.message.text"))) //$NON-NLS-1$
      {
        // dispose runs before super.cancelPressed so every hook is detached before the dialog
        // closes.
        dispose();
        super.cancelPressed();
      }
    }
    else
    {
      // close the dialog box
      dispose();
      super.cancelPressed();
    }
  }
}
