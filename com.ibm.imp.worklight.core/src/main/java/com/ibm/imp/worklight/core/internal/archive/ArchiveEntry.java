/*
 * Represents one node of an archive tree, backed by a ZipEntry, a TarEntry, or an IPath standing
 * for a folder that has no entry of its own. Each query checks which of the three it holds.
 * Children are added through addChild and kept in a hash set, so getChildren returns them in no
 * fixed order.
 */
package com.ibm.imp.worklight.core.internal.archive;

import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.internal.wizards.datatransfer.TarEntry;

public class ArchiveEntry {
	
	private final Object baseEntry;
	public Set<ArchiveEntry> children;
	
	public ArchiveEntry(Object entry) {
		this.baseEntry = entry;
		this.children = new HashSet<ArchiveEntry>();
	}
	
	public ArchiveEntry[] getChildren() {
		return this.children.toArray(new ArchiveEntry[this.children.size()]);
	}
	
	/**
	 * Any other backing object yields null.
	 */
	public IPath getPath() {
		if (this.baseEntry instanceof ZipEntry) 
			return  new Path(((ZipEntry) this.baseEntry).getName());
		if (this.baseEntry instanceof TarEntry) 
			return new Path(((TarEntry) this.baseEntry).getName());
		if (this.baseEntry instanceof IPath)
			return (IPath) this.baseEntry;
		return null;
	}
	
	public Object getUnderlyingEntry() {
		return this.baseEntry;
	}
	
	public boolean isDirectory() {
		if (this.baseEntry instanceof ZipEntry) 
			return ((ZipEntry) this.baseEntry).isDirectory();
		if (this.baseEntry instanceof TarEntry) {
			if (((TarEntry) this.baseEntry).getFileType()==TarEntry.DIRECTORY)
				return true;
			else return false;
		}
		// An IPath backing only ever stands for a folder, so it always counts as a directory.
		if (this.baseEntry instanceof IPath)
			return true;
		return false;
	}
	
	public void addChild(ArchiveEntry entry) {
		this.children.add(entry);
	}
	
	@Override
	public String toString() {
		IPath path = getPath();
		// Shows just the last name segment, so "a/b/c.txt" prints as "c.txt"; a null or empty path
		// falls back to the default Object text.
		if (path != null && path.segmentCount() > 0)
			return path.lastSegment();
		return super.toString();
	}
}
