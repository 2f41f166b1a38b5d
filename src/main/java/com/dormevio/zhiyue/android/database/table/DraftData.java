/*
 * Carries one post draft to and from DraftDbHelper as plain public fields, and builds the create
 * statement for post_info.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * A post draft of one user for one clip, kept in post_info. The send state is read as
 * uploadStatus, postState or saveType, the contact phone as contactPhone or contactTel, and the
 * contact flag as contactType or hasContact; each pair or triple is one column.
 */
public class DraftData {

    public static final String TABLE_NAME = "post_info";

    public String userId;
    public String clipId;
    public String title;
    public String content;
    public String imagesJson;
    /**
     * Backed by an INTEGER column that DraftDbHelper writes only as 0 or 1.
     */
    public int contactType;
    public int hasContact;
    public String contactName;
    public String contactAddress;
    public String contactPhone;
    public String contactTel;
    public String linkUrl;
    public String linkTitle;
    public String linkDesc;
    public String linkImg;
    public int linkType;
    public String timeStamp;
    public String uploadStatus;
    public String postState;
    public String saveType;

    public static String createTableSql(String tableName) {
        // A single state column and a single contact_tel column back the aliased fields. _id
        // autoincrements, which gives reads their newest-first order.
        return "CREATE TABLE IF NOT EXISTS " + tableName
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, clip_id TEXT, title TEXT,"
                + " content TEXT, images_json TEXT, contact_type INTEGER, contact_name TEXT,"
                + " contact_address TEXT, contact_tel TEXT, link_url TEXT, link_title TEXT,"
                + " link_desc TEXT, link_img TEXT, link_type INTEGER, time_stamp TEXT, state TEXT)";
    }
}
