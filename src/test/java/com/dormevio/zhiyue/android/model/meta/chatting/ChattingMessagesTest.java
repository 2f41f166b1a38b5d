package com.dormevio.zhiyue.android.model.meta.chatting;

import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.utils.json.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChattingMessagesTest {

    private static MpMessageListBvo page(String json) throws Exception {
        return JsonReader.parseObject(json, MpMessageListBvo.class);
    }

    private static List<Long> ids(ChattingMessages messages) {
        List<Long> ids = new ArrayList<Long>();
        for (ChattingMessage m : messages.getMessages()) {
            ids.add(m.getId());
        }
        return ids;
    }

    @Test
    public void pagesMergeInOrderAndSystemMessagesAreKeptApart() throws Exception {
        ChattingMessages chat = new ChattingMessages(page("{\"prev\":\"10\",\"next\":\"12\",\"messages\":["
                + "{\"id\":11,\"dir\":0,\"message\":\"a\"},{\"id\":30,\"dir\":2},{\"id\":12,\"dir\":1},{\"id\":20,\"dir\":2}]}"));
        assertEquals("[11, 12]", ids(chat).toString());
        assertEquals(30, chat.getLastSystemMessage().getId());
        assertEquals("12", chat.getNext());

        chat.addList(page("{\"prev\":\"5\",\"messages\":[{\"id\":8,\"dir\":0},{\"id\":9,\"dir\":0}]}"), true, false);
        assertEquals("[8, 9, 11, 12]", ids(chat).toString());
        assertEquals("5", chat.getPrev());

        chat.addList(page("{\"next\":\"14\",\"messages\":[{\"id\":12,\"dir\":0},{\"id\":14,\"dir\":0}]}"), false, true);
        assertEquals("[8, 9, 11, 12, 14]", ids(chat).toString());
        assertEquals("14", chat.getNext());

        chat.addList(page("{\"next\":\"13\",\"messages\":[]}"), false, true);
        assertEquals("14", chat.getNext());
    }

    @Test
    public void aPostedMessageIsReplacedOnSuccessAndDroppedOnFailure() throws Exception {
        ChattingMessages chat = new ChattingMessages(null);
        MpMessageBvo draft = new MpMessageBvo();
        draft.setId(-1);
        draft.setMessage("hi");
        chat.addSession(1, new ChattingMessage(draft), false);
        chat.addSession(2, new ChattingMessage(draft), false);
        assertTrue(chat.getLastMessage().isPosting());

        MpMessageBvo sent = new MpMessageBvo();
        sent.setId(40);
        sent.setMessage("hi");
        chat.updateSession(1, new ChattingMessage(sent), false);
        MpMessageBvo refused = new MpMessageBvo();
        refused.setResult(1);
        chat.updateSession(2, new ChattingMessage(refused), false);

        assertEquals("[40]", ids(chat).toString());
        assertEquals("40", chat.getNext());
        assertNull(new ChattingMessages(null).getLastMessage());
    }

    @Test
    public void onlyTheNewestFiftyMessagesAreSaved() throws Exception {
        StringBuilder json = new StringBuilder("{\"messages\":[");
        for (int i = 1; i <= 120; i++) {
            json.append(i > 1 ? "," : "").append("{\"id\":").append(i).append("}");
        }
        ChattingMessages chat = new ChattingMessages(page(json.append("]}").toString()));
        List<MpMessageBvo> saved = chat.toBvo().getMessages();
        assertEquals(50, saved.size());
        assertEquals(71, saved.get(0).getId());
        assertEquals(120, saved.get(49).getId());
    }
}
