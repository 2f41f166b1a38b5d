/*
 * Checks the draft model without the app. A TougaoDraft round-trips through DraftSerializer and
 * JsonReader along with its derived values, DraftStore groups drafts by type and counts failed
 * uploads, and DraftTimeComparator orders drafts newest first. The plain android Application in
 * @Config keeps ZhiyueApplication's start-up out of these tests.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImageResult;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.json.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DraftsTest {

    /**
     * Builds a TougaoDraft whose time, text and upload state vary with each call.
     */
    private static TougaoDraft tougao(long time, int uploadStat) {
        return new TougaoDraft(time, "text " + time, uploadStat, "clip", null);
    }

    @Test
    public void aSavedTougaoDraftReadsBackWithItsContent() throws Exception {
        TougaoDraft draft = tougao(1000, 3);
        draft.setClipName("News");
        draft.setTagName("Local");
        draft.setImages(Arrays.asList(new ImageDraftImpl("/sd/a.jpg", true), new ImageDraftImpl("/sd/b.jpg", true)));
        Contact contact = new Contact();
        contact.setPhone("123");
        draft.setContact(contact);

        // Written as a one-element list and parsed back with the class that DraftClassMapper gives
        // for DraftType.tougao.
        String json = DraftSerializer.listToJson(Collections.<Draft>singletonList(draft));
        List<?> read = JsonReader.parseList(json, DraftClassMapper.getDraftClass(DraftType.tougao));
        TougaoDraft back = (TougaoDraft) read.get(0);

        assertEquals(draft, back);
        // clipTagName shows only the clip name until a tag id is set, then clip and tag joined by
        // "/".
        assertEquals("News", back.clipTagName());
        back.setTagId("t1");
        assertEquals("News/Local", back.clipTagName());
        assertTrue(back.hasContact());
        // imageResult takes its path from the first image and its count from all of them.
        ImageResult cover = back.imageResult();
        assertEquals("/sd/a.jpg", cover.getPath());
        assertEquals(2, cover.getCount());

        // A blank target, no images and an empty phone switch each derived value off: clipTagName
        // is empty, there is no contact and there is no image result.
        back.setTarget(" ");
        back.setImages(new ArrayList<ImageDraftImpl>());
        back.getContact().setPhone("");
        assertEquals("", back.clipTagName());
        assertFalse(back.hasContact());
        assertNull(back.imageResult());
    }

    @Test
    public void draftsAreGroupedByTypeFailedUploadsCountedAndNewestListedFirst() {
        PostDraft post = new PostDraft(3000, "t", "post", null, 3, "p1");
        List<Draft> all = Arrays.<Draft>asList(tougao(1000, 3), post, tougao(2000, 0));
        DraftStore store = new DraftStore();
        // Replacing twice with the same three drafts still gives 2 and 2 below, so replaceAll
        // replaces the store's content rather than adding to it.
        store.replaceAll(all);
        store.replaceAll(all);

        assertEquals(2, store.getUploadingCount());
        assertEquals(2, store.getDrafts(DraftType.tougao).size());
        assertEquals(Collections.singletonList(post), store.getDrafts(DraftType.post));
        assertTrue(store.getDrafts(DraftType.article).isEmpty());

        List<Draft> sorted = new ArrayList<Draft>(all);
        // Newest first: 3000 leads and 1000 ends.
        Collections.sort(sorted, new DraftTimeComparator(0));
        assertEquals(3000, sorted.get(0).getPost_time());
        assertEquals(1000, sorted.get(2).getPost_time());

        // Thirty days in milliseconds is 2,592,000,000, more than an int holds, so this checks the
        // order is still right when times differ by more than Integer.MAX_VALUE.
        Draft monthLater = tougao(1000 + 30L * 24 * 3600 * 1000, 0);
        assertTrue(new DraftTimeComparator(0).compare(monthLater, tougao(1000, 0)) < 0);
    }
}
