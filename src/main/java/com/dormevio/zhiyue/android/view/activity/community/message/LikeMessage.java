/*
 * Plain data holder for one row in the likes message list: each field is set through its setter
 * and read back unchanged, with no checks or derived values.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import com.dormevio.zhiyue.android.api.model.meta.ContribBvo;

/**
 * The likes of one post folded into a single message row: how many, the post, its text and the
 * newest like time.
 */
public class LikeMessage {

    /**
     * The count is only stored; nothing here keeps it in step with any list of likes.
     */
    private int num;
    /**
     * postId and post are separate fields, so nothing here makes postId match the post it sits
     * beside.
     */
    private String postId;
    private String text;
    /**
     * Stored as a raw long with no unit fixed by this class.
     */
    private long time;
    private ContribBvo post;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ContribBvo getPost() {
        return post;
    }

    public void setPost(ContribBvo post) {
        this.post = post;
    }
}
