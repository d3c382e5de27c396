/*
 * Supplies text-only labels for solution state types shown in JFace viewers. getText casts each
 * element to ISolutionStateType and returns its name, while getImage returns null so no icon is
 * drawn. The listener, property and dispose methods only write debug log lines and keep no state,
 * so there is nothing to release and no listener is ever notified.
 */
package com.ixritra.provider.label;

import com.synolin.model.ISolutionStateType;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * <p>
 * This is an ILabelProvider for ISolutionStateType.
 * </p>
 *
 */
public class SolutionStateTypeLabelProvider implements ILabelProvider {

  ///////////////////////////////////////////////////////////////////////////////////////
  // constants
  ///////////////////////////////////////////////////////////////////////////////////////
  
  /**
   * The logger for this class.
   */
  private static final Logger LOGGER = Logger.getLogger( SolutionStateTypeLabelProvider.class );

  
  ///////////////////////////////////////////////////////////////////////////////////////
  // methods of ILabelProvider
  ///////////////////////////////////////////////////////////////////////////////////////
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
   */
  public String getText( Object solutionStateType ) {
    // The cast assumes the viewer holds only ISolutionStateType elements: any other element throws
    // ClassCastException, and a null element passes the cast but makes getName throw
    // NullPointerException.
    ISolutionStateType mySolutionStateType = ( ISolutionStateType ) solutionStateType;
    StringBuffer result = new StringBuffer();
    // If getName returns null, StringBuffer appends the four letters "null", so the returned label
    // itself is never null.
    result.append( mySolutionStateType.getName() );
    return result.toString();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
   */
  public Image getImage( Object solutionStateType ) {
    LOGGER.debug( "solutionStateType=" + solutionStateType );
    // A null image tells the viewer to draw the entry with text only.
    return null;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
   */
  public boolean isLabelProperty( Object element, String property ) {
    LOGGER.debug( "" );
    // Returning true for every element and property makes a viewer refresh an element's label
    // whenever any of its properties is reported as changed.
    return true;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
   */
  public void addListener( ILabelProviderListener listener ) {
    // The listener is not stored, so no label-change events are ever sent from this provider.
    LOGGER.debug( "" );
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
   */
  public void removeListener( ILabelProviderListener listener ) {
    LOGGER.debug( "" );
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
   */
  public void dispose() {
    LOGGER.debug( "" );
  }

}
