/*
 * Tracks which of six app sections the user is in, as a Current_type plus a sub type string, along
 * with per-section argument strings, and keeps a back-stack of visited sections. Each of the SQ,
 * CENTER, ST, GP, SHOPE and PUSH setters makes its section current, blanks every other section's
 * current string (article and CL included), and records the step through cacheAdd. reset pops one
 * step and restores the section before it. The CL and article setters only refine the current view
 * and leave CURRENT and the history alone. After clear the history lists are null, so cacheAdd and
 * reset return at once.
 */
package com.dormevio.zhiyue.android.model;

import java.io.Serializable;
import java.util.LinkedList;

public class DataStatistic implements Serializable {

    /**
     * Consecutive duplicate types are collapsed here, and the last entry of cacheSubTypeList is
     * replaced with them, so the two lists keep the same length.
     */
    private LinkedList<Current_type> cacheCTypeList = new LinkedList<Current_type>();
    /**
     * One entry per entry of cacheCTypeList, holding the last sub type seen during that run of the
     * type; e.g. setCurrentGp("gp_a"), setCurrentGp("gp_column"), setCurrentSq("sq_pic") leaves
     * types [GP, SQ] and sub types ["gp_column", "sq_pic"].
     */
    private LinkedList<String> cacheSubTypeList = new LinkedList<String>();

    public enum Current_type {
        SQ, GP, CENTER, PUSH, ST, SHOPE
    }

    /**
     * Null until the first section setter runs, and cacheAdd records nothing while it is null.
     */
    public Current_type CURRENT;
    //当前用户最后停留的子类
    public String CURRENTSubType;

    public final String SQ_PIC = "sq_pic";

    public final String SQ_ARTICLE = "sq_article";
    public final String SQ_STREET = "sq_street";
    public final String SQ_GROUP = "sq_group";
    public final String SQ_SHOP = "sq_shop";
    public String SQ_ARGS = "";

    public final String CL_PIC = "cl_pic";
    public final String CL_LIST = "cl_list";

    public final String CL_TOP = "article_top";

    public String CL_ARGS = "";

    public final String ARTICLE_LINK = "article_link";
    public String ARTICLE_ARGS = "";

    public final String ARTICLE_TOP_GROUP_ENTRANCE = "article_top_group_entrance";

    public final String ST_CHOOSE = "st_choose";

    public final String ST_GROUP = "st_group";
    public final String ST_COLUMN_LIST = "st_column_list";
    public String ST_ARGS = "";

    public final String GP_ = "gp_";
    public final String GP_COLUMN = "gp_column";
    public String GP_ARGS = "";

    public final String SHOPE_ = "shope_";
    public String SHOPE_ARGS = "";

    public final String PUSH_ = "push_";
    public String PUSH_ARGS = "";

    public final String USER_CENTER = "user_center";
    public final String USER_CENTER_SYSTEM = "user_center_system";
    public String USER_CENTER_ARGS = "";

    public String actionId;

    public String goodId;

    public String serialNum;

    public String entranceId;

    /**
     * CURRENT_SQ starts as null rather than "", so this returns null before the first setCurrentSq
     * and after clear.
     */
    public String getCurrentSq() {
        return CURRENT_SQ;
    }

    public void setCurrentSq(String currentSq, String args) {

        this.CURRENT_SQ = currentSq;
        this.CURRENT = Current_type.SQ;
        this.CURRENTSubType = currentSq;

        this.SQ_ARGS = args;
        // The other sections' ARGS strings are not touched, so they keep whatever their own
        // setters last stored.
        this.CURRENT_CENTER = "";
        this.CURRENT_GP = "";
        this.CURRENT_PUSH = "";
        this.CURRENT_SHOPE = "";
        this.CURRUNT_ST = "";
        this.CURRENT_ARTICLE = "";
        this.CURRENT_CL = "";

        cacheAdd();

    }


    public String getCurrentCenter() {
        return CURRENT_CENTER;
    }

