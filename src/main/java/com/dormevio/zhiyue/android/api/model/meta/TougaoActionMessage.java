/*
 * Extends ActionMessage with a data payload of type Data, a static nested Serializable class
 * holding ids, a title, share text, a cuttURL and a Reward.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.Reward;

import java.io.Serializable;

public class TougaoActionMessage extends ActionMessage {

    /**
     * Public as well as behind accessors, so code anywhere may read or replace it directly.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static, so a Data can be built and deserialized without an enclosing TougaoActionMessage.
     */
    public static class Data implements Serializable {

        /**
         * Only itemId is public; the other fields are package-private and reached from outside
         * this package only through the getters and setters.
         */
        public String itemId;
        String articleId;
        String title;
        String imageId;
        String shareText;
        String cuttURL;
        /**
         * Reward comes from the model.meta.article package and is held by reference like the other
         * fields.
         */
        Reward reward;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getShareText() {
            return shareText;
        }

        public void setShareText(String shareText) {
            this.shareText = shareText;
        }

        public String getCuttURL() {
            return cuttURL;
        }

        public void setCuttURL(String cuttURL) {
            this.cuttURL = cuttURL;
        }

        public Reward getReward() {
            return reward;
        }

        public void setReward(Reward reward) {
            this.reward = reward;
        }
    }
}
