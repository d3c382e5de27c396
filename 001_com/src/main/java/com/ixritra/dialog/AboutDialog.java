/*
 * Builds a modal about dialog that shows the product title and logo, then a three-column group of
 * license details: type, issue date, expiry date and number, all read from the License supplied by
 * IxriTraSupport. The dialog listens for selections on its own "read license" link and opens a
 * ShowLicenseDialog with the license text. Only an OK button is offered.
 */
package com.ixritra.dialog;

import com.jp.protection.pub.License;
import com.ixritra.rcp.Messages;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.IxriTraSupport;
import com.ixritra.rcp.Support;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;

public class AboutDialog extends TitleAreaDialog implements SelectionListener
{

	/**
	 * Supplies the license and its text. It is kept so that the link handler can fetch the text
	 * after the dialog area is built.
	 */
	private IxriTraSupport ixriTraSupport;
	
	/**
	 * Held as a field so that widgetSelected can compare an event's source against it.
	 */
	private Link licenseTextLink;
	
	
	public AboutDialog(Shell parentShell, IxriTraSupport ixriTraSupport)
	{
		super(parentShell);
		this.ixriTraSupport = ixriTraSupport;
    // The style has a title bar and resize handle but no SWT.CLOSE, so the title bar shows no
    // close button; PRIMARY_MODAL blocks input to the parent shell while the dialog is open.
    setShellStyle(SWT.PRIMARY_MODAL | SWT.TITLE | SWT.RESIZE);
	}

  protected Control createDialogArea(Composite parent) 
  {
    Composite composite = new Composite(parent, SWT.NONE);
    // One column of equal width holds the separator above the detail group.
    GridLayout layout = new GridLayout(1, true);
    layout.marginHeight = 2;
    layout.marginWidth = 2;
    layout.verticalSpacing = 10;
    layout.horizontalSpacing = 10;
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    composite.setFont(parent.getFont());

    this.setTitleImage(IxriTra.getImageRegistry().get("src/image/logo.gif"));
    // A fixed second argument is passed to the about.text message to build the title.
    setTitle(Messages.getString("about.text", "2.0.3"));
    
    Label titleBarSeparator = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 3;
    titleBarSeparator.setLayoutData(gridData);
    
    Group group = new Group(composite, SWT.NONE);
    
    // Three equal columns hold the detail rows. The license type row fills them as name, value and
    // link (1+1+1). Each date row and the number row use a name spanning 1 and a value spanning 2,
    // so every row totals 3 and the next row starts in the first column.
    group.setLayout(new GridLayout(3, true));
    group.setLayoutData(new GridData(GridData.FILL_BOTH));

    ixriTraSupport.getProductInfo();
    License license = ixriTraSupport.getLicense();
    
    Label licenseTypeNameLabel = new Label(group, SWT.NULL);
    licenseTypeNameLabel.setText(Support.getMessageString("about.licenseType.text"));
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    licenseTypeNameLabel.setLayoutData(gridData);

    Label licenseTypeValueLabel = new Label(group, SWT.NULL);
    // License type codes 1, 2 and 3 each select their own message key; any other code shows the
    // unknown text.
    switch (license.getLicenseType())
    {
    	case 1:
    		licenseTypeValueLabel.setText(Support.getMessageString("about.licenseType.evaluation.text"));
    		break;
    		
    	case 2:
    		licenseTypeValueLabel.setText(Support.getMessageString("about.licenseType.extended_evaluation.text"));
    		break;
    		
    	case 3:
    		licenseTypeValueLabel.setText(Support.getMessageString("about.licenseType.commercial.text"));
    		break;
    		
    	default:
    		licenseTypeValueLabel.setText(Support.getMessageString("about.licenseType.unknown.text"));
    		break;
    }	
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    licenseTypeValueLabel.setLayoutData(gridData);    

    licenseTextLink = new Link(group, SWT.NONE);
    licenseTextLink.setText(Support.getMessageString("about.readLicenseLink.text"));
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    licenseTextLink.setLayoutData(gridData);
    // The dialog itself handles the link's clicks, so the handlers below must check the event
    // source.
    licenseTextLink.addSelectionListener(this);


    Label licenseIssueDateNameLabel = new Label(group, SWT.NULL);
    licenseIssueDateNameLabel.setText(Support.getMessageString("about.licenseIssueDate.text"));
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    licenseIssueDateNameLabel.setLayoutData(gridData);

    Label licenseIssueDateValueLabel = new Label(group, SWT.NULL);
    // A missing issue date is shown as "-" rather than passed to the formatter.
    if (license.getLicenseIssueDate() != null)
      licenseIssueDateValueLabel.setText(Support.dateFormatReportDate.format(license.getLicenseIssueDate()));
    else licenseIssueDateValueLabel.setText("-");
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 2;
    licenseIssueDateValueLabel.setLayoutData(gridData);
    

    Label licenseExpireDateNameLabel = new Label(group, SWT.NULL);
    licenseExpireDateNameLabel.setText(Support.getMessageString("about.licenseExpireDate.text"));
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    licenseExpireDateNameLabel.setLayoutData(gridData);

    Label licenseExpireDateValueLabel = new Label(group, SWT.NULL);
    // The expiry date is handled the same way as the issue date: null gives "-".
    if (license.getLicenseExpireDate() != null)
      licenseExpireDateValueLabel.setText(Support.dateFormatReportDate.format(license.getLicenseExpireDate()));
    else licenseExpireDateValueLabel.setText("-");
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 2;
    licenseExpireDateValueLabel.setLayoutData(gridData);

    
    Label licenseNumberNameLabel = new Label(group, SWT.NULL);
    licenseNumberNameLabel.setText(Support.getMessageString("about.licenseNumber.text"));
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    licenseNumberNameLabel.setLayoutData(gridData);

    Label licenseNumberValueLabel = new Label(group, SWT.NULL);
    // The license number is shown unformatted, in a two-column span that completes the last row.
    licenseNumberValueLabel.setText(license.getLicenseNumber());
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 2;
    licenseNumberValueLabel.setLayoutData(gridData);
    
    return composite;
  }
  
	public void widgetDefaultSelected(SelectionEvent selectionEvent)
	{
		// Default selection is routed to the same handler, so either kind of activation opens the
		// license text.
		widgetSelected(selectionEvent);
	}


	public void widgetSelected(SelectionEvent selectionEvent)
	{
		if (selectionEvent.getSource() == licenseTextLink)
		{
			showLicenseText();
		}
	}

	
	private void showLicenseText()
	{
    // The nested dialog uses this dialog's shell as its parent, so it stacks above the about
    // dialog.
    ShowLicenseDialog showLicenseDialog = new ShowLicenseDialog(this.getShell(), ixriTraSupport.getLicenseText());
    showLicenseDialog.open();			
	}

  /**
   * Only OK is created, as the default button, so Enter closes the dialog and no Cancel is
   * offered.
   */
  protected void createButtonsForButtonBar(Composite parent) 
  {
    // create OK button
    createButton(parent, IDialogConstants.OK_ID,
                IDialogConstants.OK_LABEL, true);
  }      
	
	
}
