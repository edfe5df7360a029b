package com.ibm.imp.tests;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.Platform;
import org.junit.Test;
import org.osgi.framework.Bundle;

public class BundlesTest {

	/** The project's bundles and their stand-ins, as the product installs them. */
	static final String[] BUNDLES = { "com.ibm.imp.phonegap.templating", "com.ibm.imp.templating.core", "com.ibm.imp.tools.server", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"com.ibm.puremeap.ant", "org.eclipse.wst.jsdt.core", "org.eclipse.wst.jsdt.ui", "com.ibm.etools.webtools.versioned.templates", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"com.ibm.imp.worklight.core", "org.eclipse.wst.common.modulecore", "com.ibm.etools.rad", "com.worklight.studio.plugin", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"org.eclipse.wst.web", "com.ibm.imp.worklight.dojo.core", "com.ibm.imp.worklight.dojo.ui", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"com.ibm.imp.worklight.ui" }; //$NON-NLS-1$

	@Test
	public void projectBundlesResolve() {
		for (String id : BUNDLES) {
			Bundle bundle = Platform.getBundle(id);
			// null means the bundle is not installed at all.
			assertNotNull(id, bundle);
			// Each bundle state is a single bit, so the mask accepts RESOLVED, STARTING or ACTIVE.
			// An INSTALLED bundle has unresolved dependencies and fails.
			assertTrue(id + " is not resolved", (bundle.getState() & (Bundle.RESOLVED | Bundle.STARTING | Bundle.ACTIVE)) != 0); //$NON-NLS-1$
		}
	}
}
