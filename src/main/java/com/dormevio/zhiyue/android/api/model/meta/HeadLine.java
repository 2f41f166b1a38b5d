/*
 * Turns a mixed feed item into a headline entry with its own item id, image id, title and image
 * info, and compares headlines by content. The copy constructor takes those four values from the
 * item's ShowBvo, builds a card atom through the application's CardMetaBuilder, and copies the
 * item's other fields over. equals then relies on the getters that turn blanks into empty strings,
 * on contentEquals comparing the article content lengths held in the atoms, and on
 * ImageInfo.equals. extraInfo is an untyped slot that nothing in this class reads.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.CardMetaBuilder;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;

public class HeadLine extends MixFeedItemBvo implements Serializable {
    String itemId;
    String imageId;
    String title;
    ImageInfo imageInfo;

    CardMetaAtom atom;
    Object extraInfo;

    public CardMetaAtom getAtom() {
        return atom;
    }

    public void setAtom(CardMetaAtom atom) {
        this.atom = atom;
    }

    public HeadLine() {
    }

    /**
     * A null item leaves every field unset, just as the no-argument constructor does. The atom is
     * built only when the model returns a builder; without one, atom stays null and contentEquals
     * treats its content length as -1. The ShowBvo values are copied into this headline's own
     * fields, and the ShowBvo itself is also kept through setShow.
     */
    public HeadLine(MixFeedItemBvo item) {
        if (item != null) {
            setType(item.getType());
            setClipMeta(item.getClipMeta());
            setClip(item.getClip());

            CardMetaBuilder builder = ZhiyueApplication.getInstance().getModel().getCardMetaBuilder();
            if (builder != null)
                setAtom(builder.buildCardMeta(item));

            ShowBvo bvo = item.getShow();
            if (bvo != null) {
                this.setItemId(bvo.getItemId());
                this.setImageId(bvo.getImageId());
                this.setTitle(bvo.getTitle());
                this.setImageInfo(bvo.getImageInfo());
            }

            setAd(item.getAd());
            setAgree(item.getAgree());
            setArticle(item.getArticle());
            setComment(item.getComment());
            setDynamic(item.getDynamic());
            setFeedInfo(item.getFeedInfo());
            setLink(item.getLink());
            setMultiArticle(item.getMultiArticle());
            setMultiSubject(item.getMultiSubject());
            setMultiUser(item.getMultiUser());
            setPostion(item.getPostion());
            setRefArticle(item.getRefArticle());
            setShow(item.getShow());
            setShowComment(item.isShowComment());
            setSubject(item.getSubject());
            setTabloidBvo(item.getTabloidBvo());
            setUserDynamicBvo(item.getUserDynamicBvo());
            setUserRedPacket(item.getUserRedPacket());
        }
    }

    @Override
    public String toString() {
        // Lists the four headline fields one per line. Fields inherited from MixFeedItemBvo and
        // the atom are not included.
        StringBuffer result = new StringBuffer();
        result.append("itemId = " + this.itemId)
                .append("\n")
                .append("imageId = " + this.imageId)
                .append("\n")
                .append("title = " + this.title)
                .append("\n")
                .append("imageInfo" + imageInfo);

        return result.toString();
    }

    @Override
    public boolean equals(Object object) {
        // Two headlines are equal only when item id, image id, title and content length all match
        // and their image infos also match. These are checked in that order, and the method
        // returns false as soon as one differs.
        HeadLine item = (HeadLine) object;
        boolean result = false;
        if (item != null) {
            // Both sides go through the getters, so a null or blank itemId, imageId or title
            // compares as "".
            result = item.getItemId().equals(this.getItemId()) && item.getImageId().equals(this.getImageId()) && item.getTitle().equals(this.getTitle()) && contentEquals(item);

            if (!result)
                return false;

            if (item.getImageInfo() == null) // 如果 item.getImageInfo() 为空，判断当前 imageInfo 是否为空
                result = this.imageInfo == null;
            else
                result = item.getImageInfo().equals(this.imageInfo);
        }
        return result;
    }

    /**
     * Compares only the content lengths reached through atom, article and content, using -1 when
     * any link in that chain is null. So two headlines with no atom count as equal, while one with
     * content of length 0 and one with no content do not.
     */
    private boolean contentEquals(HeadLine item) {
        if (item != null) {
            int currentLen = -1;
            if (this.atom != null && this.atom.getArticle() != null && this.atom.getArticle().getContent() != null)
                currentLen = this.atom.getArticle().getContent().getLength();
            int itemLen = -1;
            if (item.atom != null && item.atom.getArticle() != null && item.atom.getArticle().getContent() != null)
                itemLen = item.atom.getArticle().getContent().getLength();

            return currentLen == itemLen;
        }
        return false;
    }

    /**
     * 获取条目ID
     *
     * @return item id
     */
    public String getItemId() {
        // Because blanks come back as "", equals can call equals() on the result without a null
        // check.
        return (StringUtils.isBlank(itemId)) ? "" : itemId;
    }

    /**
     * 设置条目ID
     *
     * @param itemId item id
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * 获取图片ID
     *
     * @return image id
     */
    public String getImageId() {
        return (StringUtils.isBlank(imageId)) ? "" : imageId;
    }

    /**
     * 设置图片ID
     *
     * @param imageId image id
     */
    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /**
     * 获取标题
     *
     * @return title
     */
    public String getTitle() {
        return (StringUtils.isBlank(title)) ? "" : title;
    }

    /**
     * 设置标题
     *
     * @param title title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取额外信息
     *
     * @return the extra info object
     */
    public Object getExtraInfo() {
        return extraInfo;
    }

    /**
     * 设置额外信息
     *
     * @param extraInfo the extra info object
     */
    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }


    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }
}
