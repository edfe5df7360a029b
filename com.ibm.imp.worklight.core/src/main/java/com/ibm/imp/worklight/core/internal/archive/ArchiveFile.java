/*
 * Opens a file on disk as a zip or tar archive on first use and turns its flat entry list into a
 * tree of ArchiveEntry roots. Every public method goes through getModel, which parses the file and
 * caches the parser in model and the roots in baseEntries; getInputStream then reads through that
 * parser. If the file is missing or neither parser accepts it, model stays null, so each later
 * call parses again, getEntries returns null and getType reports UNKNOWN_FILE.
 */
package com.ibm.imp.worklight.core.internal.archive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.internal.wizards.datatransfer.TarEntry;
import org.eclipse.ui.internal.wizards.datatransfer.TarException;
import org.eclipse.ui.internal.wizards.datatransfer.TarFile;

public class ArchiveFile {

	public static final int UNKNOWN_FILE = 0;
	public static final int TAR_FILE = 1;
	public static final int ZIP_FILE = 2;
	private final File file;
	private Object model;
	private ArchiveEntry[] baseEntries;

	public ArchiveFile(File file) {
		this.file = file;
	}

	/**
	 * Classifies by which parser object was kept, not by the file name.
	 */
	public int getType() {
		Object model = getModel();
		if (model instanceof ZipFile)
			return ZIP_FILE;
		if (model instanceof TarFile)
			return TAR_FILE;
		return UNKNOWN_FILE;
	}

	/**
	 * Calls getModel only to trigger the lazy build of baseEntries.
	 */
	public ArchiveEntry[] getEntries() {
		getModel();
		return this.baseEntries;
	}
	
	/**
	 * The entry must be a file entry from this archive; a folder node built from an IPath holds no
	 * zip or tar entry to cast.
	 */
	public InputStream getInputStream(ArchiveEntry entry) throws Exception {
		if (getType() == ZIP_FILE) 
			return ((ZipFile) getModel()).getInputStream((ZipEntry) entry.getUnderlyingEntry());
		else if (getType() == TAR_FILE) 
			return ((TarFile) getModel()).getInputStream((TarEntry) entry.getUnderlyingEntry());
		else
			return null;
	}

	private Object getModel() {
		if (this.model == null)
			initModel();
		return this.model;
	}

	/**
	 * Both parsers run in order and their failures are swallowed; when both succeed, the tar pass
	 * overwrites the zip model and roots.
	 */
	private void initModel() {
		if (this.file.exists() && this.file.isFile()) {
			try {
				initZipFile();
			} catch (ZipException e) {

			} catch (IOException e) {

			}
			try {
				initTarFile();
			} catch (TarException e) {

			} catch (IOException e) {

			}
		}
	}

	@SuppressWarnings("unchecked")
	private void initZipFile() throws ZipException, IOException {
		ZipFile zipFile = new ZipFile(this.file);
		this.model = zipFile;

		// Folders are collected first, keyed by path, while files wait in a separate set so they
		// can be hung under folders that already exist.
		Map<IPath, ArchiveEntry> entriesMap = new HashMap<IPath, ArchiveEntry>();
		Set<ZipEntry> fileEntries = new HashSet<ZipEntry>();
		for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e
				.hasMoreElements();) {
			ZipEntry entry = e.nextElement();
			// A file seen later in this folder replaces this node with an IPath-backed one, so
			// which backing a folder keeps depends on entry order.
			if (entry.isDirectory()) 
				entriesMap.put(new Path(entry.getName()), new ArchiveEntry(entry));
			else {
				fileEntries.add(entry);
				// make sure the parent folders are in the map
				IPath folderPath = new Path(entry.getName()).removeLastSegments(1);
				// Walks up the parents: for "a/b/c.txt" it adds "a/b" and then "a".
				while (folderPath.segmentCount() >= 1) {
					entriesMap.put(folderPath, new ArchiveEntry(folderPath));
					folderPath = folderPath.removeLastSegments(1);
				}
			}
		}
		
		Set<ArchiveEntry> rootSet = new HashSet<ArchiveEntry>();
		for (ZipEntry entry : fileEntries) {
			IPath path = new Path(entry.getName());
			// A one-segment name is a top-level file; otherwise the parent folder is certain to be
			// in the map, since the first pass added every parent of every file.
			if (path.segmentCount() == 1) 
				rootSet.add(new ArchiveEntry(entry));
			else 
				entriesMap.get(path.removeLastSegments(1)).addChild(new ArchiveEntry(entry));
		}
		
		for (IPath path : entriesMap.keySet()) {
			if (path.segmentCount() == 1) {
				rootSet.add(entriesMap.get(path));
			} else {
				// A directory entry whose parent was never added, such as "x/y/" with no "x/"
				// entry and no files below it, is left out of the tree.
				ArchiveEntry parent = entriesMap.get(path.removeLastSegments(1));
				if (parent != null)
					parent.addChild(entriesMap.get(path));
			}
		}

		this.baseEntries = rootSet.toArray(new ArchiveEntry[rootSet.size()]);
	}
	
	/**
	 * Builds the same tree as initZipFile, treating entries of type TarEntry.DIRECTORY as folders.
	 */
	private void initTarFile() throws TarException, IOException {
		TarFile tarFile = new TarFile(this.file);
		this.model = tarFile;

		Map<IPath, ArchiveEntry> entriesMap = new HashMap<IPath, ArchiveEntry>();
		Set<TarEntry> fileEntries = new HashSet<TarEntry>();
		for (Enumeration<?> e = tarFile.entries(); e.hasMoreElements();) {
			TarEntry entry = (TarEntry) e.nextElement();
			if (entry.getFileType() == TarEntry.DIRECTORY) 
				entriesMap.put(new Path(entry.getName()), new ArchiveEntry(entry));
			else {
				fileEntries.add(entry);
				// make sure the parent folders are in the map
				IPath folderPath = new Path(entry.getName()).removeLastSegments(1);
				while (folderPath.segmentCount() >= 1) {
					entriesMap.put(folderPath, new ArchiveEntry(folderPath));
					folderPath = folderPath.removeLastSegments(1);
				}
			}
		}

		Set<ArchiveEntry> rootSet = new HashSet<ArchiveEntry>();
		for (TarEntry entry : fileEntries) {
			IPath path = new Path(entry.getName());
			if (path.segmentCount() == 1) 
				rootSet.add(new ArchiveEntry(entry));
			else 
				entriesMap.get(path.removeLastSegments(1)).addChild(new ArchiveEntry(entry));
		}

		for (IPath path : entriesMap.keySet()) {
			if (path.segmentCount() == 1) {
				rootSet.add(entriesMap.get(path));
			} else {
				ArchiveEntry parent = entriesMap.get(path.removeLastSegments(1));
				if (parent != null)
					parent.addChild(entriesMap.get(path));
			}
		}

		this.baseEntries = rootSet.toArray(new ArchiveEntry[rootSet.size()]);
	}

}
