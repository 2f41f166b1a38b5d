/*
 * Drives press-to-record voice input for a comment. A press, once the login and restriction checks
 * pass, swaps the normal input for the recording layout, starts the animation and recording,
 * begins the owner's record loop at step 0 and saves the press's Y position. A move shows the
 * cancel view while the finger is more than defaultHeight from that Y. A release or cancel
 * restores the input and stops a running recording. It delivers the recording to the audio
 * callback unless the finger ended too far away or the duration is under 2.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

class VoiceTouchListener implements View.OnTouchListener {
	final CommentInputView owner;
	final SystemManagers voiceHolder;
	final Animation animation;
	/**
	 * A single recording object, created once with the voice record directory and reused for every
	 * press.
	 */
	CommentInputView.TempAudioFile recordTask;

	VoiceTouchListener(CommentInputView owner,
			SystemManagers voiceHolder, Animation animation) {
		this.owner = owner;
		this.voiceHolder = voiceHolder;
		this.animation = animation;
		recordTask = owner.new TempAudioFile(voiceHolder.getRecordDir());
	}

	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {
		// a recording only starts for a logged-in user who is not restricted
		boolean allowed = false;
		if (!owner.loginPending && owner.ensureLoggedIn()) {
			allowed = !ActionDispatcher.isUserRestricted(owner.zhiyueModel.getUser(), owner.activity);
		}
		// The checks run for every event, but only a refused down returns early. Move, up and
		// cancel still run, so an active recording can always be ended.
		if (!allowed && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			return false;
		}

		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.inputView.normalInputLayout.setVisibility(View.GONE);
			owner.inputView.recordingLayout.setVisibility(View.VISIBLE);
			owner.inputView.editText.setEnabled(false);
			owner.setSendEnabled(false);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// While recording, the container is aligned to the parent's bottom; up and cancel
			// switch it back to the top.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.normal_input);
			owner.inputView.inputContainer.setLayoutParams(params);

			owner.inputView.recordingAnimView.setVisibility(View.VISIBLE);
			owner.inputView.recordingAnimView
			.startAnimation(animation);
			recordTask.startRecording();
			owner.doRecord(0, recordTask);
			// Despite its name, keyboardHeight holds the press's Y here. Move and up measure the
			// slide-to-cancel distance from it.
			owner.keyboardHeight = motionEvent.getY();
			break;
		// Up and cancel share one path, so a cancelled gesture restores the layout the same way as
		// a release.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			owner.inputView.editText.setEnabled(true);
			owner.setSendEnabled(true);

			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.normal_input);
			owner.inputView.inputContainer.setLayoutParams(params);

			owner.inputView.normalInputLayout.setVisibility(View.VISIBLE);
			owner.inputView.recordingLayout.setVisibility(View.GONE);
			owner.inputView.recordingAnimView.setVisibility(View.INVISIBLE);
			owner.inputView.cancelRecordView.setVisibility(View.INVISIBLE);

			owner.stopRecordAnimation(voiceHolder, animation);

			// The duration is read before stopping, and the recording is stopped whether or not it
			// is delivered.
			if (!recordTask.isStop()) {
				long duration = recordTask.getDuration();
				recordTask.stopRecording();
				float y = 0.0f;
				try {
					y = motionEvent.getY();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A release within defaultHeight of the press point keeps the recording. Pressed
				// at Y 500 with defaultHeight 200, a release at 650 keeps it and one at 750 does
				// not deliver it.
				if (!(Math.abs(y - owner.keyboardHeight) > owner.defaultHeight)) {
					if (owner.audioCallback != null) {
						String strTitle = owner.inputView.editText.getText()
								.toString().trim();
						// A recording with a duration under 2 is not delivered, and the edit text
						// is left as it was.
						if (duration >= 2) {
							owner.audioCallback.onAudioRecorded(
									recordTask.getFileName(), duration, strTitle);
							owner.setText("");
						}
					}
					//私信页面隐藏底部面板
					if(owner.activity instanceof VipMessageCenterActivity){
						owner.inputView.audioPanel.setVisibility(View.GONE);
						owner.inputView.audioButton.setSelected(false);
					}
				}

			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!recordTask.isStop()) {
				float y = 0.0f;
				try {
					y = motionEvent.getY();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Applies the same distance test as the release, so the cancel view is visible
				// exactly while letting go would fail that test.
				if (Math.abs(y - owner.keyboardHeight) > owner.defaultHeight) {
					owner.inputView.recordingAnimView.setVisibility(View.INVISIBLE);
					owner.inputView.cancelRecordView.setVisibility(View.VISIBLE);
				} else {
					owner.inputView.recordingAnimView.setVisibility(View.VISIBLE);
					owner.inputView.cancelRecordView.setVisibility(View.INVISIBLE);
				}
			}
			break;
		}
		// Every event returns false, leaving the view's own touch handling to run as well.
		return false;
	}
}
