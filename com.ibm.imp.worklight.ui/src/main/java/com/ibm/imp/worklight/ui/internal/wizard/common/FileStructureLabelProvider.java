/*
 * Gives labels and icons for the same trees: files show only their last path segment, and both
 * files and archive entries use the workbench folder or file icon. Other elements fall back to
 * LabelProvider's defaults.
 */
package com.ibm.imp.worklight.ui.internal.wizard.common;

import com.ibm.imp.worklight.core.internal.archive.ArchiveEntry;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class FileStructureLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof File) {
			File file = (File) element;
			IPath path = new Path(file.getPath());
			return path.lastSegment();
		}
		// Archive entries and other elements get LabelProvider's default text, which is the
		// element's toString.
		return super.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof ArchiveEntry) {
			ArchiveEntry entry = (ArchiveEntry) element;
			if (entry.isDirectory()) {
				// The workbench owns shared images, so this provider must not dispose them.
				return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
			}
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);
		} 
		else if (element instanceof File) {
			File file = (File) element;
			if (file.isDirectory()) {
				return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
			}
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);
		}
		return super.getImage(element);
	}

}
