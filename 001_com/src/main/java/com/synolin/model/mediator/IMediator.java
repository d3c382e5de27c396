/*
 * Declares a dirty flag that listeners, registered by property name, can observe as Boolean
 * changes.
 */
package com.synolin.model.mediator;

import com.meltafen.observer.PropertyChangeName;

public interface IMediator extends PropertyChangeName<Boolean> {
	public void setDirty(boolean isDirty);
	public boolean isDirty();
}
