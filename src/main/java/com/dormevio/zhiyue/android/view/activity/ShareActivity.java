/*
 * Share composer. The static start helpers pack the channel, article ids, content type, text,
 * images, image URL and area id into an intent through createIntent. onCreate unpacks them into
 * fields and fills the EditText with the text plus any extra text. The send button runs ShareTask,
 * which calls ZhiyueModel.shareArticle with those fields and the edited text. The sending flag and
 * the disabled button allow one request at a time. On code 0 it shows a toast, sets RESULT_OK and
 * finishes. Otherwise it shows the server message, then the exception message, then a fixed
 * failure text.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits the share text and sends it to a bound third-party account (the channel is the vendor
 * tag) through the app's server. When started for a result, RESULT_OK tells the caller the share
 * went out.
 */
public class ShareActivity extends FrameActivity {

    /**
     * Extra keys shared by createIntent and onCreate. A key renamed on only one side silently
     * loses that value.
     */
    private static final String EXTRA_CHANNEL = "channel";
    private static final String EXTRA_ARTICLE_ID = "articleId";
    private static final String EXTRA_ARTICLE_ITEM_ID = "articleItemId";
    private static final String EXTRA_CONTENT_TYPE = "contentType";
    private static final String EXTRA_TEXT = "text";
    private static final String EXTRA_EXTRA_TEXT = "extraText";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_IMAGE_INDEX = "imageIndex";
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_IMAGE_URL = "imageUrl";
    private static final String EXTRA_AREA_ID = "areaId";

    String channel;
    String articleId;
    String articleItemId;
    int contentType;
    String imageUrl;
    String areaId;
    List<ImageInfo> images;
    EditText shareText;
    Button sendButton;
    boolean sending;

    /**
     * Only this overload starts the screen for a result, so only its caller receives the RESULT_OK
     * set on success.
     */
    public static void start(Activity activity, String channel, String articleId, String articleItemId,
                             int contentType, String text, int imageIndex, List<ImageInfo> images,
                             String imageUrl, int requestCode, String areaId) {
        Intent intent = createIntent(activity, channel, articleId, articleItemId, contentType, text,
                images, imageUrl, areaId);
        intent.putExtra(EXTRA_IMAGE_INDEX, imageIndex);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, String channel, String articleId, String articleItemId,
                             int contentType, String text, int imageIndex, List<ImageInfo> images,
                             String imageUrl, String areaId) {
        Intent intent = createIntent(activity, channel, articleId, articleItemId, contentType, text,
                images, imageUrl, areaId);
        intent.putExtra(EXTRA_IMAGE_INDEX, imageIndex);
        activity.startActivity(intent);
    }

    /**
     * Non-article share: articleId and articleItemId are empty strings and contentType is 0. It
     * takes a Context, since it does not wait for a result.
     */
    public static void start(Context context, String channel, String text, String imageUrl,
                             List<ImageInfo> images, String areaId) {
        context.startActivity(createIntent(context, channel, "", "", 0, text, images, imageUrl, areaId));
    }

    public static void startQrShare(Context context, String channel, String text, String imageUrl,
                                    List<ImageInfo> images, String areaId) {
        // Builds exactly the same intent as the plain Context start above.
        start(context, channel, text, imageUrl, images, areaId);
    }

