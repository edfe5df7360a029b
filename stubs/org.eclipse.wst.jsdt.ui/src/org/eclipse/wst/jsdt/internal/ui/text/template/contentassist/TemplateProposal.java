/*
 * Stand-in for JSDT UI (org.eclipse.wst.jsdt.ui): a template completion proposal; JFace's TemplateProposal
 * evaluates the template in its context and replaces the region with it when applied.
 */
package org.eclipse.wst.jsdt.internal.ui.text.template.contentassist;

import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.swt.graphics.Image;

public class TemplateProposal extends org.eclipse.jface.text.templates.TemplateProposal {

	public TemplateProposal(Template template, TemplateContext context, IRegion region, Image image) {
		super(template, context, region, image);
	}
}