    public void setCurrentCenter(String currentCenter, String args) {
        this.CURRENT = Current_type.CENTER;
        this.CURRENT_CENTER = currentCenter;
        this.CURRENTSubType = currentCenter;
        this.USER_CENTER_ARGS = args;
        this.CURRENT_SQ = "";
        this.CURRENT_GP = "";
        this.CURRENT_PUSH = "";
        this.CURRENT_SHOPE = "";
        this.CURRUNT_ST = "";
        this.CURRENT_ARTICLE = "";
        this.CURRENT_CL = "";
        cacheAdd();

    }

    public String getCurrentCl() {
        return CURRENT_CL;
    }

    /**
     * Leaves CURRENT, CURRENTSubType and the history unchanged, so reset never steps back to a CL
     * value; a new CL value blanks the article.
     */
    public void setCurrentCl(String currentCl, String args) {
        this.CURRENT_CL = currentCl;
        this.CL_ARGS = args;
        this.CURRENT_ARTICLE = "";
    }

    public String getCurrentArticle() {
        return CURRENT_ARTICLE;
    }

    public void setCurrentArticle(String currentArticle, String args) {
        this.CURRENT_ARTICLE = currentArticle;
        this.ARTICLE_ARGS = args;
    }

    /**
     * Unlike the two-argument overload, this keeps the previous ARTICLE_ARGS.
     */
    public void setCurrentArticle(String currentArticle) {
        this.CURRENT_ARTICLE = currentArticle;
    }

    public String getCurruntSt() {
        return CURRUNT_ST;
    }

    public void setCurruntSt(String curruntSt, String args) {
        this.CURRUNT_ST = curruntSt;
        this.CURRENT = Current_type.ST;
        this.CURRENTSubType = curruntSt;
        // Only the ST_COLUMN_LIST sub type keeps its args; any other ST sub type stores "".
        // Comparing against the constant means a null curruntSt just takes the else branch.
        if (ST_COLUMN_LIST.equals(curruntSt)) {
            ST_ARGS = args;
        } else {
            ST_ARGS = "";
        }
        this.CURRENT_SQ = "";
        this.CURRENT_GP = "";
        this.CURRENT_PUSH = "";
        this.CURRENT_SHOPE = "";
        this.CURRENT_CENTER = "";
        this.CURRENT_ARTICLE = "";
        this.CURRENT_CL = "";
        cacheAdd();

    }

    private String CURRENT_CL = "";
    private String CURRENT_SQ;
    private String CURRUNT_ST = "";
    private String CURRENT_GP = "";
    private String CURRENT_PUSH = "";
    private String CURRENT_SHOPE = "";
    private String CURRENT_CENTER = "";

    private String CURRENT_ARTICLE = "";

    public String getCurrentGp() {
        return CURRENT_GP;
    }

    public void setCurrentGp(String currentGp, String args) {
        this.CURRENT_GP = currentGp;
        this.CURRENTSubType = currentGp;
        // Here equals is called on the argument, so a null currentGp throws NullPointerException
        // before any field after CURRENTSubType is updated.
        if (currentGp.equals(GP_COLUMN)) {
            GP_ARGS = args;
        } else {
            GP_ARGS = "";
        }
        this.CURRENT = Current_type.GP;
        this.CURRENT_SQ = "";
        this.CURRUNT_ST = "";
        this.CURRENT_PUSH = "";
        this.CURRENT_SHOPE = "";
        this.CURRENT_CENTER = "";
        this.CURRENT_ARTICLE = "";
        this.CURRENT_CL = "";
        cacheAdd();

    }


    // records the current type (only when it changed) and its sub type for reset(); a repeated
    // type replaces the last sub type, so both lists keep the same length
    private void cacheAdd() {
        // cacheCTypeList is null only after clear; CURRENT is null only before the first section
        // setter.
        if (cacheCTypeList == null || CURRENT == null) {
            return;
        }
        if (cacheCTypeList.size() > 0) {
            // Same type as the last entry: the type list stays as it is and the old sub type is
            // dropped, so the add below replaces it and both lists keep equal length.
            if (cacheCTypeList.getLast() != CURRENT) cacheCTypeList.add(CURRENT);
            else cacheSubTypeList.removeLast();
        } else {
            cacheCTypeList.add(CURRENT);
        }
        cacheSubTypeList.add(CURRENTSubType);
    }

