/*
 * Stand-in for RAD's web page templates (com.ibm.etools.webpage.template): a template a new web page is made from.
 */
package com.ibm.etools.webpage.template.selection.core;

public interface ITemplateDescriptor {

	String getID();
}
