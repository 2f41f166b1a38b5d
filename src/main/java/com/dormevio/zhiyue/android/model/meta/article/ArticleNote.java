/*
 * Serializable holder for a note's text plus the name and image string of the user shown with it,
 * filled either by the three-argument constructor or by the empty one followed by the setters.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class ArticleNote implements Serializable {
	String noteText;
	String noteUserName;
	String noteUserImage;

	public ArticleNote(String noteText, String noteUserName,
			String noteUserImage) {
		super();
		this.noteText = noteText;
		this.noteUserName = noteUserName;
		this.noteUserImage = noteUserImage;
	}

	/**
	 * All three fields stay null until their setters run.
	 */
	public ArticleNote() {

	}

	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}

	public void setNoteUserName(String noteUserName) {
		this.noteUserName = noteUserName;
	}

	public void setNoteUserImage(String noteUserImage) {
		this.noteUserImage = noteUserImage;
	}

	public String getNoteText() {
		return noteText;
	}

	public String getNoteUserName() {
		return noteUserName;
	}

	public String getNoteUserImage() {
		return noteUserImage;
	}

}
