package com.meltafen.richwidget.converter;

import com.meltafen.richwidget.ConversionException;
import com.meltafen.richwidget.ErrorMessage;

import java.util.Set;

/**
 * A converter used to co-relate internal datatype to RichWidget display datatype and vice-versa
 * For exmaple, internal DateTime object to the carefully defined and formatted multiple-text element of the
 * datetime edit box on the UI
 * 
 * Same converters can be used for different UI controls - ex : currencyfield can be text or dropdown. This is made possible
 * by the implementation of the {@link Converter} 
 * 
 *
 * @param <T>
 */
public interface Converter<T> {

	/**
	 * Converts displayed data to internal data. Based on the implementation, any of the sub method of the implementation seems
	 * apppropriate 
	 * @param rawValue
	 * @return
	 * @throws ConversionException
	 */
	public T parse(String rawValue, Set<ErrorMessage> errorSet) throws ConversionException;
}
