/*
 * Starts the camera, video recorder, in-app album or system picker for a result, then turns the
 * returned Intent into a list of ImageDraftImpl drafts. Callers launch through startCamera,
 * startVideoRecord, openAlbum or pickImage, and each launch is tagged with cameraRequestCode or
 * albumRequestCode. The caller then passes the result to handleActivityResult, which routes on
 * those codes through resolveImages and parseImagesFromIntent. Camera captures land in a fixed
 * temp file in the image directory and are renamed to a unique name on return. The multiSelect
 * flag changes what is launched and how results are read, and can send a picked video to the video
 * editor.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UriUtils;
import com.dormevio.zhiyue.android.view.activity.sub.img.album.AlbumActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoEditActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoRecordActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImagePickHelper {

	/**
	 * MIME filter for the system content picker opened by pickImage when isCameraMode is false.
	 */
	private final String mimeType = "image/*";
	/**
	 * Passed on to AlbumActivity. When true, album results may go to the video editor, and the
	 * "path" string extra replaces any path parsed from the result.
	 */
	public boolean multiSelect = false;
	private Activity activity;
	private SystemManagers systemManagers;

	/**
	 * These two codes tag every launch made here and decide how handleActivityResult parses the
	 * returned Intent; if both are equal, the camera branch wins.
	 */
	final int cameraRequestCode;
	final int albumRequestCode;

	public ImagePickHelper(Activity activity, SystemManagers systemManagers, int cameraRequestCode, int albumRequestCode) {
		this.activity = activity;
		this.systemManagers = systemManagers;
		this.cameraRequestCode = cameraRequestCode;
		this.albumRequestCode = albumRequestCode;
	}

	public ImagePickHelper(Activity activity, SystemManagers systemManagers, int cameraRequestCode, int albumRequestCode,
			boolean multiSelect) {
		this.activity = activity;
		this.systemManagers = systemManagers;
		this.cameraRequestCode = cameraRequestCode;
		this.albumRequestCode = albumRequestCode;
		this.multiSelect = multiSelect;
	}

	protected List<ImageDraftImpl> getAlbumImages(Intent data) {
		return resolveImages(albumRequestCode, data);
	}

	protected List<ImageDraftImpl> getCameraImages(Intent data) {
		return resolveImages(cameraRequestCode, data);
	}

	/**
	 * Returns null when the result is not RESULT_OK, when the code matches neither request, or
	 * when a video was handed to the editor. Otherwise it returns the parsed drafts, which may be
	 * empty.
	 */
	public List<ImageDraftImpl> handleActivityResult(int requestCode, int resultCode, Intent data) {
		List<ImageDraftImpl> drafts = null;
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == cameraRequestCode) {
				drafts = getCameraImages(data);
			} else if (requestCode == albumRequestCode) {
				drafts = getAlbumImages(data);
				//看使用场合，是否直接处理视频剪切
				if (!multiSelect) {
					return drafts;
				}
				// The editor is started with albumRequestCode, so its result comes back through
				// this same branch; a true "trimed" extra then stops the editor from opening
				// again.
				if (tryEditVideo(data, drafts)) {
					return null;
				}
			}
		}
		return drafts;
	}

	/**
	 * Only the first draft is checked. An empty list, a null first entry or an image type returns
	 * false and leaves the drafts as they are.
	 */
	public boolean tryEditVideo(Intent data, List<ImageDraftImpl> drafts) {
		if (drafts == null || drafts.size() == 0 || drafts.get(0) == null ||
				drafts.get(0).getType() == ImageDraftImpl.TYPE.IMAGE) {
			return false;
		}
		boolean isTrimed = data.getExtras().getBoolean("trimed", false);
		if (isTrimed) {
			return false;
		} else {
			VideoEditActivity.start(activity, drafts.get(0).getVideoPath(), albumRequestCode);
			return true;
		}

	}

	protected void openAlbum(int uploadAvatarWidth, int uploadAvatarHeight, int uploadAvatarHeight3, List<ImageDraftImpl> imageMetaList) {
		AlbumActivity.startWithLimits(activity, uploadAvatarWidth, uploadAvatarHeight,
				uploadAvatarHeight3, imageMetaList, multiSelect,
				albumRequestCode);
	}

	/**
	 * True opens the in-app AlbumActivity limited by len; false opens the system content picker.
	 * For the picker, a missing handling app shows a toast and any other failure is dropped
	 * silently.
	 */
	protected void pickImage(boolean isCameraMode, int len, List<ImageDraftImpl> imageMetaList) {
		if (isCameraMode) {
			AlbumActivity.start(activity, len,
					imageMetaList, multiSelect, albumRequestCode);
		} else {
			try {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType(mimeType);
				Analytics.EventReporter.logSelectPicture(activity);
				activity.startActivityForResult(intent, albumRequestCode);
			} catch (Exception e) {
				if (e instanceof ActivityNotFoundException) {
					ToastUtils.show(activity, R.string.wrong_phone_version);
				}
			}
		}
	}

	private String createTempImagePath() {
		// A random UUID name gives each kept capture its own file, for example <image
		// dir>/<uuid>.jpg.
		return systemManagers.getImageDir() + File.separator + UUID.randomUUID().toString() + ".jpg";
	}

	public String getCameraTempImagePath() {
		// The name is fixed, so every capture overwrites the same file until moveToUniqueFile
		// renames it away.
		return systemManagers.getImageDir() + File.separator + "cutt.camera.temp.jpg";
	}
	public String getCameraTempVideoPath() {
		return systemManagers.getVideoDir() + File.separator + "cutt.camera.temp.mp4";
	}

	private File getCameraTempImageFile() {
		return new File(getCameraTempImagePath());
	}
	private File getCameraTempVideoFile() {
		return new File(getCameraTempVideoPath());
	}

	/**
	 * Returns null when the file does not exist or the rename fails, so callers must cope with a
	 * null path.
	 */
	private String moveToUniqueFile(String path) {
		String filePath = null;
		File file = new File(path);
		if (file.exists()) {
			String newPath = createTempImagePath();
			if (file.renameTo(new File(newPath))) {
				filePath = newPath;
			}
		}
		return filePath;
	}

	protected void startCamera() {
		Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = getCameraTempImageFile();
		Uri imageUri = Uri.fromFile(file);
		// Deleting the old temp file first means the file exists after the result only if the
		// camera wrote a new one, and moveToUniqueFile relies on that.
		file.delete();
		intentC.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intentC.putExtra("orientation", 0);
		Analytics.EventReporter.logTakePicture(activity);
		try {
			activity.startActivityForResult(intentC, cameraRequestCode);
		} catch (Exception e) {
			ToastUtils.show(activity, R.string.alert_camera_take_fail);
		}
	}
	protected void startVideoRecord(List<ImageDraftImpl> imageDrafts) {
		// Both temp files are cleared so leftovers from an earlier capture are not picked up.
		getCameraTempVideoFile().delete();
		getCameraTempImageFile().delete();
		Analytics.EventReporter.logTakePicture(activity);
		try {
			// With existing drafts, passes 257 when the first draft is an image and 258 otherwise;
			// with no drafts, uses the plain start.
			if (imageDrafts!=null&&imageDrafts.size()!=0) {
				if(imageDrafts.get(0).getType() == ImageDraftImpl.TYPE.IMAGE){
					VideoRecordActivity.startWithFeatures(activity,257,cameraRequestCode);
				}else{
					VideoRecordActivity.startWithFeatures(activity,258,cameraRequestCode);
				}
			}else {
				VideoRecordActivity.start(activity, cameraRequestCode);
			}
		} catch (Exception e) {
			ToastUtils.show(activity, R.string.alert_camera_take_fail);
		}
	}
	/**
	 * Protected hook that a subclass can override to change parsing; here it only delegates.
	 */
	protected List<ImageDraftImpl> resolveImages(int requestCode, Intent data) {
		List<ImageDraftImpl> drafts = parseImagesFromIntent(requestCode, data);
		return drafts;
	}

	private ImageDraftImpl uriToImageDraft(Uri uri) {
		// 取得文件位置以及旋转角度
		ImageDraftImpl imageDraft = null;
		// Only content and file schemes produce a draft; a null URI, a blank scheme or any other
		// scheme returns null.
		if (uri == null || StringUtils.isBlank(uri.getScheme())) {
			return null;
		}
		if (uri.getScheme().equals("content")) {
			String[] columns = new String[] {
					MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.ORIENTATION
			};

			Cursor c = activity.getContentResolver().query(uri, columns, null, null, null);
			// A null or empty cursor leaves the draft null.
			if (c != null && c.moveToFirst()) {
				int index1 = c.getColumnIndexOrThrow(columns[0]);
				int index2 = c.getColumnIndexOrThrow(columns[1]);
				String path = c.getString(index1);
				if (path != null) {
					// Rotation here comes from the media store's ORIENTATION column, not from
					// EXIF.
					imageDraft = new ImageDraftImpl(c.getString(index1), c.getInt(index2), true, 0, 0);
					try {
						c.close();
					} catch (Exception e) {

					}
				} else {

					try {
						c.close();
					} catch (Exception e) {

					}

					// no file path in the media store, resolve it from the uri instead
					try {
						UriUtils.UriFileInfo fileInfo = UriUtils.getFileInfo(activity, uri);
						if (fileInfo != null) {
							imageDraft = new ImageDraftImpl(fileInfo.getPath(), fileInfo.getOrientation(), true, 0, 0);
						}
					} catch (Exception e) {

					}
				}
			}
		} else if (uri.getScheme().equals("file")) {
			String path = uri.getPath();
			// File URIs get rotation 0, because EXIF is not read on this path.
			imageDraft = new ImageDraftImpl(path, 0, true, 0, 0);
		}
		return imageDraft;
	}

	private List<ImageDraftImpl> parseImagesFromIntent(int requestCode, Intent data) {
		// 取得选择的图片地址
		List<ImageDraftImpl> imageDrafts;
		String path = null;
		Uri uri;
		//上传视频的imageDraft
		ImageDraftImpl videoDraft;

		// With no payload at all, a camera result is read from the fixed temp file, while an album
		// result ends as an empty list.
		if (data == null || (data.getExtras() == null && data.getData() == null)) {
			if (requestCode == cameraRequestCode) {
				path = moveToUniqueFile(getCameraTempImagePath());
			}
		} else {
			if (requestCode == albumRequestCode) {
				// The "image" extra is a key into ZhiyueBundle. A stored list is copied and
				// returned at once, which skips the path handling, the scan broadcast and the
				// multiSelect override below.
				long pathPick = data.getLongExtra("image", 0);
				List<ImageDraftImpl> imageDraftImpls = (List<ImageDraftImpl>) ZhiyueBundle.getInstance().peek(pathPick);
				if (imageDraftImpls != null) {
					imageDrafts = new ArrayList<>();
					for (ImageDraftImpl imageDraft : imageDraftImpls) {
						imageDrafts.add(imageDraft);
					}
					return imageDrafts;
				} else {
					uri = data.getData();
					if (uri != null) {
						imageDrafts = new ArrayList<ImageDraftImpl>();
						ImageDraftImpl imageDraft = uriToImageDraft(uri);
						if (imageDraft != null && StringUtils.isNotBlank(imageDraft.getPath())) {
							imageDrafts.add(imageDraft);
						}
						return imageDrafts;
					} else {
						path = null;
					}
				}
			} else {
				// This branch handles codes other than albumRequestCode. For the camera code, the
				// URI's file is renamed to a unique name, and the original path is kept if the
				// rename fails. A URI without a path falls back to the fixed temp file.
				uri = data.getData();
				if (uri != null) {
					if (requestCode == albumRequestCode) {
						List<ImageDraftImpl> list = new ArrayList<ImageDraftImpl>();
						ImageDraftImpl imageDraft = uriToImageDraft(uri);
						if (imageDraft != null && StringUtils.isNotBlank(imageDraft.getPath())) {
							list.add(imageDraft);
						}
						return list;
					} else if (requestCode == cameraRequestCode) {
						if ((path = uri.getPath()) != null) {
							String newPath;
							if ((newPath = moveToUniqueFile(path)) == null) {
								newPath = path;
							}
							path = newPath;
						} else {
							path = moveToUniqueFile(getCameraTempImagePath());
						}
					}
				} else {
					path = null;
				}
			}
			// Any path found above, including a renamed camera file, is replaced by the "path"
			// extra, which may be null.
			if (multiSelect) {
				path = data.getStringExtra("path");
			}
		}
		// A media scan broadcast for the saved capture lets the media store index the new file.
		if (requestCode == cameraRequestCode && StringUtils.isNotBlank(path)) {
			activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
		}
		imageDrafts = new ArrayList<ImageDraftImpl>();
		// The method always returns a list, which is empty when no path was found. A path ending
		// in .mp4 becomes a video draft marked TAKE for the camera code and PEEK otherwise; any
		// other path becomes an image draft with its EXIF rotation.
		if (StringUtils.isNotBlank(path)) {
			if(path.endsWith(".mp4")){
				videoDraft = new ImageDraftImpl(path,0,0,0,path,0,0,ImageDraftImpl.TYPE.VIDEO,true,
						(requestCode == cameraRequestCode)?ImageDraftImpl.VIDEO_TYPE.TAKE: ImageDraftImpl.VIDEO_TYPE.PEEK);
				imageDrafts.add(videoDraft);

			}else{
				imageDrafts.add(new ImageDraftImpl(path, readExifRotation(path), true, 0, 0));
			}

		}
		return imageDrafts;
	}

	/**
	 * Maps EXIF orientation to degrees; for example, ORIENTATION_ROTATE_90 gives 90. Normal,
	 * flipped, undefined or unknown values, a blank path and an IOException all give 0.
	 */
	private int readExifRotation(String filePath) {
		int rotate = 0;
		try {
			if (!StringUtils.isBlank(filePath)) {
				ExifInterface exif = new ExifInterface(filePath);
				int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				switch (orientation) {
				case ExifInterface.ORIENTATION_NORMAL:
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
				case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
				case ExifInterface.ORIENTATION_FLIP_VERTICAL:
				case ExifInterface.ORIENTATION_UNDEFINED:
				default:
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			Analytics.EventReporter.logReadCommonIoException("rotate " + filePath);
		}
		return rotate;
	}
}
