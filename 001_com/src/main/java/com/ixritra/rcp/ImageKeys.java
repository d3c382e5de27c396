/*
 * Holds string constants naming the plugin's images, grouped as action buttons, report actions,
 * editor icons, logo pieces, table decorations and language-dependent buttons. Most values are
 * complete paths relative to the bundle root, so the src/icons tree has to be packaged with the
 * bundle for them to resolve. The extensionless values get an image only after ImageKeysI18n has
 * registered them, so that must happen before any widget asks for them. These are public static
 * final String literals, so their values are compiled into every class that reads them, and
 * changing one means rebuilding those classes too.
 */
package com.ixritra.rcp;

/**
 * Image keys. Values with a ".gif" extension are file paths inside the com.ixritra.rcp
 * bundle, in the form ImageKeysI18n passes to AbstractUIPlugin.imageDescriptorFromPlugin. Values
 * without an extension are registry keys only. ImageKeysI18n puts a per-language file under each
 * of them, so they have no image until addLocaleSpecificImages has run on the registry. Each
 * action image comes in three variants that share one base name: plain, "_disabled", and "_hot"
 * for hover.
 */
public class ImageKeys {
	
	/**
	 * Standard icons
	 */
	public static final String PROJECTNEW_ACTION_IMAGE 			= "src/icons/action/ProjectNew.gif";
	/**
	 * Each action in this block, up to About, has a matching _DISABLED and _HOVER constant at the
	 * same position further down, so adding an action means adding three lines.
	 */
	public static final String SEPARATOR_ACTION_IMAGE 			= "src/icons/action/Separator.gif";
	public static final String SAVE_ACTION_IMAGE 				= "src/icons/action/Save.gif";
	public static final String PERSONS_ACTION_IMAGE 			= "src/icons/action/Persons.gif";
	public static final String ORGANISATIONS_ACTION_IMAGE 		= "src/icons/action/Organisations.gif";
	public static final String PROJECTS_ACTION_IMAGE 			= "src/icons/action/Projects.gif";
	public static final String PROJECTPROPERTIES_ACTION_IMAGE 	= "src/icons/action/ProjectProperties.gif";
	public static final String QUIT_ACTION_IMAGE 				= "src/icons/action/Quit.gif";
	public static final String OPENRISKPERSPECTIVE_ACTION_IMAGE 		= "src/icons/action/OpenRiskPerspective.gif";
	public static final String OPENEFFECTPERSPECTIVE_ACTION_IMAGE 		= "src/icons/action/OpenEffectPerspective.gif";
	public static final String OPENCAUSEPERSPECTIVE_ACTION_IMAGE 		= "src/icons/action/OpenCausePerspective.gif";
	public static final String OPENSOLUTIONPERSPECTIVE_ACTION_IMAGE 	= "src/icons/action/OpenSolutionPerspective.gif";
	public static final String OPENACTIONPERSPECTIVE_ACTION_IMAGE 		= "src/icons/action/OpenActionPerspective.gif";
	public static final String OPENREPORTPERSPECTIVE_ACTION_IMAGE 		= "src/icons/action/OpenReportPerspective.gif";
	public static final String RESET_PERSPECTIVE_ACTION_IMAGE 	= "src/icons/action/Reset_Perspective.gif";
	public static final String HELP_CONTENTS_ACTION_IMAGE 		= "src/icons/action/Help_Contents.gif";
	public static final String REGISTERLICENSE_ACTION_IMAGE 	= "src/icons/action/RegisterLicense.gif";
	public static final String ABOUT_ACTION_IMAGE 				= "src/icons/action/About.gif";
	/**
	 * Has no extension, so this is only a registry key: ImageKeysI18n binds it to BuyNow.gif, or
	 * to BuyNow_nl.gif when the language is Dutch. Reading it as a file path, or before that call,
	 * finds no image.
	 */
	public static final String BUYNOW_ACTION_IMAGE				= "src/icons/action/BuyNow";

