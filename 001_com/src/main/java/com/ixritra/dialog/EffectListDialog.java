/*
 * Lets the user pick effects from a given collection. createDialogArea lists them in a ListViewer,
 * and okPressed copies the selection into an IEffect array before closing, so getSelectedEffects
 * can still be read after the dialog's widgets are gone. The array stays null if the dialog is
 * closed without pressing OK.
 */
package com.ixritra.dialog;

import com.ixritra.provider.label.SimpleEffectLabelProvider;
import com.ixritra.rcp.Support;
import com.synolin.model.IEffect;

import java.util.Collection;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class EffectListDialog
	extends TitleAreaDialog
{
	/**
	 * Kept until createDialogArea sets it as the viewer's input.
	 */
	private Collection<IEffect> effectCollection;
	private ListViewer listViewer;
	private IEffect[] selectedEffects;
	
	public IEffect[] getSelectedEffects()
	{
		return selectedEffects;
	}

	public EffectListDialog( Shell parent, Collection<IEffect> effectCollection )
	{
		super( parent );
		
		this.effectCollection = effectCollection;
		
		setShellStyle( 
				SWT.RESIZE 
				| SWT.PRIMARY_MODAL 
				| SWT.TITLE
			);
	}
	
	protected Control createDialogArea( Composite parent )
	{
		setTitle( Support.getMessageString( "effect.dialog.list.title.text" ) );
		 
		Composite composite = new Composite( parent, SWT.NONE );
		composite.setLayoutData( new GridData( GridData.FILL_BOTH ) );
		 		 
		GridLayout layout = new GridLayout( 1, false );
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		 
		composite.setLayout( layout );
		 
		composite.setFont( parent.getFont() );
        
        Label titleBarSeparator = new Label( composite, SWT.HORIZONTAL | SWT.SEPARATOR );
        GridData gridData = new GridData( GridData.FILL_HORIZONTAL );
        titleBarSeparator.setLayoutData( gridData );
        
        // Built with ListViewer's default style, which allows multiple selection; that is why the
        // result is an array.
        listViewer = new ListViewer( composite );
        listViewer.getList().setLayoutData( new GridData( GridData.FILL_BOTH ) );
        listViewer.setContentProvider( new ArrayContentProvider() );
        listViewer.setLabelProvider( new SimpleEffectLabelProvider() );
        listViewer.setInput( effectCollection );
       
		return composite;
	}
	
	@Override
	protected void okPressed()
	{
		// An empty selection gives a zero-length array rather than null; the elements keep the
		// order returned by the selection's toArray.
		IStructuredSelection structuredSelection = (IStructuredSelection) this.listViewer.getSelection();
		Object[] objectArray = structuredSelection.toArray();
		
		this.selectedEffects = new IEffect[ objectArray.length];
		int j = 0;
		
		for ( Object object : objectArray )
		{
			this.selectedEffects[ j ] = (IEffect) object;
			j++;
		}
		
		super.okPressed();
	}	
}
