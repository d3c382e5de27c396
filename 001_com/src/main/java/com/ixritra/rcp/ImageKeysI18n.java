/*
 * Binds each extensionless ImageKeys key to a real image file chosen by the locale's language:
 * Dutch artwork for Dutch, and the default files marked as English otherwise. The caller owns the
 * ImageRegistry and passes the locale in. Only descriptors are stored, and the registry creates
 * the image when a key is first fetched from it. This must run on a registry before anything
 * fetches these keys from it, because until then the keys have no entry.
 */
package com.ixritra.rcp;

import java.util.Locale;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Adds locale specific images to the image registry.
 */
public class ImageKeysI18n {
	
	// icons for default locale (i.e. English)
	private static final String ADD_EXISTING_RISK_DEFAULT 			= "src/icons/add/add_existing_risk.gif";
	private static final String ADD_EXISTING_CAUSE_DEFAULT 			= "src/icons/add/add_existing_cause.gif";
	private static final String ADD_EXISTING_EFFECT_DEFAULT 		= "src/icons/add/add_existing_effect.gif";
	private static final String ADD_EXISTING_RESPONSE_DEFAULT		= "src/icons/add/add_existing_response.gif";
	private static final String ADD_EXISTING_TASK_DEFAULT 			= "src/icons/add/add_existing_task.gif";

	// icons for Dutch locale
	private static final String ADD_EXISTING_RISK_NL 				= "src/icons/add/add_existing_risk_nl.gif";
	private static final String ADD_EXISTING_CAUSE_NL 				= "src/icons/add/add_existing_cause_nl.gif";
	private static final String ADD_EXISTING_EFFECT_NL 				= "src/icons/add/add_existing_effect_nl.gif";
	private static final String ADD_EXISTING_RESPONSE_NL			= "src/icons/add/add_existing_response_nl.gif";
	private static final String ADD_EXISTING_TASK_NL 				= "src/icons/add/add_existing_task_nl.gif";
	
	// icons for default locale (i.e. English)
	private static final String EDIT_RISK_DEFAULT 					= "src/icons/edit/edit_risk.gif";
	private static final String EDIT_CAUSE_DEFAULT				 	= "src/icons/edit/edit_cause.gif";
	private static final String EDIT_EFFECT_DEFAULT		 			= "src/icons/edit/edit_effect.gif";
	private static final String EDIT_RESPONSE_DEFAULT				= "src/icons/edit/edit_response.gif";
	private static final String EDIT_TASK_DEFAULT		 			= "src/icons/edit/edit_task.gif";

	// icons for Dutch locale
	private static final String EDIT_RISK_NL 						= "src/icons/edit/edit_risk_nl.gif";
	private static final String EDIT_CAUSE_NL 						= "src/icons/edit/edit_cause_nl.gif";
	private static final String EDIT_EFFECT_NL 						= "src/icons/edit/edit_effect_nl.gif";
	private static final String EDIT_RESPONSE_NL 					= "src/icons/edit/edit_response_nl.gif";
	private static final String EDIT_TASK_NL 						= "src/icons/edit/edit_task_nl.gif";
	

	
	//buy now menu
	public static final String BUYNOW_ACTION_IMAGE_DEFAULT 					= "src/icons/action/BuyNow.gif";
	public static final String BUYNOW_ACTION_IMAGE_DISABLED_DEFAULT 			= "src/icons/action/BuyNow_disabled.gif";
	public static final String BUYNOW_ACTION_IMAGE_HOVER_DEFAULT 				= "src/icons/action/BuyNow_hot.gif";
	public static final String BUYNOW_ACTION_IMAGE_NL 					= "src/icons/action/BuyNow_nl.gif";
	public static final String BUYNOW_ACTION_IMAGE_DISABLED_NL 			= "src/icons/action/BuyNow_disabled_nl.gif";
	public static final String BUYNOW_ACTION_IMAGE_HOVER_NL 				= "src/icons/action/BuyNow_hot_nl.gif";
	