    public static void startArticleShare(Context context, String channel, String articleId,
                                         String articleItemId, int contentType, String text, int type,
                                         List<ImageInfo> images, String imageUrl, String areaId) {
        Intent intent = createIntent(context, channel, articleId, articleItemId, contentType, text,
                images, imageUrl, areaId);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * extraText is appended to text in onCreate. Image URL and area id are empty strings here.
     */
    public static void startSpecialShare(Context context, String channel, String extraText, String text,
                                         int type, List<ImageInfo> images) {
        Intent intent = createIntent(context, channel, "", "", 0, text, images, "", "");
        intent.putExtra(EXTRA_EXTRA_TEXT, extraText);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    private static Intent createIntent(Context context, String channel, String articleId,
                                       String articleItemId, int contentType, String text,
                                       List<ImageInfo> images, String imageUrl, String areaId) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(EXTRA_CHANNEL, channel);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        intent.putExtra(EXTRA_ARTICLE_ITEM_ID, articleItemId);
        intent.putExtra(EXTRA_CONTENT_TYPE, contentType);
        intent.putExtra(EXTRA_TEXT, text);
        if (images != null) {
            // ArrayList implements Serializable, so putExtra stores the copy as a Serializable
            // extra whatever List type the caller passed. Null images leave the extra out.
            intent.putExtra(EXTRA_IMAGES, new ArrayList<ImageInfo>(images));
        }
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        intent.putExtra(EXTRA_AREA_ID, areaId);
        return intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        Intent intent = getIntent();
        channel = intent.getStringExtra(EXTRA_CHANNEL);
        articleId = intent.getStringExtra(EXTRA_ARTICLE_ID);
        articleItemId = intent.getStringExtra(EXTRA_ARTICLE_ITEM_ID);
        contentType = intent.getIntExtra(EXTRA_CONTENT_TYPE, 0);
        imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);
        areaId = intent.getStringExtra(EXTRA_AREA_ID);
        // Anything that is not a List, including a missing extra, leaves images null.
        Serializable imageExtra = intent.getSerializableExtra(EXTRA_IMAGES);
        images = imageExtra instanceof List ? (List<ImageInfo>) imageExtra : null;

        shareText = (EditText) findViewById(R.id.share_text);
        String text = intent.getStringExtra(EXTRA_TEXT);
        String extraText = intent.getStringExtra(EXTRA_EXTRA_TEXT);
        // Example: text "Read this" and extraText " now" give "Read this now". Null text with
        // extraText gives extraText alone. Null or empty extraText changes nothing.
        if (extraText != null && extraText.length() > 0) {
            text = text == null ? extraText : text + extraText;
        }
        // Null text, from a caller that passed none, becomes an empty box.
        shareText.setText(text == null ? "" : text);
        shareText.setOnTouchListener(new ShareTouchListener(this));

        sendButton = (Button) findViewById(R.id.share_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    void send() {
        // Repeat taps while a share is in flight are dropped, and the button also stays disabled
        // until onPostExecute.
        if (sending) {
            return;
        }
        sending = true;
        sendButton.setEnabled(false);
        // The text is read at the moment of the tap, so later edits do not change the request in
        // flight.
        new ShareTask(((ZhiyueApplication) getApplication()).getModel(),
                shareText.getText().toString()).execute();
    }

    class ShareTask extends AsyncTask<Void, Void, ActionMessage> {
        final ZhiyueModel model;
        final String text;
        Exception error;

        ShareTask(ZhiyueModel model, String text) {
            this.model = model;
            this.text = text;
        }

        @Override
        protected ActionMessage doInBackground(Void... params) {
            try {
                return model.shareArticle(channel, articleId, articleItemId, text, imageUrl, contentType, areaId);
            } catch (Exception e) {
                // The exception is kept so onPostExecute can show its message when the server gave
                // no reply.
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(ActionMessage result) {
            // The flag and the button are reset on every outcome, so a failed share can be
            // retried.
            sending = false;
            sendButton.setEnabled(true);
            // Precedence: a code-0 reply wins, then any non-null server message, then the stored
            // exception, then the fixed text.
            if (result != null && result.getCode() == 0) {
                showToastText("分享成功");
                // RESULT_OK matters only to callers that used the startActivityForResult overload.
                setResult(RESULT_OK);
                finish();
            } else if (result != null && result.getMessage() != null) {
                showToastText(result.getMessage());
            } else if (error != null) {
                showToastText("分享失败：" + error.getMessage());
            } else {
                showToastText("分享失败");
            }
        }
    }
}
