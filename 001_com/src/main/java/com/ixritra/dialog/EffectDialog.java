/*
 * Modal dialog for adding or editing an effect. createDialogArea builds the title, description,
 * direct-effect and magnitude widgets, and the constructor then attaches listeners, validators and
 * decorators to them. As the user edits, modifyText and widgetSelected copy the field values into
 * the effect mediator. okPressed copies the widget values into the effect, validates them, and
 * passes the effect to Application to save (add) or update (edit). The magnitude choices come from
 * a static list and are refreshed when Application sends an "effectMagnitudeMap" update; dispose
 * detaches everything just before the dialog closes.
 */
package com.ixritra.dialog;

import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.provider.label.EffectMagnitudeLabelProvider;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.synolin.model.Effect;
import com.synolin.model.EffectMagnitude;
import com.synolin.model.IEffect;
import com.synolin.model.IEffectMagnitude;
import com.synolin.model.mediator.EffectMediator;
import com.synolin.model.mediator.IEffectMediator;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class EffectDialog
	extends IxriTraDialog
	implements ModifyListener, SelectionListener, PropertyUpdateListener<String>
{
	private static final Logger LOGGER = Logger.getLogger( EffectDialog.class );
	/**
	 * The effect being edited: the constructor starts it as a new Effect, setEffect replaces it,
	 * and okPressed saves or updates whichever one is held at that moment.
	 */
	private IEffect effect;
	/**
	 * Receives the field values as the user edits them; its dirty flag, not the dialog's, decides
	 * whether cancelPressed asks for confirmation.
	 */
	private IEffectMediator effectMediator;
	
	public IEffect getEffect()
	{
		return effect;
	}
	
	/**
	 * Also pushes the effect's values into the widgets, so it needs the widgets built by the
	 * constructor; widgets are not cleared first, so a null title or description keeps whatever
	 * text is already shown.
	 */
	public void setEffect( IEffect effect )
	{
		this.effect = effect;
		loadEffect( this.effect );
	}
	
    public IEffectMediator getEffectMediator()
	{
		return effectMediator;
	}
	
	private Text titleText;
	private WidgetDecorator<String> titleTextBoxDecorator;
	private Text descriptionText;
	private WidgetDecorator<String> descriptionTextBoxDecorator;
	private Button directEffectCheckbox;
	private Combo effectMagnitudeCombo;
	private ComboViewer effectMagnitudeComboViewer;
	
	/**
	 * create() must run first because it calls createDialogArea, which assigns the widget and
	 * decorator fields that the add* methods below dereference. In add mode the constructor also
	 * clears errorMessagesMap and calls show() at once.
	 */
	public EffectDialog( Shell parent, int mode )
	{
		super( parent, mode );
		
		setShellStyle( 
				SWT.RESIZE 
				| SWT.PRIMARY_MODAL 
				| SWT.TITLE
			);
		
		this.create();
		
		this.effectMediator = new EffectMediator();
		
		// Replaces any effect with a fresh one; edit data arrives afterwards through setEffect.
		this.effect = new Effect();
		
		addUpdateListeners();
		addValidListeners();
		addValidators();
		addModifyListeners();
		addSelectionListeners();
		
		// mode 0: add
		if ( this.getMode() == ADD )
		{
			this.errorMessagesMap.clear();
			
			show();
		}

	}

	/**
	 * Undoes the constructor's registrations in reverse order; okPressed and cancelPressed call it
	 * just before the superclass closes the dialog, so Application no longer calls propertyUpdate
	 * on a closed dialog.
	 */
	public void dispose()
	{
		this.removeSelectionListeners();
		this.removeModifyListeners();
		this.removeValidators();
		this.removeValidListeners();
		this.removeUpdateListeners();
	}
	
	/**
	 * Lays out label and field pairs in a two-column grid under a separator that spans both
	 * columns. The window title depends on the mode; an unknown mode is logged and gets an empty
	 * title.
	 */
	public Control createDialogArea( Composite parent )
	{ 
		 Composite composite = new Composite( parent, SWT.NONE );

		 GridLayout layout = new GridLayout( 2, false );
		 
		 layout.marginHeight = 10;
		 layout.marginWidth = 10;
		 layout.verticalSpacing = 10;
		 layout.horizontalSpacing = 10;
		 
		 composite.setLayout( layout );
		 
		 composite.setLayoutData( new GridData( GridData.FILL_BOTH ) );
		 
         composite.setFont( parent.getFont() );
         
         Label titleBarSeparator = new Label( composite, SWT.HORIZONTAL | SWT.SEPARATOR );
         GridData gridData = new GridData( GridData.FILL_HORIZONTAL );
         gridData.horizontalSpan = 2;
         titleBarSeparator.setLayoutData( gridData );
         
         // mode 0: add, mode 1: edit
         if ( this.getMode() == ADD )
         {
        	 this.setTitle( Support.getMessageString( "effect.dialog.add.title.text" ) );
         }
         else if ( this.getMode() == EDIT )
         {
        	 this.setTitle( Support.getMessageString( "effect.dialog.edit.title.text" ) );
         }
         else
         {
        	 LOGGER.error( "invalid mode of EffectDialog" );
        	 this.setTitle( "" );
         }
         
        Label titleLabel = new Label( composite, SWT.NONE );
		titleLabel.setText( Support.getMessageString( "effect.title.text" ) );
		gridData = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		titleLabel.setLayoutData( gridData );
		
		titleText = new Text( composite, SWT.BORDER );
		titleText.setToolTipText( Support.getMessageString( "effect.title.hint" ) );
		gridData = new GridData( GridData.FILL_HORIZONTAL );
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		titleText.setLayoutData( gridData );
		// The decorator ties the text box to the name "title" and reports to this dialog; it is
		// also kept in the inherited widgetDecorators list.
		this.titleTextBoxDecorator = new StringTextBoxDecorator( titleText, "title", this );
		this.widgetDecorators.add( titleTextBoxDecorator );
		titleText.setText( "" );
		
        Label descriptionLabel = new Label( composite, SWT.NONE );
        descriptionLabel.setText( Support.getMessageString( "effect.description.text" ) );
    	gridData = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
    	gridData.horizontalSpan = 1;
    	// The description label and field both span two rows, which gives the multi-line field
    	// extra height beside a single label.
    	gridData.verticalSpan = 2;
    	descriptionLabel.setLayoutData( gridData );
    	
    	descriptionText = 
    		new Text( 
    				composite, 
    				SWT.MULTI | SWT.BORDER | SWT.WRAP 
    			);
    	descriptionText.setToolTipText( Support.getMessageString( "effect.description.hint" ) );
    	gridData = new GridData( GridData.FILL_BOTH );
    	gridData.horizontalSpan = 1;
    	gridData.verticalSpan = 2;
    	descriptionText.setLayoutData( gridData );
    	this.descriptionTextBoxDecorator = 
    		new StringTextBoxDecorator( descriptionText, "description", this );
		this.widgetDecorators.add( descriptionTextBoxDecorator );
    	descriptionText.setText( "" );
    	
    	Label directEffectLabel = new Label( composite, SWT.NONE );
        directEffectLabel.setText( Support.getMessageString( "effect.directEffect.text" ) );
    	gridData = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
    	gridData.horizontalSpan = 1;
    	gridData.verticalSpan = 1;
    	directEffectLabel.setLayoutData( gridData );

		directEffectCheckbox = new Button( composite, SWT.CHECK );
		directEffectCheckbox.setText( Support.getMessageString( "effect.directEffect.checkbox.text" ) );
		directEffectCheckbox.setToolTipText( Support.getMessageString( "effect.directEffect.checkbox.hint" ) );
		gridData = new GridData( GridData.FILL_HORIZONTAL );
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		directEffectCheckbox.setLayoutData( gridData );
		
		Label effectMagnitudeLabel = new Label( composite, SWT.NONE );
        effectMagnitudeLabel.setText( Support.getMessageString( "effect.effectMagnitude.text" ) );
    	gridData = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
    	gridData.horizontalSpan = 1;
    	gridData.verticalSpan = 1;
    	effectMagnitudeLabel.setLayoutData( gridData );
    	
		// Read-only, so the user can only pick an existing entry; the ComboViewer below maps each
		// entry to an IEffectMagnitude object.
		effectMagnitudeCombo = new Combo( composite, SWT.READ_ONLY | SWT.BORDER );
		effectMagnitudeCombo.setToolTipText( Support.getMessageString( "effect.effectMagnitude.combobox.hint" ) );
		effectMagnitudeCombo.setBackground( IxriTra.getColorRegistry().get( "white" ) );
		gridData = new GridData( GridData.FILL_HORIZONTAL );
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		effectMagnitudeCombo.setLayoutData( gridData );
		
		effectMagnitudeComboViewer = new ComboViewer( effectMagnitudeCombo );
		effectMagnitudeComboViewer.setContentProvider( new ArrayContentProvider() );
		effectMagnitudeComboViewer.setLabelProvider( new EffectMagnitudeLabelProvider() );
		updateEffectMagnitudeCombo();
		
		return composite;
	}
	
	/**
	 * Copies the current widget values into the effect. An empty combo selection stores a null
	 * magnitude.
	 */
	private void updateEffect()
	{
		this.effect.setTitle( titleText.getText() );
		this.effect.setDescription( descriptionText.getText() );
		this.effect.setDirectEffect( directEffectCheckbox.getSelection() );
		
		if ( !this.effectMagnitudeComboViewer.getSelection().isEmpty() )
		{
			IStructuredSelection structuredSelection = 
				(IStructuredSelection) this.effectMagnitudeComboViewer.getSelection();
			this.effect.setEffectMagnitude( 
					(IEffectMagnitude) structuredSelection.getFirstElement() 
				);
		}
		else
		{
			this.effect.setEffectMagnitude( null );
		}
	}
	
	/**
	 * Puts back the values captured at the start of okPressed when the effect is not saved.
	 */
	private void restoreEffect( String title, String description, boolean directEffect, IEffectMagnitude effectMagnitude )
	{
		this.effect.setTitle( title );
		this.effect.setDescription( description );
		this.effect.setDirectEffect( directEffect );
		this.effect.setEffectMagnitude( effectMagnitude );
	}
	
	/**
	 * Subscribes to Application's "effectMagnitudeMap" updates, which propertyUpdate turns into a
	 * combo refresh.
	 */
	public void addUpdateListeners()
	{
		Application.addPropertyUpdateListener( this, "effectMagnitudeMap" );
	}
	
	public void removeUpdateListeners()
	{
		Application.removePropertyUpdateListener( this, "effectMagnitudeMap" );
	}
	
	public void addModifyListeners()
	{
		this.titleText.addModifyListener( this );
		this.descriptionText.addModifyListener( this );
	}
	
	public void removeModifyListeners()
	{
		this.titleText.removeModifyListener( this );
		this.descriptionText.removeModifyListener( this );
	}
	
	/**
	 * Listens for changes to each decorator's "valid" property; removeValidListeners must pass the
	 * same property name to detach.
	 */
	public void addValidListeners()
	{
		this.titleTextBoxDecorator.addPropertyChangeNameListener( this, "valid" );
		this.descriptionTextBoxDecorator.addPropertyChangeNameListener( this, "valid" );
	}
	
	public void removeValidListeners()
	{
		this.titleTextBoxDecorator.removePropertyChangeNameListener( this, "valid" );
		this.descriptionTextBoxDecorator.removePropertyChangeNameListener( this, "valid" );
	}
	
	/**
	 * The title must be non-empty and at most 50 characters. The description gets no validators,
	 * although removeValidators clears both decorators.
	 */
	public void addValidators()
	{
		this.titleTextBoxDecorator.addValidator( 
				new StringLengthValidator( Support.getMessageString( "effect.title.text" ), 50 ) 
			);
		this.titleTextBoxDecorator.addValidator( 
				new RequiredStringValidator( Support.getMessageString( "effect.title.text" ) ) 
			);
	}
	
	public void removeValidators()
	{
		this.titleTextBoxDecorator.removeValidators();
		this.descriptionTextBoxDecorator.removeValidators();
	}
	
	public void addSelectionListeners()
	{
		this.directEffectCheckbox.addSelectionListener( this );
		this.effectMagnitudeCombo.addSelectionListener( this );
	}
	
	public void removeSelectionListeners()
	{
		this.directEffectCheckbox.removeSelectionListener( this );
		this.effectMagnitudeCombo.removeSelectionListener( this );
	}
	
	/**
	 * Validators are taken off while the fields are filled and put back afterwards. Each setText
	 * fires modifyText, which marks the dialog dirty and copies the text into the mediator. The
	 * mediator's dirty flag is therefore reset last, so a freshly loaded effect does not count as
	 * an unsaved change.
	 */
	private void loadEffect( IEffect effect )
	{
		removeValidators();
		
		if ( effect.getTitle() != null )
		{
			this.titleText.setText( effect.getTitle() );
		}
		if ( effect.getDescription() != null )
		{
			this.descriptionText.setText( effect.getDescription() );
		}
		this.directEffectCheckbox.setSelection( effect.isDirectEffect() );
		if ( effect.getEffectMagnitude() != null )
		{
			this.effectMagnitudeComboViewer.setSelection( 
					new StructuredSelection( effect.getEffectMagnitude() ), true 
				);
		}
	
		addValidators();
		
		this.effectMediator.setDirty( false );
	}
	
	/**
	 * The source comparison picks the mediator field that matches the edited control. The dialog
	 * is marked dirty before any branch runs.
	 */
	public void modifyText( ModifyEvent modifyEvent )
	{
		setDirty( true );
		
		if ( modifyEvent.getSource() == titleText )
		{
			this.effectMediator.setTitle( ((Text) modifyEvent.widget).getText() );
		}
		if ( modifyEvent.getSource() == descriptionText )
		{
			this.effectMediator.setDescription( ((Text) modifyEvent.widget).getText() );
		}
		if ( modifyEvent.getSource() == directEffectCheckbox )
		{
			this.effectMediator.setDirectEffect( new Boolean( ((Button) modifyEvent.widget).getSelection() ) );
		}
	}
	
	/**
	 * A checkbox click sets the mediator's direct-effect value. A combo pick sets the mediator's
	 * magnitude (null on an empty selection) and marks both the dialog and the mediator dirty.
	 */
	public void widgetSelected( SelectionEvent selectionEvent )
	{
		if ( selectionEvent.getSource() == directEffectCheckbox )
		{
			this.effectMediator.setDirectEffect( this.directEffectCheckbox.getSelection() );
			setDirty( true );
		}
		if ( selectionEvent.getSource() == effectMagnitudeCombo )
		{
			if ( !this.effectMagnitudeComboViewer.getSelection().isEmpty() )
			{
				IStructuredSelection structuredSelection = 
					(IStructuredSelection) this.effectMagnitudeComboViewer.getSelection();
				this.effectMediator.setEffectMagnitude( 
						(IEffectMagnitude) structuredSelection.getFirstElement() 
					);
			}
			else
			{
				this.effectMediator.setEffectMagnitude( null );
			}
			setDirty( true );
			this.effectMediator.setDirty( true );
		}
	}
	
	public void widgetDefaultSelected( SelectionEvent selectionEvent )
	{
		
	}
	
	/**
	 * Only "effectMagnitudeMap" updates are handled; any other property name is ignored.
	 */
	public void propertyUpdate( PropertyUpdateEvent propertyUpdateEvent )
	{
		if ( "effectMagnitudeMap".equals( propertyUpdateEvent.getPropertyName() ) )
		{
			updateEffectMagnitudeCombo();
		}
	}
	
	/**
	 * Resets the viewer input to the static EffectMagnitude.effectMagnitudes list, so the choices
	 * reflect that list's contents at each call.
	 */
	private void updateEffectMagnitudeCombo()
	{
		this.effectMagnitudeComboViewer.setInput( EffectMagnitude.effectMagnitudes );
	}
	
	@Override
	protected void okPressed()
	{
		LOGGER.debug( "start: okPressed()" );
	
		// The effect is updated from the widgets before validation; its previous values are put
		// back if the dialog stays open.
		String previousTitle = this.effect.getTitle();
		String previousDescription = this.effect.getDescription();
		boolean previousDirectEffect = this.effect.isDirectEffect();
		IEffectMagnitude previousEffectMagnitude = this.effect.getEffectMagnitude();
		updateEffect();
		
		// If validation fails, the effect is restored and show() is called. In every case the
		// dialog stays open unless the save or update succeeds.
		if ( validateAll() )
		{
			// Add mode succeeds only if saveEffect returns more than 0, so a result of 0 counts as
			// a failure. Edit mode succeeds if updateEffect returns true. Any other mode fails
			// both tests and leaves the dialog open with the effect restored.
			if (
				( 
					this.getMode() == ADD 
					&& Application.saveEffect( this.getEffect(), this ) > 0L
				)
				||
				( 
					this.getMode() == EDIT 
					&& Application.updateEffect( this.getEffect(), this )
				)
			)
			{
				// Listeners are detached before super.okPressed closes the dialog.
				dispose();
				
				super.okPressed();
			}
			else
			{
				restoreEffect( previousTitle, previousDescription, previousDirectEffect, previousEffectMagnitude );
			}
		}
		else
		{
			restoreEffect( previousTitle, previousDescription, previousDirectEffect, previousEffectMagnitude );
			show();
		}
		
		LOGGER.debug( "end: okPressed()" );
	}
	
	@Override
	protected void cancelPressed()
	{
		// Only the mediator's dirty flag is checked. Declining the question returns without
		// calling dispose, so the dialog stays open with its listeners attached.
		if ( getEffectMediator().isDirty() )
		{
			if ( 
				MessageDialog.openQuestion( 
					getShell(), 
					Support.getMessageString( "dialog.confirm.losechanges.title.text" ), 
					Support.getMessageString( "dialog.confirm.losechanges.message.text" ) 
				) 
			)
			{
				dispose();
				
				super.cancelPressed();
			}
		}
		else
		{
			dispose();
			
			super.cancelPressed();
		}
	}
	
}