	/**
	 * Adds locale specific images or defaults 
	 */
	public static void addLocaleSpecificImages(ImageRegistry imageRegistry,
			Locale currentLocale) {
		// getLanguage gives only the language part, so a regional locale such as nl_BE also takes
		// the Dutch branch, while any other language, e.g. de, falls to the defaults. A null
		// locale throws here before anything is registered.
		String language = currentLocale.getLanguage();
		if ("nl".equals(language)) {
			// Each put stores a descriptor for a file in the com.ixritra.rcp bundle under the
			// ImageKeys key. That id must match the bundle's symbolic name, and
			// imageDescriptorFromPlugin returns null when the file isn't found there.
			imageRegistry.put(ImageKeys.ADD_EXISTING_RISK,	
				AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
					ADD_EXISTING_RISK_NL));
			imageRegistry.put(ImageKeys.ADD_EXISTING_CAUSE,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						ADD_EXISTING_CAUSE_NL));
			imageRegistry.put(ImageKeys.ADD_EXISTING_EFFECT,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						ADD_EXISTING_EFFECT_NL));
			imageRegistry.put(ImageKeys.ADD_EXISTING_RESPONSE,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						ADD_EXISTING_RESPONSE_NL));
			imageRegistry.put(ImageKeys.ADD_EXISTING_TASK,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						ADD_EXISTING_TASK_NL));
			
			// Edit keys follow the same pattern, e.g. EDIT_RISK gets edit_risk_nl.gif.
			imageRegistry.put(ImageKeys.EDIT_RISK,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						EDIT_RISK_NL));
			imageRegistry.put(ImageKeys.EDIT_CAUSE,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						EDIT_CAUSE_NL));
			imageRegistry.put(ImageKeys.EDIT_EFFECT,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						EDIT_EFFECT_NL));
			imageRegistry.put(ImageKeys.EDIT_RESPONSE,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						EDIT_RESPONSE_NL));
			imageRegistry.put(ImageKeys.EDIT_TASK,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						EDIT_TASK_NL));
						
			// The three buy-now states are bound separately, so enabled, disabled and hover images
			// switch language together only if all three lines stay in step.
			imageRegistry.put(ImageKeys.BUYNOW_ACTION_IMAGE,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						BUYNOW_ACTION_IMAGE_NL));
			imageRegistry.put(ImageKeys.BUYNOW_ACTION_IMAGE_DISABLED,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						BUYNOW_ACTION_IMAGE_DISABLED_NL));
			imageRegistry.put(ImageKeys.BUYNOW_ACTION_IMAGE_HOVER,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						BUYNOW_ACTION_IMAGE_HOVER_NL));
		} else {
			// This branch registers the same 13 keys as the Dutch branch. A key added to one
			// branch must be added to the other, or this method leaves it unregistered for the
			// other languages.
			imageRegistry.put(ImageKeys.ADD_EXISTING_RISK,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						ADD_EXISTING_RISK_DEFAULT));
			imageRegistry.put(ImageKeys.ADD_EXISTING_CAUSE,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						ADD_EXISTING_CAUSE_DEFAULT));
			imageRegistry.put(ImageKeys.ADD_EXISTING_EFFECT,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						ADD_EXISTING_EFFECT_DEFAULT));
			imageRegistry.put(ImageKeys.ADD_EXISTING_RESPONSE,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						ADD_EXISTING_RESPONSE_DEFAULT));
			imageRegistry.put(ImageKeys.ADD_EXISTING_TASK,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						ADD_EXISTING_TASK_DEFAULT));
			
			imageRegistry.put(ImageKeys.EDIT_RISK,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						EDIT_RISK_DEFAULT));
			imageRegistry.put(ImageKeys.EDIT_CAUSE,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						EDIT_CAUSE_DEFAULT));
			imageRegistry.put(ImageKeys.EDIT_EFFECT,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						EDIT_EFFECT_DEFAULT));
			imageRegistry.put(ImageKeys.EDIT_RESPONSE,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						EDIT_RESPONSE_DEFAULT));
			imageRegistry.put(ImageKeys.EDIT_TASK,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						EDIT_TASK_DEFAULT));

			// Default buy-now files: BuyNow.gif, BuyNow_disabled.gif and BuyNow_hot.gif.
			imageRegistry.put(ImageKeys.BUYNOW_ACTION_IMAGE,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						BUYNOW_ACTION_IMAGE_DEFAULT));
			imageRegistry.put(ImageKeys.BUYNOW_ACTION_IMAGE_DISABLED,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						BUYNOW_ACTION_IMAGE_DISABLED_DEFAULT));
			imageRegistry.put(ImageKeys.BUYNOW_ACTION_IMAGE_HOVER,	
					AbstractUIPlugin.imageDescriptorFromPlugin("com.ixritra.rcp", 
						BUYNOW_ACTION_IMAGE_HOVER_DEFAULT));
		}
	}

}
