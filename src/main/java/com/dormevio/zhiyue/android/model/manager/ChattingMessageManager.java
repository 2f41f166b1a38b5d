/*
 * Keeps one task's message list in memory behind a read-write lock, filling it from the local
 * cache or the server through query and saving it back with flush. queryStartup resets the list
 * and seeds it, and later calls page through it with a minId. The send methods post text,
 * stickers, images or audio tagged with the current next value and taskId; for images and audio
 * they also copy the local file into imgDir or audioDir under a name derived from the server's
 * reply. getNext returns null until some list has been loaded or created.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingMessage;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingMessages;
import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.service.draft.ImageDraftUploader;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageCache;
import com.dormevio.zhiyue.android.utils.upload.ImageUploader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ChattingMessageManager {
	final ApiFacade api;
	final QiniuUploadManager qiniuUploadManager;
	final String audioDir;
	final String imgDir;
	final String taskId;
	/**
	 * Null until a query succeeds or queryStartup creates a fallback list. It is merged or
	 * replaced under the write lock.
	 */
	ChattingMessages chattingMessages;
	final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	static final String TAG = "ChattingMessageManager";

	public ChattingMessageManager(ApiFacade api,
			QiniuUploadManager qiniuUploadManager, String audioDir,
			String imgDir, String taskId) {
		this.api = api;
		this.qiniuUploadManager = qiniuUploadManager;
		this.audioDir = audioDir;
		this.imgDir = imgDir;
		this.taskId = taskId;
	}

	/**
	 * Returns the shared instance itself, so later merges are visible to callers.
	 */
	public ChattingMessages getChattingMessages() {
		try {
			rwLocker.readLock().lock();

			return chattingMessages;

		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public ChattingMessage getSystemMessages() {
		try {
			rwLocker.readLock().lock();

			if (null == chattingMessages) {
				return null;
			}

			return chattingMessages.getLastSystemMessage();
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Does nothing when no list is loaded. The read lock stops a query from merging while the list
	 * is serialized.
	 */
	public void flush(final String cacheEnableScore) throws IOException,
			JsonSerializeException {
		try {
			rwLocker.readLock().lock();

			if (chattingMessages != null)
				api.saveMpMessages(taskId, chattingMessages.toBvo(), cacheEnableScore);

		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Both steps print and swallow their exceptions, and only the remote count is returned, which
	 * is 0 when the remote call fails. If no list exists afterwards, an empty one with next set to
	 * cacheEnableScore is created.
	 */
	public int queryStartup(final int preload, final String anchor,
			final String cacheEnableScore) throws NetworkException,
			IOException, HttpException, ApiException {
		int countActual = 0;
		ChattingMessages messages = null;
		// local cache first, then the remote list
		try {
			// Clearing the list first makes the local result seed a new list instead of being
			// merged into old state.
			chattingMessages = messages;
			query(ApiCachePolicy.FetchPolicy.LOCAL,
					null, null, preload, anchor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			countActual = query(
					ApiCachePolicy.FetchPolicy.REMOTE_ONLY, null,
					cacheEnableScore, preload, anchor);
		} catch (Exception e) {
			e.printStackTrace();
			if (chattingMessages == null) {
				chattingMessages = new ChattingMessages(null);
				this.chattingMessages.setNext(cacheEnableScore);
			}
		}
		return countActual;
	}

	public int queryChattingMessageList(ApiCachePolicy.FetchPolicy fetchPolicy,
			String minId, String cacheEnableScore, int count, String anchor)
			throws NetworkException, IOException, HttpException, ApiException {
		return query(fetchPolicy, minId, cacheEnableScore, count, anchor);
	}

	public String getNext() {
		return this.chattingMessages != null ? this.chattingMessages.getNext()
				: null;
	}

	/**
	 * The API call runs before the write lock is taken, so the lock is not held during network or
	 * disk I/O. A null result leaves state unchanged and returns 0. The returned count is the size
	 * of this page, not the total.
	 */
	private int query(final ApiCachePolicy.FetchPolicy fetchPolicy, final String minId,
			final String cacheEnableScore, final int count, final String anchor)
			throws NetworkException, IOException, HttpException, ApiException {

		final MpMessageListBvo result = api.queryMpMessages(fetchPolicy,
				minId, cacheEnableScore, count, anchor,taskId);

		try {
			rwLocker.writeLock().lock();

			if (null == result) {
				return 0;
			}

			final boolean first = minId != null;
			if (null != chattingMessages) {
				// hasNext is false only when the passed score equals the stored next; for example,
				// a stored "x" with cacheEnableScore "x" gives false.
				final boolean hasNext = !StringUtils.equals(cacheEnableScore,
						chattingMessages.getNext());
				chattingMessages.addList(result, first, hasNext);
			} else {
				chattingMessages = new ChattingMessages(result);
			}

			return null == result.getMessages() ? 0 : result.getMessages()
					.size();
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public ChattingMessage uploadMpText(final String text)
			throws NetworkException, IOException, HttpException, ApiException {
		final MpMessageBvo mpMessageBvo = api.sendMpText(text,
				getNext(), taskId);
		return null != mpMessageBvo ? new ChattingMessage(mpMessageBvo)
				: null;
	}

	public ChattingMessage uploadMpSticker(final Sticker sticker)
			throws HttpException, NetworkException, ApiException, IOException {
		final MpMessageBvo mpMessageBvo = api.sendMpSticker(getNext(),
				taskId, sticker);
		return null != mpMessageBvo ? new ChattingMessage(mpMessageBvo)
				: null;
	}

	/**
	 * Uploads through ImageDraftUploader and casts its payload to MpMessageBvo. The local copy is
	 * made only when the reply has a non-blank message and rotate is 0, and a copy failure is
	 * thrown after the upload has already succeeded.
	 */
	public ChattingMessage uploadMpImage(final String file, final int rotate)
			throws NetworkException, IOException, HttpException, ApiException {
		ImageUploader imageUploader = new ImageUploader(api,
				qiniuUploadManager, getNext(),taskId);
		ImageDraftUploader imageDraftUploader = new ImageDraftUploader(
				imgDir, imageUploader);
		ImageDraftImpl draftImpl = new ImageDraftImpl(file, rotate, true, 0,
				0);
		MpMessageBvo mpMessageBvo = (MpMessageBvo) imageDraftUploader
				.upload((draftImpl)).payload;
		if (mpMessageBvo != null) {
			ChattingMessage msg= new ChattingMessage(mpMessageBvo);
			if(StringUtils.isNotBlank(msg.getMessage())&& rotate==0){
				// store the local file in the image cache under the uploaded image's key
				String md5 = ImageCache.hashKeyForDisk(ImageUrlBuilder.buildUrl(msg.getMessage()));
				File img= new File(imgDir,File.separator+md5+".jpg");
				File imgSrc= new File(file);
				FileUtils.copyFile(imgSrc,img);
			}
			return msg;
		}
		return null;
	}

	/**
	 * The local copy is named after the server's message and is written only when its canonical
	 * path stays inside audioDir.
	 */
	public ChattingMessage uploadMpAudio(final String file, final int duration)
			throws NetworkException, IOException, HttpException, ApiException {
		final MpMessageBvo mpMessageBvo = api.sendMpAudio(file, duration,
				getNext(), taskId);
		if (mpMessageBvo != null) {
			ChattingMessage msg = new ChattingMessage(mpMessageBvo);
			if (StringUtils.isNotBlank(msg.getMessage())) {
				String localPath = audioDir + File.separator
						+ msg.getMessage();
				File audioSrc = new File(file);
				File audioDest = new File(localPath);
				if (isInsideDir(audioDir, audioDest)) {
					FileUtils.copyFile(audioSrc, audioDest);
				}
			}
			return msg;
		}
		return null;
	}

	/**
	 * The trailing separator keeps a sibling such as "/d/audio2/x" from matching the base
	 * "/d/audio/".
	 */
	private static boolean isInsideDir(final String dir, final File target)
			throws IOException {
		String base = new File(dir + File.separator).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return target.getCanonicalPath().startsWith(base);
	}

}
