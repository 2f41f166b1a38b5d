/*
 * Describes one media attachment of a draft, either an image or a video. It records the path,
 * whether the file is on the device, rotation, size and video details. Each constructor fills a
 * different set of fields; the rest keep Java defaults, or IMAGE for the type and PEEK for the
 * video source. Entries built from server image records use the image id as the path.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.io.Serializable;

/***
 * 草稿中的图片或视频：记录路径、是否本地、旋转角度、尺寸及视频信息
 */
public class ImageDraftImpl implements Serializable {
	public static final int MAX_IMAGE_WIDTH = 1080;//图片最大边长

	/**
	 * Holds either a device path or, for entries built from server records, an image id or URL;
	 * the local field tells which.
	 */
	String path;
	boolean local;
	int rotate;// 图片旋转角度
	int width;
	int height;
	int videoId;//第几个视频
	/**
	 * With these defaults a new entry counts as an image, and its video source reads PEEK even
	 * when it is not a video.
	 */
	TYPE type = TYPE.IMAGE;
	VIDEO_TYPE videoType = VIDEO_TYPE.PEEK;
	long duration;//时长
	long videoSize;//视频大小
	String videoPath;//视频地址

	/**
	 * 视频来源
	 */
	public enum VIDEO_TYPE {
		PEEK, //相册视频
		TAKE  // 拍照视频

	}

	public enum TYPE {
		VIDEO, IMAGE;
	}

	public ImageDraftImpl() {
	}


	/**
	 * Path and rotation come from info, while width and height come from the caller.
	 */
	public ImageDraftImpl(LocalImgInfo info, boolean local, int width, int height) {
		this.path = info.getPath();
		this.local = local;
		this.rotate = info.getRotate();
		this.width = width;
		this.height = height;
	}


	/**
	 * Stores an image path together with a video path, but the type is left at IMAGE. Size and
	 * rotation stay 0.
	 */
	public ImageDraftImpl(String imageUrl, boolean local, String videoPath) {
		this.local = local;
		this.videoPath = videoPath;
		this.path = imageUrl;
	}

	/**
	 * Sets every video field except the source, which stays PEEK. Rotation stays 0.
	 */
	public ImageDraftImpl(String path, int width, int height, int videoId, String videoPath, long videoSize, long duration, TYPE type, boolean local) {
		this.path = path;
		this.width = width;
		this.height = height;
		this.videoId = videoId;
		this.videoPath = videoPath;
		this.videoSize = videoSize;
		this.duration = duration;
		this.type = type;
		this.local = local;
	}

	/**
	 * Same as the previous constructor but also sets the video source.
	 */
	public ImageDraftImpl(String path, int width, int height, int videoId, String videoPath, long videoSize, long duration, TYPE type, boolean local, VIDEO_TYPE videotype) {
		this.path = path;
		this.width = width;
		this.height = height;
		this.videoId = videoId;
		this.videoPath = videoPath;
		this.videoSize = videoSize;
		this.duration = duration;
		this.type = type;
		this.local = local;
		this.videoType = videotype;
	}

	/**
	 * An image form with an explicit rotation. Video fields stay 0 or null.
	 */
	public ImageDraftImpl(String path, int rotate, boolean local, int width, int height) {
		this.path = path;
		this.local = local;
		this.rotate = rotate;
		this.width = width;
		this.height = height;
	}

	/**
	 * Sets only the path and the local flag, so width and height stay 0.
	 */
	public ImageDraftImpl(String imageUrl, boolean local) {
		this.local = local;
		this.path = imageUrl;
	}

	/**
	 * Marks the entry as remote and copies the id, width and height from the server image record.
	 */
	public ImageDraftImpl(ImageInfo imageInfo) {
		this.local = false;
		this.path = imageInfo.getImageId();
		this.width = imageInfo.getWidth();
		this.height = imageInfo.getHeight();
	}

	public String getPath() {
		return path;
	}

	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getRotate() {
		return rotate;
	}

	public void setRotate(int rotate) {
		this.rotate = rotate;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public TYPE getType() {
		return type;
	}

	public void setType(TYPE type) {
		this.type = type;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getVideoSize() {
		return videoSize;
	}

	public void setVideoSize(long videoSize) {
		this.videoSize = videoSize;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}


	public int getVideoId() {
		return videoId;
	}

	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}

	public VIDEO_TYPE getVideoType() {
		return videoType;
	}

	public void setVideoType(VIDEO_TYPE videoType) {
		this.videoType = videoType;
	}
}
