package com.ixritra.rcp;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.browser.AbstractWebBrowser;
import org.eclipse.ui.browser.AbstractWorkbenchBrowserSupport;
import org.eclipse.ui.browser.IWebBrowser;

/**
 * The workbench's browser support while the tests run (fragment.xml): it keeps the addresses it is
 * asked to open and opens none, so no test reaches out of this machine.
 */
public class RecordingBrowserSupport extends AbstractWorkbenchBrowserSupport
{
	static final List<URL> opened = new ArrayList<URL>();

	@Override
	public IWebBrowser createBrowser(int style, String browserId, String name, String tooltip)
	{
		return new AbstractWebBrowser(browserId == null ? "recording" : browserId)
		{
			public void openURL(URL url)
			{
				opened.add(url);
			}
		};
	}

	@Override
	public IWebBrowser createBrowser(String browserId)
	{
		return createBrowser(0, browserId, null, null);
	}
}
