/*
 * Serializable card model for one person in a like/match list. It holds identity and profile
 * fields, tags, like counters in a nested JiaoYouPersonalExtInfoBean, an image ID, a swipe
 * direction, and a flag that marks a placeholder card. Real entries are filled through setters,
 * while generateEmptyBean builds a placeholder whose only content is the empty flag and a drawable
 * resource ID. The direction field starts at 4 (default) and is changed through a chainable
 * setter.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import com.dormevio.zhiyue.android.R;

import java.io.Serializable;
import java.util.List;

public class JiaoyouItemsBean implements Serializable {

    private String id;
    private String name;
    private String area;
    private String description;
    private int age;
    private int sex;
    /**
     * Only the three values -1, 0 and 1 are documented; the setter accepts any int without
     * checking it.
     */
    private int relations;// -1:脱单，0：正常，1：夹心
    private long joinAppTime;
    /**
     * Null until set; getTags hands back this same list reference, so changes made through it
     * affect this bean.
     */
    private List<JiaoYouTagsBean> tags;
    private JiaoYouPersonalExtInfoBean extInfo;
    /**
     * 用户形象图片ID
     **/
    private String imageId;
    /***
     * 互相喜欢的时间
     ***/
    private long likeTime;

    private boolean guide;

    /**
     * 提供方向
     * left 0
     * up 1
     * right 2
     * down 3
     * def 4
     */
    private int direction=4;

    /**
     * 是否为空数据
     */
    private boolean isEmpty;
    /**
     * 空数据时资源文件
     */
    private int imgRes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getRelations() {
        return relations;
    }

    public void setRelations(int relations) {
        this.relations = relations;
    }

    public long getJoinAppTime() {
        return joinAppTime;
    }

    public void setJoinAppTime(long joinAppTime) {
        this.joinAppTime = joinAppTime;
    }

    public List<JiaoYouTagsBean> getTags() {
        return tags;
    }

    public void setTags(List<JiaoYouTagsBean> tags) {
        this.tags = tags;
    }

    public JiaoYouPersonalExtInfoBean getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(JiaoYouPersonalExtInfoBean extInfo) {
        this.extInfo = extInfo;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public long getLikeTime() {
        return likeTime;
    }

    public void setLikeTime(long likeTime) {
        this.likeTime = likeTime;
    }

    public boolean isGuide() {
        return guide;
    }

    public void setGuide(boolean guide) {
        this.guide = guide;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    /**
     * True marks a placeholder card rather than a real person; any bean created with new reports
     * false until setEmpty(true) is called.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    /**
     * Builds a fresh placeholder on each call with only the empty flag and imgRes (the meet_nodata
     * drawable) set, so id and name are null, numbers are 0 and direction stays 4.
     */
    public static JiaoyouItemsBean generateEmptyBean() {
        JiaoyouItemsBean jiaoyouItemsBean = new JiaoyouItemsBean();
        jiaoyouItemsBean.setEmpty(true);
        jiaoyouItemsBean.setImgRes(R.drawable.meet_nodata);
        return jiaoyouItemsBean;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * 生日
     */
    private String birthday;
    /**
     * Stores the value unchecked, so values outside 0-4 are kept as given; returning this allows
     * chaining, e.g. bean.setDirection(2).getDirection() yields 2.
     */
    public JiaoyouItemsBean setDirection(int derection){
        this.direction=derection;
        return this;
    }

    /**
     * 获取滑动方向
     * 0 left
     * 1 up
     * 2 right
     * 3 down
     * 4 default
     */
    public int getDirection(){
        return direction;
    }
}
