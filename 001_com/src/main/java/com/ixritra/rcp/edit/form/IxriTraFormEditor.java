/*
 * A base for multi-page form editors whose dirty state comes from a mediator that a subclass
 * assigns. A subclass registers the editor on the mediator's "dirty" property, as RiskFormEditor
 * does in init, so that propertyChanged calls editorDirtyStateChanged only when the flag actually
 * flips. The editor is also its own selection provider: setSelection broadcasts to the registered
 * listeners without storing the selection, and getSelection is left to subclasses. Save As is
 * never allowed.
 */
package com.ixritra.rcp.edit.form;

import com.meltafen.observer.PropertyChangeNameEvent;
import com.meltafen.observer.PropertyChangeNameListener;
import com.ixritra.application.ui.rcp.IIxriTraWindow;
import com.synolin.model.mediator.IMediator;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Extend this class to get standard implementation of some Form Editor
 * functionality. Note
 * that the underlying FormEditor class implements IEditorPart interface
 */
public abstract class IxriTraFormEditor extends FormEditor implements IIxriTraWindow,
        PropertyChangeNameListener<Boolean>, ISelectionProvider {

    private final static Logger LOGGER = Logger.getLogger(IxriTraFormEditor.class);

    /**
     * A ListenerList stores a listener that is added twice only once.
     */
    private ListenerList fSelectionChangedListeners = new ListenerList();
    /**
     * isDirty dereferences this, so a subclass must assign it before the workbench queries dirty
     * state, for example in init.
     */
    protected IMediator mediator;

    public void showErrorMessage(String localizedMessage) {
        MessageDialog.openError(getActivePageInstance().getSite().getShell(),
                "TODO: replace messagebox by other method", localizedMessage);
    }

    public void clearErrorMessage() {
    }


    public void doSaveAs() {
        MessageDialog.openError(getSite().getShell(), "save", "not implemented yet");
    }

    public boolean isSaveAsAllowed() {
        return false;
    }

    /**
     * @see org.eclipse.ui.part.EditorPart#isDirty()
     */
    public boolean isDirty() {
        return mediator.isDirty();
    }

    public void propertyChanged(PropertyChangeNameEvent<Boolean> propertyChangeNameEvent) {
        // Compares the old and new values so that setting the flag to its current value does not
        // refresh the dirty indicator.
        if (propertyChangeNameEvent.getOldValue().booleanValue() != propertyChangeNameEvent
                .getNewValue().booleanValue()) {
            this.editorDirtyStateChanged();
        }
    }

    /**
     * Add a selection listener
     */
    public void addSelectionChangedListener(ISelectionChangedListener listener) {
        fSelectionChangedListeners.add(listener);
    }

    /**
     * Remove a selection listener
     */
    public void removeSelectionChangedListener(ISelectionChangedListener listener) {

        fSelectionChangedListeners.remove(listener);
    }

    /**
     * Notifies all listers that the selection has changed.
     */
    protected void fireSelectionChanged(final SelectionChangedEvent event) {
        // getListeners returns a snapshot array, so a listener may add or remove listeners during
        // notification without disturbing this loop.
        Object[] listeners = fSelectionChangedListeners.getListeners();
        for (int i = 0; i < listeners.length; ++i) {
            final ISelectionChangedListener l = (ISelectionChangedListener) listeners[i];
            // SafeRunnable catches and reports an exception thrown by one listener, so the
            // remaining listeners are still notified.
            SafeRunnable.run(new SafeRunnable() {

                /**
                 * @see org.eclipse.core.runtime.ISafeRunnable#run()
                 */
                public void run() {
                    l.selectionChanged(event);
                }
            });
        }
    }

    /**
     * Notifies all listeners that the given selection has been set.
     * 
     * @param selection
     *            the new selection
     */
    public void setSelection(ISelection selection) {
        LOGGER.debug("selection=" + selection);
        fireSelectionChanged(new SelectionChangedEvent(this, selection));
    }

    public Shell getShell() {
        return this.getSite().getShell();
    }
}
