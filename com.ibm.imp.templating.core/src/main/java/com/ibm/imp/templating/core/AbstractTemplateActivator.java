/*
 * Plug-in activator base that lazily builds a context type registry holding the one context type
 * named by the subclass. It hands out the template and preference stores from
 * VersionedTemplateUtil in place of the plug-in's own stores. Subclasses supply only the context
 * type id.
 */
package com.ibm.imp.templating.core;

import com.ibm.etools.webtools.versioned.templates.api.VersionedTemplateUtil;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.templates.ContextTypeRegistry;
import org.eclipse.jface.text.templates.persistence.TemplateStore;
import org.eclipse.ui.editors.text.templates.ContributionContextTypeRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public abstract class AbstractTemplateActivator extends AbstractUIPlugin {


	private ContextTypeRegistry contextTypeRegistry;

    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    public void stop(BundleContext context) throws Exception {
        super.stop(context);
    }

    
   public ContextTypeRegistry getTemplateContextRegistry() {
          
        // The registry is built on the first call and cached, so later calls return the same
        // instance with the same context type.
        if (contextTypeRegistry == null) {
            ContributionContextTypeRegistry registry = new ContributionContextTypeRegistry();

			registry.addContextType(getContextTypeId());
            contextTypeRegistry= registry;
        }

        return contextTypeRegistry;
    }
    
    protected abstract String getContextTypeId();
    
	public TemplateStore getTemplateStore() {
		return VersionedTemplateUtil.getTemplateStore();
	}
	
	public IPreferenceStore getPreferenceStore() {
		return VersionedTemplateUtil.getPreferenceStore();
	}
}
