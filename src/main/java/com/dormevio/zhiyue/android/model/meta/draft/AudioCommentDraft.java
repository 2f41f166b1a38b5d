/*
 * A comment draft that stores the path of a recorded audio file, its codec and its duration as
 * text. isFileValid() checks the file on disk. The two constructors differ only in whether a
 * comment type is passed to the parent.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.File;
import java.io.IOException;

public class AudioCommentDraft extends CommentDraft {
	private String audioFile;
	private String audioCodec;
	private String duration;

	public AudioCommentDraft() {
	}

	public AudioCommentDraft(long post_time, String articleId, String articleItemId,
							 String commentId, String postText, String audioCodec,
							 String audioFile, String duration, int uploadStat, String commentType) {
		super(post_time, articleId, articleItemId, commentId, postText, uploadStat,commentType);
		this.audioCodec = audioCodec;
		this.audioFile = audioFile;
		this.duration = duration;
	}

	public AudioCommentDraft(long post_time, String articleId, String articleItemId,
							 String commentId, String postText, String audioCodec,
							 String audioFile, String duration, int uploadStat) {
		// With no comment type given, the parent keeps its default article comment type.
		super(post_time, articleId, articleItemId, commentId, postText, uploadStat);
		this.audioCodec = audioCodec;
		this.audioFile = audioFile;
		this.duration = duration;
	}

	public String getAudioFile() {
		return audioFile;
	}

	/**
	 * 音频文件存在且非空时有效
	 * @return boolean
	 */
	public boolean isFileValid(){
		boolean isValid = false;
		// A blank path returns false without touching the disk.
		if(!StringUtils.isBlank(audioFile)){
			File file =  new File(audioFile);
			try {
				// createNewFile() creates an empty file when none exists, so a missing path leaves
				// a zero-length file behind and is still reported invalid. An IOException is only
				// printed, and the check below decides the result.
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The file is valid only if it exists and holds at least one byte.
			if(file!=null && file.exists() && file.length()!=0L){
				isValid = true;
			}
		}
		return isValid;
	}
	public void setAudioFile(String audioFile) {
		this.audioFile = audioFile;
	}

	public String getAudioCodec() {
		return audioCodec;
	}

	public void setAudioCodec(String audioCodec) {
		this.audioCodec = audioCodec;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	@Override
	public String name() {
		return "语音评论上传";
	}

	@Override
	public String clipTagName() {
		// Every audio comment shows the same fixed comment label, whatever article it belongs to.
		return "评论";
	}

	@Override
	public DraftType type() {
		return DraftType.audio_comment;
	}

}
