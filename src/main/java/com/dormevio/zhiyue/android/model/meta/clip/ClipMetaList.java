/*
 * Sorts a flat list of clip metadata, in one constructor pass, into the list itself plus a more
 * group, a fixed area sorted by hpos, a center clip and an lnkPos-ordered collection list. The two
 * constructor flags pick the mode, and isMainList wins over isFixLayout. Every clip that passes
 * the first two skips also goes into an id map, so getClip and the name lookups find clips that no
 * list holds.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.fixnav.NavBarState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClipMetaList extends ArrayList<ClipMeta> {

    /**
     * Fix-layout mode only: clips with hpos of 10 or more, or another non-zero hpos without a
     * fixed nav type.
     */
    private ArrayList<ClipMeta> moreClip = new ArrayList<ClipMeta>();
    /**
     * Fixed-area clips in ascending hpos, filled once at the end of the constructor.
     */
    private List<ClipMeta> fixClip = new CopyOnWriteArrayList<ClipMeta>();
    private ArrayList<ClipMeta> cTimeClips = new ArrayList<>();
    private LinkedList<ClipMeta> fixCollectionClip;//收藏页
    Map<String, ClipMeta> groupClips;
    /**
     * Keyed by id; a repeated id keeps the last clip.
     */
    private Map<String, ClipMeta> clipMap = new HashMap<String, ClipMeta>();

    private String contribTitle;
    private String chattingTitle;
    private ClipMeta centerClipMeta;
    private boolean forbidContrib = true;
    private boolean enableServiceProvider = false;//存在类型为27的频道时开通服务

    public ClipMetaList(List<ClipMeta> clips, boolean isMainList,
            boolean isFixLayout) {
        fixCollectionClip = new LinkedList<ClipMeta>();
        List<ClipMeta> list = new ArrayList<ClipMeta>();
        for (ClipMeta m : clips) {
            // Clips of column type 40 or sub type MAX are dropped completely, with no title, flag
            // or map entry.
            if (m.getColumnType() == 40) {
                continue;
            }
            if (ClipMeta.toSubType(m.getSub()) == ClipMeta.SubType.MAX) {
                continue;
            }
            // This runs before the mode checks, so titles and flags come from any clip, even one
            // the mode then leaves out; with several matches the last name wins.
            switch (m.getColumnType()) {
                case 4:
                    contribTitle = m.getName();
                    forbidContrib = false;
                    break;
                case 6:
                    chattingTitle = m.getName();
                    break;
                case 27:
                    enableServiceProvider = true;
                    break;
                default:
                    break;
            }

            clipMap.put(m.getId(), m);

            // Main-list mode fills only this list and none of the other groups.
            if (isMainList) {
                switch (m.getColumnType()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 10:
                case 11:
                case 16:
                case 17:
                    add(m);
                    break;
                }
            } else if (isFixLayout) {
                if (m.getColumnType() == 37) {
                    cTimeClips.add(m);
                }

                if (m.getColumnType() != 7) {
                    // The center clip skips placement and the collection list; if several clips
                    // have center position 1, the last one is kept.
                    if (m.getCenterPos() == 1) { // 中间位置
                        centerClipMeta = m;
                        continue;
                    }

                    // Placement by hpos: 0 goes here, 10 or more goes to moreClip, and any other
                    // value goes to the fixed area for a fixed nav type or to moreClip otherwise,
                    // so where hpos 5 or -1 lands depends on the column type.
                    int hpos = m.getHpos();
                    if (hpos == 0) {
                        add(m);
                    } else if (hpos >= 10) {// 更多
                        moreClip.add(m);
                    } else if (NavBarState.isFixedNavType(m.getColumnType())) { // 固定区
                        list.add(m);
                    } else {
                        moreClip.add(m);
                    }

                    // Every placed clip, whichever group it joined, is also offered to the
                    // collection list.
                    addFixCollectionClipSortByLnkPos(m);
                }
            } else {
                switch (m.getColumnType()) {
                case 12:
                case 13:
                case 14:
                case 15:
                case 19:
                case 20:
                case 21:
                    break;
                default:
                    add(m);
                    break;
                }
            }
        }
        if (centerClipMeta != null) {
            centerClipMeta.setHpos(3);
            // Inserted at index 2, or at the end when fewer than two fixed-area clips are in the
            // list; its position only matters until the sort below,
            // which places it by hpos 3.
            list.add(Math.min(2, list.size()), centerClipMeta);
        }
        if (list != null && list.size() > 0) {
            // Collections.sort is stable, so clips with equal hpos keep their order in list,
            // including the center clip inserted above.
            Collections.sort(list, new Comparator<ClipMeta>() {
                @Override
                public int compare(ClipMeta lhs, ClipMeta rhs) {
                    return lhs.getHpos() - rhs.getHpos();
                }
            });
            fixClip.addAll(list);
        }
    }

    /**
     * Builds a new list of this list, then moreClip, then fixClip; the center clip appears only
     * through fixClip.
     */
    public List<ClipMeta> dumpList() {
        ArrayList<ClipMeta> newList = new ArrayList<ClipMeta>(size()
                + moreClip.size() + fixClip.size());
        newList.addAll((ArrayList<ClipMeta>) this);

        newList.addAll(moreClip);
        newList.addAll(fixClip);

        return newList;
    }

    /**
     * Inserts before the first entry with a strictly greater lnkPos, so equal values keep arrival
     * order: with [1, 3], a new 2 lands at index 1 and a new 3 lands after the old 3. Clips with
     * lnkPos 0 or less, or rejected by the filter, are not added.
     */
    private void addFixCollectionClipSortByLnkPos(ClipMeta clipMeta) {
        if (clipMeta.getLnkPos() <= 0 || filterCollectionClip(clipMeta))
            return;

        if (fixCollectionClip.size() != 0) {
            for (int i = 0; i < fixCollectionClip.size(); i++) {
                if (fixCollectionClip.get(i).getLnkPos() > clipMeta.getLnkPos()) {
                    fixCollectionClip.add(i, clipMeta);
                    return;
                }
            }
            fixCollectionClip.addLast(clipMeta);
        } else {
            fixCollectionClip.add(clipMeta);
        }
    }

    public ClipMeta getCenterClipMeta() {
        return centerClipMeta;
    }

    /**
     * Returns true to reject; a clip is kept only with sub type NO_SUB and then type 37, contrib
     * 1, or a non-zero contrib with type 0, so contrib 2 with type 5 is rejected.
     */
    private boolean filterCollectionClip(ClipMeta clipMeta) {
        if (!ClipMeta.toSubType(clipMeta.getSub()).equals(ClipMeta.SubType.NO_SUB)) {
            return true;
        }

        if (clipMeta.getType() != 37) {
            if (clipMeta.getContrib() == 0) {
                return true;
            }

            if (clipMeta.getContrib() != 1 && clipMeta.getType() != 0) {
                return true;
            }
        }

        return false;
    }

    public boolean isForbidContrib() {
        return forbidContrib;
    }

    public boolean isEnableServiceProvider() {
        return enableServiceProvider;
    }

    public List<ClipMeta> getFixClip() {
        return fixClip;
    }

    /**
     * Picks the lowest hpos, keeping the earlier clip on ties, and returns null when empty;
     * because fixClip is sorted, this is its first entry.
     */
    public ClipMeta getFirstFixClip() {
        ClipMeta result = null;
        for (ClipMeta meta : fixClip) {
            if (result == null) {
                result = meta;
            } else if (result.getHpos() > meta.getHpos()) {
                result = meta;
            }
        }
        return result;
    }

    public ArrayList<ClipMeta> getMoreClip() {
        return moreClip;
    }

    public String getContribTitle() {
        return contribTitle;
    }

    public String getChattingTitle() {
        return chattingTitle;
    }

    /**
     * Order is ignored: once the three sizes match, each of other's main-list clips must be in
     * this list, and each clip of this moreClip and fixClip must be in other's, by
     * ClipMeta.equals; titles, flags and the center clip are not compared.
     */
    @Override
    public boolean equals(Object o) {
        ClipMetaList other = (ClipMetaList) o;
        if (this.size() != other.size()) {
            return false;
        }
        if (this.getMoreClip().size() != other.getMoreClip().size()) {
            return false;
        }
        if (this.getFixClip().size() != other.getFixClip().size()) {
            return false;
        }
        for (ClipMeta meta : other) {
            if (!contains(this, meta)) {
                return false;
            }
        }
        for (ClipMeta meta : this.moreClip) {
            if (!contains(other.getMoreClip(), meta)) {
                return false;
            }
        }
        for (ClipMeta meta : this.fixClip) {
            if (!contains(other.getFixClip(), meta)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches by id, not by ClipMeta.equals.
     */
    public boolean inMore(String clipId) {
        return contains(moreClip, clipId);
    }

    public boolean inFix(String clipId) {
        return contains(fixClip, clipId);
    }

    private static boolean contains(List<ClipMeta> list, String clipId) {
        for (ClipMeta meta : list) {
            if (meta.getId().equals(clipId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(List<ClipMeta> list, ClipMeta checkMeta) {
        for (ClipMeta meta : list) {
            if (meta.equals(checkMeta)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the id map, so it also finds the center clip and clips the mode left out; returns null
     * for a null or unknown id.
     */
    public ClipMeta getClip(String clipId) {
        if (clipId == null)
            return null;
        return clipMap.get(clipId);
    }

    public ClipMeta getGroupClip(String gid) {
        if (gid == null)
            return null;
        return groupClips.get(gid);
    }

    /**
     * Returns an empty string, not null, for a null or unknown id.
     */
    public String getClipName(String clipId) {
        if (clipId == null)
            return "";
        ClipMeta meta = clipMap.get(clipId);
        return meta == null ? "" : meta.getName();
    }

    /**
     * Returns an empty string for a blank id, an unknown clip, null tags or no match; the first
     * tag with an equal id wins.
     */
    public String getTagName(String clipId, String tagId) {
        if (StringUtils.isBlank(clipId) || StringUtils.isBlank(tagId))
            return "";
        ClipMeta meta = clipMap.get(clipId);
        if (meta == null)
            return "";

        List<ClipMeta.Tag> tags = meta.getTags();
        if (tags == null)
            return "";

        for (ClipMeta.Tag tag : tags) {
            if (StringUtils.equals(tagId, tag.getId())) {
                return tag.getName();
            }
        }
        return "";
    }

    /**
     * Scans only this list, not moreClip or fixClip; getProductClips and getSecondHandClip do the
     * same.
     */
    public List<ClipMeta> getShopClips() {
        List<ClipMeta> clips = new ArrayList<ClipMeta>();
        for (ClipMeta meta : this) {
            if (ClipMeta.toSubType(meta.getSub()).equals(ClipMeta.SubType.ORDER)) {
                clips.add(meta);
            }
        }

        return clips;
    }

    public ClipMeta getSecondHandClip() {
        for (ClipMeta clipMeta : this) {
            if (clipMeta.getTemplate() == 9) {
                return clipMeta;
            }
        }
        return null;
    }

    public List<ClipMeta> getProductClips() {
        List<ClipMeta> clips = new ArrayList<ClipMeta>();
        for (ClipMeta meta : this) {
            if (ClipMeta.toSubType(meta.getSub()).equals(ClipMeta.SubType.PRODUCT)) {
                clips.add(meta);
            }
        }

        return clips;
    }

    /**
     * Returns the live list, which is empty unless the object was built in fix-layout mode.
     */
    public LinkedList<ClipMeta> getFixCollectionClip() {
        return fixCollectionClip;
    }

    public void setFixCollectionClip(LinkedList<ClipMeta> fixCollectionClip) {
        this.fixCollectionClip = fixCollectionClip;
    }

    /**
     * Filled only in fix-layout mode, with column type 37 clips that still go through placement as
     * well.
     */
    public ArrayList<ClipMeta> getcTimeClips() {
        return cTimeClips;
    }
}
