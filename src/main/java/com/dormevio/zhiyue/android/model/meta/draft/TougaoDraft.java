/*
 * Holds a submission draft: where it is posted (target, clip, tag, issue), its content (title,
 * images, videos, location, link, URL) and attached orders and contact details. Each constructor
 * with arguments chains down to the five-argument one, which sets id, name, type, target and
 * orders before entry, issueId or itemId is added on top. name() and clipTagName() turn stored
 * fields into display strings, falling back to a fixed label or an empty string when fields are
 * blank. imageResult() summarises the first image for previews.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class TougaoDraft extends Draft {

    /**
     * Entry codes are held as strings, matching the String type of the entry field set through the
     * constructors or setEntry.
     */
    public static final String ENTRY_FIX_NAV_PLUS = "20000";
    public static final String ENTRY_CLIP_BUTTON = "20001";
    public static final String ENTRY_MENU_ITEM = "20002";
    public static final String ENTRY_ISSUE_ITEM = "20003";
    public static final String ENTRY_PUBLISH_ITEM = "20004";

    /**
     * This field is separate from the name passed to the superclass constructor: only setName
     * writes it, and name() reads it.
     */
    String name;
    String target;
    String entry;
    String issueId;
    String clipName;
    String tagId;
    String tagName;
    String itemId;
    String title;
    String loc;
    String tagInfoId;

    int urlType;
    String url;

    List<ImageDraftImpl> images;
    List<VideoBvo> videos;
    List<OrderItemMeta> orders;
    Contact contact;
    ItemLink itemLink;

    /**
     * Both flags default to false until their setters are called.
     */
    boolean fromArticleDetailEdit;

    boolean isSavedDB;

    public TougaoDraft() {
    }

    /**
     * This is the base constructor the others chain to. It passes id, name and type to Draft and
     * stores target and orders, leaving entry, issueId and itemId null.
     */
    public TougaoDraft(long id, String name, int type, String target, List<OrderItemMeta> orders) {
        super(id, name, type);
        this.target = target;
        this.orders = orders;
    }

    /**
     * Builds the base draft, then records the item id.
     */
    public TougaoDraft(long id, String name, int type, String target, List<OrderItemMeta> orders, String itemId) {
        this(id, name, type, target, orders);
        this.itemId = itemId;
    }

    /**
     * Builds the base draft, then records the entry code.
     */
    public TougaoDraft(long id, String name, int type, String target, String entry, List<OrderItemMeta> orders) {
        this(id, name, type, target, orders);
        this.entry = entry;
    }

    /**
     * Chains through the entry constructor, so entry is set before issueId.
     */
    public TougaoDraft(long id, String name, int type, String target, String entry, List<OrderItemMeta> orders, String issueId) {
        this(id, name, type, target, entry, orders);
        this.issueId = issueId;
    }

    public List<OrderItemMeta> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderItemMeta> orders) {
        this.orders = orders;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getClipName() {
        return clipName;
    }

    public void setClipName(String clipName) {
        this.clipName = clipName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ImageDraftImpl> getImages() {
        return images;
    }

    public void setImages(List<ImageDraftImpl> images) {
        this.images = images;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public Contact getContact() {
        return contact;
    }

    /**
     * Returns true only when a contact exists and at least one of its address, name or phone is
     * not blank. A contact whose three fields are all blank counts as having no contact.
     */
    public boolean hasContact() {
        return null != getContact() && (StringUtils.isNotBlank(getContact().getAddress()) || StringUtils.isNotBlank(getContact().getName()) || StringUtils.isNotBlank(getContact().getPhone()));
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String name() {
        // Uses the name set through setName when it is not blank; otherwise it returns a fixed
        // default label.
        return StringUtils.isNotBlank(getName()) ? getName() : "投稿";
    }

    @Override
    public String clipTagName() {
        // Returns an empty string unless both target and clip name are non-blank. In that case it
        // returns the clip name, adding "/" and the tag name only when tag id and tag name are
        // both non-blank. For example, clip "News", tag id "5" and tag "Local" give "News/Local";
        // the same values with a blank tag id give "News".
        String r = "";
        if (StringUtils.isNotBlank(getTarget()) && StringUtils.isNotBlank(getClipName())) {
            r = getClipName();
            if (StringUtils.isNotBlank(getTagId()) && StringUtils.isNotBlank(getTagName())) {
                r += "/" + getTagName();
            }
        }
        return r;
    }

    @Override
    public DraftType type() {
        return DraftType.tougao;
    }

    @Override
    public ImageResult imageResult() {
        // Builds the preview from the first image's path and local flag plus the image count, and
        // returns null when the list is null or empty.
        return (null == images || images.isEmpty() ? null : new ImageResult(images.get(0).getPath(), images.get(0).local, images.size()));
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getTagInfoId() {
        return tagInfoId;
    }

    public void setTagInfoId(String tagInfoId) {
        this.tagInfoId = tagInfoId;
    }

    public ItemLink getItemLink() {
        return itemLink;
    }

    public void setItemLink(ItemLink itemLink) {
        this.itemLink = itemLink;
    }

    public boolean isFromArticleDetailEdit() {
        return fromArticleDetailEdit;
    }

    public void setFromArticleDetailEdit(boolean fromArticleDetailEdit) {
        this.fromArticleDetailEdit = fromArticleDetailEdit;
    }

    public boolean isSavedDB() {
        return isSavedDB;
    }

    public void setSavedDB(boolean savedDB) {
        isSavedDB = savedDB;
    }

    public List<VideoBvo> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoBvo> videos) {
        this.videos = videos;
    }
}
