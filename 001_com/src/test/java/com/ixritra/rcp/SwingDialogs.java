/*
 * Polls every 200 ms on a daemon thread for showing Swing JDialogs, adds the message of the
 * JOptionPane that is each dialog's first content component to the shared messages list under the
 * list's lock, then disposes the dialog. Interrupting the thread ends the loop. Readers of
 * messages should lock the list too.
 */
package com.ixritra.rcp;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Closes the Swing message dialogs that the license check shows, as a user would, and keeps
 * their messages.
 */
public class SwingDialogs
{
	static final List<Object> messages = new ArrayList<Object>();

	static void startClosing()
	{
		Thread thread = new Thread("close Swing dialogs")
		{
			@Override
			public void run()
			{
				while (true)
				{
					for (Window window : Window.getWindows())
					{
						if (window instanceof JDialog && window.isShowing())
						{
							JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
							synchronized (messages)
							{
								messages.add(pane.getMessage());
							}
							window.dispose();
						}
					}
					try
					{
						Thread.sleep(200);
					}
					catch (InterruptedException e)
					{
						return;
					}
				}
			}
		};
		// As a daemon, the endless loop does not keep the JVM alive after the tests end.
		thread.setDaemon(true);
		thread.start();
	}
}
