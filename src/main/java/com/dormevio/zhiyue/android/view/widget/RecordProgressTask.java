/*
 * One step of the recording loop: while the recording is still running, it asks the owner to
 * record step index plus one.
 */
package com.dormevio.zhiyue.android.view.widget;

class RecordProgressTask implements Runnable {
	final CommentInputView owner;
	final CommentInputView.TempAudioFile recordTask;
	final int index;

	RecordProgressTask(CommentInputView owner,
							  CommentInputView.TempAudioFile recordTask, int index) {
		this.owner = owner;
		this.recordTask = recordTask;
		this.index = index;
	}

	@Override
	public void run() {
		if (!recordTask.isStop())
			owner.doRecord(index + 1, recordTask);
	}
}
