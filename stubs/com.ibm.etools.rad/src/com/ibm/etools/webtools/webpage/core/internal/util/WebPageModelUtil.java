/*
 * Stand-in for RAD's web page wizard core (com.ibm.etools.webtools.webpage.core): finds the web page model that a
 * contributed model is nested in.
 */
package com.ibm.etools.webtools.webpage.core.internal.util;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.etools.webtools.webpage.core.internal.model.WebPageCreationDataModelProvider;

public final class WebPageModelUtil {

	private WebPageModelUtil() {
	}

	public static IDataModel getBasePageModel(IDataModel model) {
		if (model.isBaseProperty(WebPageCreationDataModelProvider.TEMPLATE)) {
			return model;
		}
		for (Object nesting : model.getNestingModels()) {
			IDataModel pageModel = getBasePageModel((IDataModel) nesting);
			if (pageModel != null) {
				return pageModel;
			}
		}
		return null;
	}
}
