/*
 * Collects template proposals for one completion request. complete scans back from the offset over
 * word characters to find the typed prefix, then builds a context over that range. It keeps each
 * template for the given version that the context can evaluate. Results pile up across complete
 * calls until reset clears them, and getResults reads them.
 */
package com.ibm.imp.templating.core.internal.computers;

import com.ibm.etools.webtools.versioned.templates.api.VersionedTemplateUtil;
import com.ibm.imp.templating.core.TemplateUtil;
import com.ibm.imp.templating.core.internal.contexttypes.IMPJSContextType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.internal.ui.text.template.contentassist.TemplateProposal;

/**
 * Proposes the templates of a context type, for an API version, that match the word before the completion offset.
 */
public class IMPTemplateEngine {

	/**
	 * complete casts this to IMPJSContextType, so any other context type makes complete throw
	 * ClassCastException.
	 */
	private final TemplateContextType contextType;

	private final List<TemplateProposal> results = new ArrayList<TemplateProposal>();

	public IMPTemplateEngine(TemplateContextType contextType) {
		this.contextType = contextType;
	}

	public void reset() {
		results.clear();
	}

	public TemplateProposal[] getResults() {
		// Returns a new array, so later complete or reset calls leave it unchanged.
		return results.toArray(new TemplateProposal[results.size()]);
	}

	public void complete(ITextViewer viewer, int offset, IJavaScriptUnit compilationUnit, String version) {
		IDocument document = viewer.getDocument();
		int start = offset;
		try {
			// Example: with "navigator.cam" just before the offset, start moves back over all 13
			// characters; a space, bracket or the document start stops the scan.
			while (start > 0 && isWordPart(document.getChar(start - 1))) {
				start--;
			}
		} catch (BadLocationException e) {
			// An offset outside the document gives no proposals instead of an error.
			return;
		}
		// The prefix may be empty when the character before the offset is not a word part;
		// canEvaluate then decides which templates match.
		TemplateContext context = ((IMPJSContextType) contextType).createContext(document, start, offset - start, compilationUnit);
		Region region = new Region(start, offset - start);
		Template[] templates = VersionedTemplateUtil.getTemplates(contextType.getId(), version, TemplateUtil.getProject(document, compilationUnit), document);
		for (Template template : templates) {
			if (context.canEvaluate(template)) {
				results.add(new TemplateProposal(template, context, region, null));
			}
		}
	}

	private static boolean isWordPart(char c) {
		// Dots count as word parts so that a dotted name such as a.b is matched as one prefix.
		return Character.isJavaIdentifierPart(c) || c == '.';
	}
}
