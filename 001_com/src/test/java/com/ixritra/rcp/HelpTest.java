/*
 * Drives each Help menu entry and checks what it leads to. About is checked through its labels and
 * through the license text that its link opens in a browser shell. Register license is checked
 * through the message added to SwingDialogs.messages, and Buy now through the address recorded by
 * RecordingBrowserSupport.
 */
package com.ixritra.rcp;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;

/**
 * The Help menu: About with the license text, Register license (refused by the license check) and
 * Buy now (the shop's address handed to the workbench's external browser).
 */
public class HelpTest extends TestCase
{
	@Override
	protected void tearDown() throws Exception
	{
		UI.check();
		// no window manager here gives the focus back once a dialog has closed
		UI.activate(UI.windowShell());
	}

	public void testAboutShowsVersionLicenseAndLicenseText() throws Exception
	{
		final List<String> seen = new ArrayList<String>();
		// The license handler is registered inside the About handler, before the link fires,
		// because the link opens the license dialog while About is still open.
		UI.whenShellOpens(new UI.ShellHandler()
		{
			public void handle(final Shell about) throws Exception
			{
				for (Label label : UI.all(about, Label.class))
				{
					seen.add(label.getText());
				}
				UI.whenShellOpens(new UI.ShellHandler()
				{
					public void handle(Shell license) throws Exception
					{
						Browser browser = UI.all(license, Browser.class).get(0);
						// The browser fills its text after a delay, so this polls for up to 10
						// seconds in 50 ms steps, pumping events between checks. If the text is
						// still empty, the empty text is recorded and the final assertion fails.
						long end = System.currentTimeMillis() + 10000;
						while (browser.getText().isEmpty() && System.currentTimeMillis() < end)
						{
							UI.flush();
							Thread.sleep(50);
						}
						seen.add(browser.getText());
						UI.click(UI.button(license, "OK"));
					}
				});
				Link link = UI.all(about, Link.class).get(0);
				link.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
				UI.click(UI.button(about, "OK"));
			}
		});
		UI.menu("Help", "About");
		UI.check();
		String title = Messages.getString("about.text", IxriTra.VERSION);
		// Passing seen.toString() as the message shows every collected text when the assertion
		// fails.
		assertTrue(seen.toString(), seen.contains(title));
		// the license the check read: the stand-in's, of no known type
		assertTrue(seen.toString(), seen.contains(Messages.getString("about.licenseType.unknown.text")));
		String licenseText = IxriTra.getIxriTraSupport().getLicenseText();
		// The slice includes the opening tag, so "<p>Terms</p>" yields "<p>Terms".
		String paragraph = licenseText.substring(licenseText.indexOf("<p>"), licenseText.indexOf("</p>"));
		assertTrue(seen.get(seen.size() - 1), seen.get(seen.size() - 1).contains(paragraph));
	}

	public void testRegisterLicenseShowsTheRefusal() throws Exception
	{
		// The count is taken beforehand so that messages from earlier tests do not matter, and
		// exactly one new message is expected.
		int shown = SwingDialogs.messages.size();
		UI.menu("Help", "Register license...");
		// The list is read under its own lock, the same lock the recording side can hold while
		// adding to it.
		synchronized (SwingDialogs.messages)
		{
			assertEquals(shown + 1, SwingDialogs.messages.size());
			String message = String.valueOf(SwingDialogs.messages.get(shown));
			assertTrue(message, message.contains("none can be registered"));
		}
		assertEquals(0, IxriTra.getIxriTraSupport().getLicense().getLicenseType());
	}

	public void testBuyNowAsksTheWorkbenchBrowserForTheShop() throws Exception
	{
		// The list is cleared so that addresses opened by earlier tests are not counted.
		RecordingBrowserSupport.opened.clear();
		UI.menu("Help", "Buy now");
		assertEquals(1, RecordingBrowserSupport.opened.size());
		assertEquals(Messages.getString("url.buynow"), RecordingBrowserSupport.opened.get(0).toString());
	}
}
