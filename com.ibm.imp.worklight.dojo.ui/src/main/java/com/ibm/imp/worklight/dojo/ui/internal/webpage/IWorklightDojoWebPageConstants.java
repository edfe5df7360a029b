/*
 * Holds the template ID that identifies the mobile Dojo HTML template.
 */
package com.ibm.imp.worklight.dojo.ui.internal.webpage;

public interface IWorklightDojoWebPageConstants {
   

    public static final String MOBILE_HTML_TEMPLATE_ID = "com.ibm.etools.webtools.dojo.ui.MobileHTMLTemplate";

}