    public String getCurrentShope() {
        return CURRENT_SHOPE;
    }

    public String getCurrentPush() {
        return CURRENT_PUSH;
    }

    /**
     * Needs at least two entries, so the first recorded section can never be popped; with [SQ, GP]
     * it pops GP and restores SQ with its stored sub type.
     */
    public void reset() {
        if (cacheCTypeList == null || cacheSubTypeList == null || cacheCTypeList.size() <= 1)
            return;
        cacheCTypeList.removeLast();
        cacheSubTypeList.removeLast();

        // The lists have the same length, so the restored type and sub type come from the same
        // step.
        CURRENT = cacheCTypeList.getLast();
        CURRENTSubType = cacheSubTypeList.getLast();
        // Only the restored section's current string is set; the string of the section being left
        // keeps its value, and no ARGS string is restored.
        if (CURRENT == Current_type.SQ) {
            CURRENT_SQ = CURRENTSubType;
        } else if (CURRENT == Current_type.GP) {
            CURRENT_GP = CURRENTSubType;
        } else if (CURRENT == Current_type.ST) {
            CURRUNT_ST = CURRENTSubType;
        } else if (CURRENT == Current_type.CENTER) {
            CURRENT_CENTER = CURRENTSubType;
        } else if (CURRENT == Current_type.PUSH) {
            CURRENT_PUSH = CURRENTSubType;
        } else if (CURRENT == Current_type.SHOPE) {
            CURRENT_SHOPE = CURRENTSubType;
        }

    }

    /**
     * Nulls every section string and most args; CURRENT, CURRENTSubType and USER_CENTER_ARGS keep
     * their values.
     */
    public void clear() {

        CURRENT_GP = null;
        CURRENT_SQ = null;
        CURRUNT_ST = null;
        CURRENT_PUSH = null;
        CURRENT_SHOPE = null;
        CURRENT_CENTER = null;
        CURRENT_ARTICLE = null;
        CURRENT_CL = null;
        ARTICLE_ARGS = null;
        GP_ARGS = null;
        SQ_ARGS = null;
        ST_ARGS = null;
        PUSH_ARGS = null;
        SHOPE_ARGS = null;
        CL_ARGS = null;
        if (cacheSubTypeList != null) {
            cacheSubTypeList.clear();
        }
        if (cacheCTypeList != null) {
            cacheCTypeList.clear();
        }
        // No setter recreates the lists, so from here on this instance records no history and
        // reset does nothing.
        cacheSubTypeList = null;
        cacheCTypeList = null;

    }

    public void setCurrentShope(String currentShop, String args) {
        this.CURRENT_SHOPE = currentShop;
        this.CURRENT = Current_type.SHOPE;
        this.SHOPE_ARGS = args;
        this.CURRENTSubType = currentShop;
        this.CURRENT_SQ = "";
        this.CURRUNT_ST = "";
        this.CURRENT_PUSH = "";
        this.CURRENT_GP = "";
        this.CURRENT_CENTER = "";
        this.CURRENT_ARTICLE = "";
        this.CURRENT_CL = "";
        cacheAdd();

    }

    /**
     * For PUSH the sub type pushed onto the history is the push id itself.
     */
    public void setCurrentPush(String pushId, String args) {
        this.CURRENT_PUSH = pushId;
        this.CURRENT = Current_type.PUSH;
        this.PUSH_ARGS = args;
        this.CURRENTSubType = pushId;
        this.CURRENT_SQ = "";
        this.CURRUNT_ST = "";
        this.CURRENT_SHOPE = "";
        this.CURRENT_GP = "";
        this.CURRENT_CENTER = "";
        this.CURRENT_ARTICLE = "";
        this.CURRENT_CL = "";
        cacheAdd();

    }
}
