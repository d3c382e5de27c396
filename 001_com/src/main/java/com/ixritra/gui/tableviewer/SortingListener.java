package com.ixritra.gui.tableviewer;

import org.apache.log4j.Logger;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

/**
 * This is the listener to get notified when a header of a column is clicked for ordering the data.
 *
 */
public class SortingListener implements MouseListener {

    private static Logger LOGGER = Logger.getLogger(SortingListener.class);
    
    /**
     * Column index passed to setSortIndex on every click.
     */
    int index;
    
    IxriTraListComposite ixriTraListComposite;
    
    boolean ascending = true;
    
    public SortingListener(int index, IxriTraListComposite ixriTraListComposite) {
        this.index = index;
        this.ixriTraListComposite = ixriTraListComposite;
    }
    
    public void mouseDoubleClick(MouseEvent e) {
    }

    public void mouseDown(MouseEvent e) {
    }

    public void mouseUp(MouseEvent e) {
        // Sorting happens on mouse-up, so a press that is released elsewhere does not sort.
        ixriTraListComposite.setSortIndex(index);
    }

}
