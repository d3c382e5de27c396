// Stand-in for the report viewer library's com.jasperassistant.designer.viewer.ViewerComposite,
// which no registry here serves. Written from its caller (001_com JasperReportView). It renders
// nothing itself: JasperReports draws each page as an image, shown one below the other in a
// scrollable area.
package com.jasperassistant.designer.viewer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * A composite showing the pages of a filled report, see {@link #getReportViewer()}.
 */
public class ViewerComposite extends Composite {

	private final ReportViewer reportViewer = new ReportViewer(this);
	private final ScrolledComposite scrolled;
	private final Composite pages;
	private final List<Image> images = new ArrayList<Image>();

	public ViewerComposite(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		scrolled = new ScrolledComposite(this, SWT.H_SCROLL | SWT.V_SCROLL);
		pages = new Composite(scrolled, SWT.NONE);
		pages.setLayout(new GridLayout(1, false));
		scrolled.setContent(pages);
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				disposeImages();
			}
		});
	}

	public ReportViewer getReportViewer() {
		return reportViewer;
	}

	/**
	 * Replaces the shown pages by those of the report; null shows nothing.
	 */
	void showPages(JasperPrint document) {
		checkWidget();
		for (Control page : pages.getChildren()) {
			page.dispose();
		}
		disposeImages();
		if (document != null) {
			for (int pageIndex = 0; pageIndex < document.getPages().size(); pageIndex++) {
				Image image = new Image(getDisplay(), toImageData(pageImage(document, pageIndex)));
				images.add(image);
				new Label(pages, SWT.NONE).setImage(image);
			}
		}
		pages.setSize(pages.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scrolled.setOrigin(0, 0);
	}

	private static java.awt.Image pageImage(JasperPrint document, int pageIndex) {
		try {
			return JasperPrintManager.printPageToImage(document, pageIndex, 1f);
		} catch (JRException e) {
			throw new IllegalStateException("Cannot draw page " + (pageIndex + 1) + " of the report", e);
		}
	}

	/**
	 * Copies the pixels of an AWT image into SWT image data, by way of an RGB buffered image.
	 */
	private static ImageData toImageData(java.awt.Image awtImage) {
		int width = awtImage.getWidth(null);
		int height = awtImage.getHeight(null);
		BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = rgb.createGraphics();
		graphics.drawImage(awtImage, 0, 0, null);
		graphics.dispose();
		ImageData imageData = new ImageData(width, height, 24, new PaletteData(0xFF0000, 0x00FF00, 0x0000FF));
		int[] row = new int[width];
		for (int y = 0; y < height; y++) {
			rgb.getRGB(0, y, width, 1, row, 0, width);
			imageData.setPixels(0, y, width, row, 0);
		}
		return imageData;
	}

	private void disposeImages() {
		for (Image image : images) {
			image.dispose();
		}
		images.clear();
	}
}
