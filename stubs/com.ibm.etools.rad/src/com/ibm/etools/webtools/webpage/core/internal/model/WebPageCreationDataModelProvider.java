/*
 * Stand-in for RAD's web page wizard core (com.ibm.etools.webtools.webpage.core): the data model of a new web page,
 * its folder, file name, file and template. The models of the contributed data model contributors are nested in it,
 * and its default operation creates the page.
 */
package com.ibm.etools.webtools.webpage.core.internal.model;

import java.util.Set;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

import com.ibm.etools.rad.internal.RadUtil;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.webpage.core.IDataModelContributor;
import com.ibm.etools.webtools.webpage.core.internal.operation.WebPageCreationOperation;

public class WebPageCreationDataModelProvider extends AbstractDataModelProvider {

	public static final String FOLDER = "IWebPageCreationDataModelProperties.FOLDER"; //$NON-NLS-1$

	public static final String FILE_NAME = "IWebPageDataModelProperties.FILE_NAME"; //$NON-NLS-1$

	public static final String FILE = "IWebPageCreationDataModelProperties.FILE"; //$NON-NLS-1$

	public static final String TEMPLATE = "IWebPageDataModelProperties.TEMPLATE"; //$NON-NLS-1$

	private static final DataModelPropertyDescriptor[] TEMPLATES = {
			template("com.ibm.etools.webtools.webpage.HTMLTemplate", "HTML"), //$NON-NLS-1$ //$NON-NLS-2$
			template("com.ibm.webtools.jquery.mobileTemplate", "jQuery Mobile"), //$NON-NLS-1$ //$NON-NLS-2$
			template("com.ibm.etools.webtools.dojo.ui.MobileHTMLTemplate", "Dojo Mobile") }; //$NON-NLS-1$ //$NON-NLS-2$

	@Override
	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(FOLDER);
		names.add(FILE_NAME);
		names.add(FILE);
		names.add(TEMPLATE);
		return names;
	}

	@Override
	public void init() {
		super.init();
		for (IDataModelContributor contributor : RadUtil.<IDataModelContributor> createExtensions("dataModelContributors")) { //$NON-NLS-1$
			model.addNestedModel(contributor.getClass().getName(), contributor.getDataModel());
			contributor.init(model);
		}
	}

	@Override
	public Object getDefaultProperty(String propertyName) {
		if (FILE.equals(propertyName)) {
			return ResourcesPlugin.getWorkspace().getRoot().getFolder(new Path(getStringProperty(FOLDER))).getFile(getStringProperty(FILE_NAME));
		} else if (TEMPLATE.equals(propertyName)) {
			return TEMPLATES[0].getPropertyValue();
		}
		return super.getDefaultProperty(propertyName);
	}

	@Override
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		if (TEMPLATE.equals(propertyName)) {
			return TEMPLATES;
		}
		return super.getValidPropertyDescriptors(propertyName);
	}

	@Override
	public IDataModelOperation getDefaultOperation() {
		return new WebPageCreationOperation(model);
	}

	private static DataModelPropertyDescriptor template(final String id, String name) {
		ITemplateDescriptor template = new ITemplateDescriptor() {
			public String getID() {
				return id;
			}
		};
		return new DataModelPropertyDescriptor(template, name);
	}
}