	/**
	 * Disabled variants come in the same order as the plain block; each path is the plain path
	 * with _disabled before the extension, e.g. Save.gif becomes Save_disabled.gif.
	 */
	public static final String PROJECTNEW_ACTION_IMAGE_DISABLED 			= "src/icons/action/ProjectNew_disabled.gif";
	public static final String SEPARATOR_ACTION_IMAGE_DISABLED 				= "src/icons/action/Separator_disabled.gif";
	public static final String SAVE_ACTION_IMAGE_DISABLED 					= "src/icons/action/Save_disabled.gif";
	public static final String PERSONS_ACTION_IMAGE_DISABLED 				= "src/icons/action/Persons_disabled.gif";
	public static final String ORGANISATIONS_ACTION_IMAGE_DISABLED 			= "src/icons/action/Organisations_disabled.gif";
	public static final String PROJECTS_ACTION_IMAGE_DISABLED 				= "src/icons/action/Projects_disabled.gif";
	public static final String PROJECTPROPERTIES_ACTION_IMAGE_DISABLED 		= "src/icons/action/ProjectProperties_disabled.gif";
	public static final String QUIT_ACTION_IMAGE_DISABLED 					= "src/icons/action/Quit_disabled.gif";
	public static final String OPENRISKPERSPECTIVE_ACTION_IMAGE_DISABLED 		= "src/icons/action/OpenRiskPerspective_disabled.gif";
	public static final String OPENEFFECTPERSPECTIVE_ACTION_IMAGE_DISABLED 		= "src/icons/action/OpenEffectPerspective_disabled.gif";
	public static final String OPENCAUSEPERSPECTIVE_ACTION_IMAGE_DISABLED 		= "src/icons/action/OpenCausePerspective_disabled.gif";
	public static final String OPENSOLUTIONPERSPECTIVE_ACTION_IMAGE_DISABLED 	= "src/icons/action/OpenSolutionPerspective_disabled.gif";
	public static final String OPENACTIONPERSPECTIVE_ACTION_IMAGE_DISABLED 		= "src/icons/action/OpenActionPerspective_disabled.gif";
	public static final String OPENREPORTPERSPECTIVE_ACTION_IMAGE_DISABLED 		= "src/icons/action/OpenReportPerspective_disabled.gif";
	public static final String RESET_PERSPECTIVE_ACTION_IMAGE_DISABLED 	= "src/icons/action/Reset_Perspective_disabled.gif";
	public static final String HELP_CONTENTS_ACTION_IMAGE_DISABLED 		= "src/icons/action/Help_Contents_disabled.gif";
	public static final String REGISTERLICENSE_ACTION_IMAGE_DISABLED 	= "src/icons/action/RegisterLicense_disabled.gif";
	public static final String ABOUT_ACTION_IMAGE_DISABLED 				= "src/icons/action/About_disabled.gif";
	/**
	 * A registry key as well; in the files bound to it the language suffix follows the variant
	 * suffix, giving BuyNow_disabled.gif for the default and BuyNow_disabled_nl.gif for Dutch.
	 */
	public static final String BUYNOW_ACTION_IMAGE_DISABLED				= "src/icons/action/BuyNow_disabled";

