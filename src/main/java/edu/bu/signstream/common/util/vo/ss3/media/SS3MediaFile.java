/*
 * Immutable pairing of a media id with its file, which the database reader resolves against the
 * database file's folder.
 */
package edu.bu.signstream.common.util.vo.ss3.media;

import java.io.File;

/**
 * A media file named by the database, such as a graph data file.
 */
public class SS3MediaFile {

	private final String id;
	private final File file;

	public SS3MediaFile(String id, File file) {
		this.id = id;
		this.file = file;
	}

	public String getId() {
		return id;
	}

	public File getFile() {
		return file;
	}
}
