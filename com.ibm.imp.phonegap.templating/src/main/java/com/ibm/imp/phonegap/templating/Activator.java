/*
 * Bundle activator that keeps its running instance in a static field from start until stop, so
 * getDefault gives null outside that span, and names the template context type id for its
 * templating base class.
 */
package com.ibm.imp.phonegap.templating;

import com.ibm.imp.templating.core.AbstractTemplateActivator;

import org.osgi.framework.BundleContext;

public class Activator extends AbstractTemplateActivator {

    public static final String PLUGIN_ID = "com.ibm.imp.phonegap.templating"; //$NON-NLS-1$

    private static final String CONTEXT_TYPE_ID = "phonegap_js"; //$NON-NLS-1$

    private static Activator plugin;

    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Set only after super.start returns, so a start that throws leaves getDefault null.
        plugin = this;
    }

    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }

    public static Activator getDefault() {
        return plugin;
    }

    @Override
    protected String getContextTypeId() {
        return CONTEXT_TYPE_ID;
    }
}
