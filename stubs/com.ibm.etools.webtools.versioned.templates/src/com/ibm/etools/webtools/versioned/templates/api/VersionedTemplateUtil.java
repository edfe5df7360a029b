/*
 * Stand-in for RAD's versioned templates (com.ibm.etools.webtools.versioned.templates): one template store for the
 * template files contributed on the versionedTemplates extension point, with its preference store, and the
 * templates of a context type and API version that a contribution's enabler offers for a project and document.
 */
package com.ibm.etools.webtools.versioned.templates.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.persistence.TemplatePersistenceData;
import org.eclipse.jface.text.templates.persistence.TemplateReaderWriter;
import org.eclipse.jface.text.templates.persistence.TemplateStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class VersionedTemplateUtil {

	private static final String PLUGIN_ID = "com.ibm.etools.webtools.versioned.templates"; //$NON-NLS-1$

	private static final String EXTENSION_POINT = PLUGIN_ID + ".versionedTemplates"; //$NON-NLS-1$

	/** The contribution of each contributed template, by template id. */
	private static final Map<String, IConfigurationElement> contributions = new HashMap<String, IConfigurationElement>();

	private static IPreferenceStore preferenceStore;

	private static TemplateStore templateStore;

	private VersionedTemplateUtil() {
	}

	public static synchronized IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null) {
			preferenceStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID);
		}
		return preferenceStore;
	}

	public static synchronized TemplateStore getTemplateStore() {
		if (templateStore == null) {
			templateStore = new TemplateStore(getPreferenceStore(), PLUGIN_ID + ".templates") { //$NON-NLS-1$
				@Override
				protected void loadContributedTemplates() throws IOException {
					for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT)) {
						try (InputStream in = Platform.getBundle(element.getContributor().getName()).getEntry(element.getAttribute("file")).openStream()) { //$NON-NLS-1$
							for (TemplatePersistenceData data : new TemplateReaderWriter().read(in, null)) {
								contributions.put(data.getId(), element);
								internalAdd(data);
							}
						}
					}
				}
			};
			try {
				templateStore.load();
			} catch (IOException e) {
				Platform.getLog(VersionedTemplateUtil.class).error(e.getMessage(), e);
			}
		}
		return templateStore;
	}

	/**
	 * The enabled templates of the contributions for the context type and API version whose enabler offers them for
	 * the project and document.
	 */
	public static Template[] getTemplates(String contextTypeId, String version, IProject project, IDocument document) {
		List<Template> templates = new ArrayList<Template>();
		Map<IConfigurationElement, Boolean> enabled = new HashMap<IConfigurationElement, Boolean>();
		for (TemplatePersistenceData data : getTemplateStore().getTemplateData(false)) {
			IConfigurationElement element = contributions.get(data.getId());
			if (data.isEnabled() && element != null && contextTypeId.equals(element.getAttribute("contextTypeId")) //$NON-NLS-1$
					&& version.equals(element.getAttribute("version")) //$NON-NLS-1$
					&& enabled.computeIfAbsent(element, e -> isEnabled(e, project, document)).booleanValue()) {
				templates.add(data.getTemplate());
			}
		}
		return templates.toArray(new Template[templates.size()]);
	}

	private static boolean isEnabled(IConfigurationElement element, IProject project, IDocument document) {
		if (element.getAttribute("enabler") == null) { //$NON-NLS-1$
			return true;
		}
		try {
			return ((IVersionedTemplateEnabler) element.createExecutableExtension("enabler")).isEnabled(project, document); //$NON-NLS-1$
		} catch (CoreException e) {
			Platform.getLog(VersionedTemplateUtil.class).log(e.getStatus());
			return false;
		}
	}
}