	/**
	 * Hover variants use the _hot suffix, e.g. Quit.gif becomes Quit_hot.gif.
	 */
	public static final String PROJECTNEW_ACTION_IMAGE_HOVER 			= "src/icons/action/ProjectNew_hot.gif";
	public static final String SEPARATOR_ACTION_IMAGE_HOVER 			= "src/icons/action/Separator_hot.gif";
	public static final String SAVE_ACTION_IMAGE_HOVER 					= "src/icons/action/Save_hot.gif";
	public static final String PERSONS_ACTION_IMAGE_HOVER 				= "src/icons/action/Persons_hot.gif";
	public static final String ORGANISATIONS_ACTION_IMAGE_HOVER 		= "src/icons/action/Organisations_hot.gif";
	public static final String PROJECTS_ACTION_IMAGE_HOVER 				= "src/icons/action/Projects_hot.gif";
	public static final String PROJECTPROPERTIES_ACTION_IMAGE_HOVER 	= "src/icons/action/ProjectProperties_hot.gif";
	public static final String QUIT_ACTION_IMAGE_HOVER 					= "src/icons/action/Quit_hot.gif";
	public static final String OPENRISKPERSPECTIVE_ACTION_IMAGE_HOVER 		= "src/icons/action/OpenRiskPerspective_hot.gif";
	public static final String OPENEFFECTPERSPECTIVE_ACTION_IMAGE_HOVER 	= "src/icons/action/OpenEffectPerspective_hot.gif";
	public static final String OPENCAUSEPERSPECTIVE_ACTION_IMAGE_HOVER 		= "src/icons/action/OpenCausePerspective_hot.gif";
	public static final String OPENSOLUTIONPERSPECTIVE_ACTION_IMAGE_HOVER 	= "src/icons/action/OpenSolutionPerspective_hot.gif";
	public static final String OPENACTIONPERSPECTIVE_ACTION_IMAGE_HOVER 	= "src/icons/action/OpenActionPerspective_hot.gif";
	public static final String OPENREPORTPERSPECTIVE_ACTION_IMAGE_HOVER 	= "src/icons/action/OpenReportPerspective_hot.gif";
	public static final String RESET_PERSPECTIVE_ACTION_IMAGE_HOVER 	= "src/icons/action/Reset_Perspective_hot.gif";
	public static final String HELP_CONTENTS_ACTION_IMAGE_HOVER 		= "src/icons/action/Help_Contents_hot.gif";
	public static final String REGISTERLICENSE_ACTION_IMAGE_HOVER 		= "src/icons/action/RegisterLicense_hot.gif";
	public static final String ABOUT_ACTION_IMAGE_HOVER 				= "src/icons/action/About_hot.gif";
	/**
	 * Key that ImageKeysI18n binds to BuyNow_hot.gif or BuyNow_hot_nl.gif.
	 */
	public static final String BUYNOW_ACTION_IMAGE_HOVER				= "src/icons/action/BuyNow_hot";

	/**
	 * Report icons
	 */
	public static final String REPORT_RISKOVERVIEW_ACTION_IMAGE 			= "src/icons/action/report/RiskOverview.gif";
	/**
	 * Report actions sit one folder deeper, under action/report, but keep the same plain,
	 * _disabled and _hot triple.
	 */
	public static final String REPORT_TASKLIST_ACTION_IMAGE 				= "src/icons/action/report/TaskList.gif";
	public static final String REPORT_RESPONSELIST_ACTION_IMAGE 			= "src/icons/action/report/ResponseList.gif";
	public static final String REPORT_RISKOVERVIEW_ACTION_IMAGE_DISABLED 	= "src/icons/action/report/RiskOverview_disabled.gif";
	public static final String REPORT_TASKLIST_ACTION_IMAGE_DISABLED 		= "src/icons/action/report/TaskList_disabled.gif";
	public static final String REPORT_RESPONSELIST_ACTION_IMAGE_DISABLED 	= "src/icons/action/report/ResponseList_disabled.gif";
	public static final String REPORT_RISKOVERVIEW_ACTION_IMAGE_HOVER 		= "src/icons/action/report/RiskOverview_hot.gif";
	public static final String REPORT_TASKLIST_ACTION_IMAGE_HOVER 			= "src/icons/action/report/TaskList_hot.gif";
	public static final String REPORT_RESPONSELIST_ACTION_IMAGE_HOVER 		= "src/icons/action/report/ResponseList_hot.gif";

	/**
	 * Editor icons
	 */
	public static final String RISK_IMAGE 				= "src/icons/editor/risk.gif";
	/**
	 * Editor icons share file names with the logo parts below (risk.gif, action.gif and so on),
	 * and only the folder tells them apart, so moving one folder's files into the other would
	 * clash.
	 */
	public static final String ACTION_IMAGE				= "src/icons/editor/action.gif";
	public static final String EFFECT_IMAGE 			= "src/icons/editor/effect.gif";
	public static final String SOLUTION_IMAGE 			= "src/icons/editor/solution.gif";
	public static final String CAUSE_IMAGE 				= "src/icons/editor/cause.gif";
	
