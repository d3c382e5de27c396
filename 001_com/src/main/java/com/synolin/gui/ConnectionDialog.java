/*
 * Shows a modal dialog that asks for a username and a password, and returns them as a two-element
 * array, or null after Cancel. open() builds and centres the shell, then runs the event loop until
 * one of the listener methods disposes it. Meanwhile modifyText copies each text box into a field.
 * OK, or Return in the password box, turns those fields into the result. Return in the username
 * box only moves focus to the password box.
 */
package com.synolin.gui;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ConnectionDialog extends Dialog implements ModifyListener,
    SelectionListener, TraverseListener {
  private Logger logger = Logger.getLogger(ConnectionDialog.class);
  private String username = "";
  private String password = "";
  /**
   * Stays null unless OK, or Return in the password box, fills it before the shell is disposed.
   */
  private String[] result = null;
  private Text usernameText;
  private Text passwordText;
  private Label passwordLabel;
  private Label usernameLabel;
  private Button okButton;
  private Button cancelButton;
  private Shell shell;

  public ConnectionDialog(Shell parent) {
    super(parent);
  }

  public String[] open() {
    // Create the dialog window
    shell = new Shell(getParent(), SWT.APPLICATION_MODAL | SWT.TITLE | SWT.BORDER);
    shell.setText("Connection dialog");

    // Create the form layout
    shell.setLayout(new GridLayout(2, true));

    usernameLabel = new Label(shell, SWT.NONE);
    usernameLabel.setText("username");
    usernameText = new Text(shell, SWT.BORDER | SWT.SINGLE);
    passwordLabel = new Label(shell, SWT.NONE);
    passwordLabel.setText("password");
    passwordText = new Text(shell, SWT.BORDER | SWT.SINGLE | SWT.PASSWORD);
    okButton = new Button(shell, SWT.PUSH);
    okButton.setText("Ok");
    okButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
    cancelButton = new Button(shell, SWT.PUSH);
    cancelButton.setText("Cancel");

    usernameText.addModifyListener(this);
    usernameText.addTraverseListener(this);
    passwordText.addModifyListener(this);
    passwordText.addTraverseListener(this);

    okButton.addSelectionListener(this);
    cancelButton.addSelectionListener(this);

    // pack() sizes the shell to its contents first, so the width and height read below are the
    // sizes used for centring.
    shell.pack();

    int shellWidth = shell.getBounds().width;
    int shellHeight = shell.getBounds().height;
    // Centres the shell in the display's client area; for example, a client area 1280 wide and a
    // shell 300 wide give a left margin of (1280 - 300) / 2 = 490.
    int marginLeft = (shell.getDisplay().getClientArea().width - shellWidth) / 2;
    int marginTop = (shell.getDisplay().getClientArea().height - shellHeight) / 2;
    logger.debug("display.getBounds()=" + shell.getDisplay().getBounds());
    logger
        .debug("display.getClientArea()=" + shell.getDisplay().getClientArea());
    shell.setBounds(marginLeft, marginTop, shellWidth, shellHeight);

    shell.open();

    // Event loop until the dialog is closed
    Display display = getParent().getDisplay();
    // Blocks the caller here, dispatching events, until a listener disposes the shell.
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }

    return result;
  }

  /**
   * Copies the text on every change, because the Text widgets are disposed along with the shell
   * and cannot be read once open() returns.
   */
  public void modifyText(ModifyEvent modifyEvent) {
    if (modifyEvent.getSource() == usernameText) {
      username = usernameText.getText();
    } else if (modifyEvent.getSource() == passwordText) {
      password = passwordText.getText();
    }
  }

  public void widgetSelected(SelectionEvent selectionEvent) {
    if (selectionEvent.getSource() == okButton) {
      // Index 0 holds the username and index 1 the password.
      result = new String[2];
      result[0] = username;
      result[1] = password;
      shell.dispose();
    } else if (selectionEvent.getSource() == cancelButton) {
      result = null;
      shell.dispose();
    }
  }

  public void widgetDefaultSelected(SelectionEvent selectionEvent) {
    if (selectionEvent.getSource() == okButton) {
      result = new String[2];
      result[0] = username;
      result[1] = password;
      shell.dispose();
    } else if (selectionEvent.getSource() == cancelButton) {
      result = null;
      shell.dispose();
    }
  }

  public void keyTraversed(TraverseEvent traverseEvent) {
    logger.debug(traverseEvent);
    // Only Return is handled here; other traversals such as Tab keep their default behaviour.
    if (traverseEvent.detail == SWT.TRAVERSE_RETURN) {
      if (traverseEvent.getSource() == usernameText) {
        passwordText.forceFocus();
      } else if (traverseEvent.getSource() == passwordText) {
        result = new String[2];
        result[0] = username;
        result[1] = password;
        shell.dispose();
      }
    }
  }
}
