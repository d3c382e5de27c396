package com.ixritra.application.ui.rcp;

import com.meltafen.richwidget.DisplayError;

/**
 * IxriTra window. Interface for controllers implementing the DisplayError interface.
 */
public interface IIxriTraWindow extends DisplayError{

}