	/**
	 * Logo part images
	 */
	public static final String RISK_IMAGE_LOGOPART = "src/icons/logo/risk.gif";
	/**
	 * Logo parts have a single file each, with no disabled or hover form.
	 */
	public static final String ACTION_IMAGE_LOGOPART = "src/icons/logo/action.gif";
	public static final String EFFECT_IMAGE_LOGOPART = "src/icons/logo/effect.gif";
	public static final String SOLUTION_IMAGE_LOGOPART = "src/icons/logo/solution.gif";
	public static final String CAUSE_IMAGE_LOGOPART = "src/icons/logo/cause.gif";

	/**
	 * Logo 3 part images
	 */
	public static final String RISK_IMAGE_LOGO3_PART_DEFAULT 			= "src/icons/logo/logo3/en/risk_en_default.gif";
	/**
	 * Each logo3 element has a default form and a selected form, and the language is fixed in the
	 * path itself (en here, nl below). ImageKeysI18n does not handle these constants, so code that
	 * reads them must pick the en or nl constant itself.
	 */
	public static final String ACTION_IMAGE_LOGO3_PART_DEFAULT 			= "src/icons/logo/logo3/en/action_en_default.gif";
	public static final String EFFECT_IMAGE_LOGO3_PART_DEFAULT 			= "src/icons/logo/logo3/en/effect_en_default.gif";
	public static final String SOLUTION_IMAGE_LOGO3_PART_DEFAULT 		= "src/icons/logo/logo3/en/solution_en_default.gif";
	public static final String CAUSE_IMAGE_LOGO3_PART_DEFAULT 			= "src/icons/logo/logo3/en/cause_en_default.gif";
	public static final String RISK_IMAGE_LOGO3_PART_SELECTED 			= "src/icons/logo/logo3/en/risk_en_selected.gif";
	public static final String ACTION_IMAGE_LOGO3_PART_SELECTED 			= "src/icons/logo/logo3/en/action_en_selected.gif";
	public static final String EFFECT_IMAGE_LOGO3_PART_SELECTED 			= "src/icons/logo/logo3/en/effect_en_selected.gif";
	public static final String SOLUTION_IMAGE_LOGO3_PART_SELECTED 		= "src/icons/logo/logo3/en/solution_en_selected.gif";
	public static final String CAUSE_IMAGE_LOGO3_PART_SELECTED 			= "src/icons/logo/logo3/en/cause_en_selected.gif";
	/**
	 * Dutch counterparts of the block above: the en folder and the _en infix both become nl, e.g.
	 * logo3/en/risk_en_default.gif becomes logo3/nl/risk_nl_default.gif.
	 */
	public static final String RISK_IMAGE_LOGO3_NL_PART_DEFAULT 		= "src/icons/logo/logo3/nl/risk_nl_default.gif";
	public static final String ACTION_IMAGE_LOGO3_NL_PART_DEFAULT 		= "src/icons/logo/logo3/nl/action_nl_default.gif";
	public static final String EFFECT_IMAGE_LOGO3_NL_PART_DEFAULT 		= "src/icons/logo/logo3/nl/effect_nl_default.gif";
	public static final String SOLUTION_IMAGE_LOGO3_NL_PART_DEFAULT 	= "src/icons/logo/logo3/nl/solution_nl_default.gif";
	public static final String CAUSE_IMAGE_LOGO3_NL_PART_DEFAULT 		= "src/icons/logo/logo3/nl/cause_nl_default.gif";
	public static final String RISK_IMAGE_LOGO3_NL_PART_SELECTED 		= "src/icons/logo/logo3/nl/risk_nl_selected.gif";
	public static final String ACTION_IMAGE_LOGO3_NL_PART_SELECTED 		= "src/icons/logo/logo3/nl/action_nl_selected.gif";
	public static final String EFFECT_IMAGE_LOGO3_NL_PART_SELECTED 		= "src/icons/logo/logo3/nl/effect_nl_selected.gif";
	public static final String SOLUTION_IMAGE_LOGO3_NL_PART_SELECTED 	= "src/icons/logo/logo3/nl/solution_nl_selected.gif";
	public static final String CAUSE_IMAGE_LOGO3_NL_PART_SELECTED 		= "src/icons/logo/logo3/nl/cause_nl_selected.gif";
	
