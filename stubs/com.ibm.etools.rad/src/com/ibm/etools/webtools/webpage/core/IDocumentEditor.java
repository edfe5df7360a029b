/*
 * Stand-in for RAD's web page wizard core (com.ibm.etools.webtools.webpage.core): a contribution to the
 * documentEditors extension point; it edits a new web page made from a model it should run for.
 */
package com.ibm.etools.webtools.webpage.core;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

public interface IDocumentEditor {

	boolean shouldRun(IDataModel model);

	boolean editDocument(HTMLEditDomain domain);
}