	/**
	 * The colour pieces and the text piece of logo3 sit directly in the logo3 folder and have no
	 * language or state variant.
	 */
	public static final String BLUE_IMAGE_LOGO3_PART 			= "src/icons/logo/logo3/blue.gif";
	public static final String GREEN_IMAGE_LOGO3_PART 			= "src/icons/logo/logo3/green.gif";
	public static final String ORANGE_IMAGE_LOGO3_PART 			= "src/icons/logo/logo3/orange.gif";
	public static final String RED_IMAGE_LOGO3_PART 			= "src/icons/logo/logo3/red.gif";
	public static final String YELLOW_IMAGE_LOGO3_PART 			= "src/icons/logo/logo3/yellow.gif";
	
	public static final String TEXT_IMAGE_LOGO3_PART			= "src/icons/logo/logo3/text.gif";
	
	/**
	 * Ixritra logo image
	 */
	public static final String IXRITRA_IMAGE_LOGOPART 	= "src/icons/logo/ixritra.gif";
	
	/**
	 * The delete button has three variants, but its hover file ends in _hover rather than the _hot
	 * used by the action images, so its name can't be built from the action pattern.
	 */
	public static final String DELETE 						= "src/icons/delete.gif";
	public static final String DELETE_DISABLED 				= "src/icons/delete_disabled.gif";
	public static final String DELETE_HOVER					= "src/icons/delete_hover.gif";
	public static final String LOGO							= "src/icons/logo/logo.gif";
	/**
	 * This path is under src/image, not src/icons like the rest.
	 */
	public static final String LOGO_CONCILIO				= "src/image/logo.gif";
	/**
	 * Table decorations: two column separators and the sort arrows, none with a disabled or hover
	 * form.
	 */
	public static final String TABLE_COLUMN_SEPERATOR		= "src/icons/tablecolumn_seperator.gif";
	public static final String TABLE_COLUMN_SEPERATOR2		= "src/icons/tablecolumn_seperator2.gif";
	public static final String TABLE_COLUMN_SORT_UP			= "src/icons/icon_sortup2.gif";
	public static final String TABLE_COLUMN_SORT_DOWN		= "src/icons/icon_sortdown2.gif";
	
	/**
	 * Keys for locale specific images
	 */
	public static final String ADD_EXISTING_RISK 				= "src/icons/add/add_existing_risk";
	public static final String ADD_EXISTING_CAUSE 				= "src/icons/add/add_existing_cause";
	public static final String ADD_EXISTING_EFFECT 				= "src/icons/add/add_existing_effect";
	public static final String ADD_EXISTING_RESPONSE 			= "src/icons/add/add_existing_response";
	public static final String ADD_EXISTING_TASK 				= "src/icons/add/add_existing_task";

	/**
	 * Same scheme as the add keys: EDIT_TASK resolves to edit/edit_task.gif or
	 * edit/edit_task_nl.gif.
	 */
	public static final String EDIT_RISK 						= "src/icons/edit/edit_risk";
	public static final String EDIT_CAUSE 						= "src/icons/edit/edit_cause";
	public static final String EDIT_EFFECT 						= "src/icons/edit/edit_effect";
	public static final String EDIT_RESPONSE 					= "src/icons/edit/edit_response";
	public static final String EDIT_TASK 						= "src/icons/edit/edit_task";
	
	public static final String BACK_IMAGE						= "src/icons/back.gif";
	
	/**
	 * These three edit images carry the .gif extension and are plain paths, so unlike the edit
	 * keys above they are not swapped per language.
	 */
	public static final String EDIT_PROJECT						= "src/icons/edit/edit_project.gif";					
	public static final String EDIT_PERSON						= "src/icons/edit/edit_person.gif";	
	public static final String EDIT_ORGANISATION				= "src/icons/edit/edit_organisation.gif";	
	
	
	
}
