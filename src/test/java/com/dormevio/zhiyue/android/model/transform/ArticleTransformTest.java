/*
 * Checks two steps of article rendering: ArticleCommonTransform.split, which turns tag-marked text
 * into paragraphs of typed atoms, and ArticleContentTransform, which renders those paragraphs and
 * an image map into an HTML page while collecting image URLs. The tests run under Robolectric with
 * a plain Application. The atoms helper flattens each result to a string, so one comparison checks
 * paragraph breaks, atom order, type codes and text together.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import com.dormevio.zhiyue.android.model.meta.article.Paragraph;
import com.dormevio.zhiyue.android.model.meta.article.ParagraphAtom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ArticleTransformTest {

    /**
     * Each marker appears twice, once before its payload and once after it. The quote payload is a
     * block of key=value lines.
     */
    private static final String IMG = "##zhiyueImageTag##";
    private static final String QUOTE = "##zhiyueQuoteTag##";
    private static final String LINK = "##zhiyueLinkTag##";

    /**
     * Writes '|' before each paragraph and type:text; for each atom, so a paragraph with text 'a'
     * then image 'img1' reads |0:a;1:img1;.
     */
    private static String atoms(List<Paragraph> paragraphs) {
        StringBuilder sb = new StringBuilder();
        for (Paragraph p : paragraphs) {
            sb.append("|");
            for (ParagraphAtom atom : p) {
                sb.append(atom.getType()).append(":").append(atom.getText()).append(";");
            }
        }
        return sb.toString();
    }

    @Test
    public void taggedTextSplitsIntoTextImageLinkAndQuotedCommentAtoms() {
        List<Paragraph> paragraphs = ArticleCommonTransform.split("intro " + IMG + "img1" + IMG + " after\n"
                + LINK + "0|Call|5551234" + LINK + "\n"
                + QUOTE + "\nid=9\nweiboId=w\nweiboName=Ann\ncreateAt=1400000000000\ntext=hello\nprovider=sina\n"
                + QUOTE + "tail\n"
                + QUOTE + "\nid=1\n" + QUOTE);
        // The expected types are 0 for text, 1 for an image, 3 for a link holding its raw payload,
        // and 2 for a quoted comment showing its text= value. The last quote block has no text=
        // line and adds nothing.
        assertEquals("|0:intro ;1:img1;0: after;|3:0|Call|5551234;|2:hello;|0:tail;", atoms(paragraphs));
        assertEquals("Ann", paragraphs.get(2).get(0).getComment().getWeiboName());
        // The image atom is left out of the raw text, so 'intro ' and ' after' join with two
        // spaces between them.
        assertEquals("intro  after", paragraphs.get(0).toRawText());
        assertTrue(ArticleCommonTransform.split(" ").isEmpty());
    }

    @Test
    public void anEmptyImageTagPairAndAnUnclosedLinkTagAreSkippedAndTheRestIsKept() {
        List<Paragraph> paragraphs = ArticleCommonTransform.split("a" + IMG + IMG + "b " + IMG + "img1" + IMG + "\n"
                + "see " + LINK + "0|Call");
        // The empty image pair gives no atom but still splits 'a' and 'b ' into separate text
        // atoms. The unclosed link stays as plain text.
        assertEquals("|0:a;0:b ;1:img1;|0:see ;0:0|Call;", atoms(paragraphs));
    }

    @Test
    public void htmlNumbersKnownImagesAcrossParagraphsAndTurnsLinksIntoAnchors() {
        ImageUrlBuilder.setHost("http://host.test/");
        ArticleContent content = new ArticleContent();
        content.setLength(100);
        content.setParagraphList(ArticleCommonTransform.split("a<b>\n" + IMG + "img1" + IMG + "\n" + IMG + "gone" + IMG
                + "\n" + IMG + "img2" + IMG + "\n" + LINK + "0|Call|5551234" + LINK + "\n" + LINK + "1|Shop|http://host.test/s" + LINK));
        HashMap<String, ImageInfo> images = new HashMap<String, ImageInfo>();
        images.put("img1", image("img1", 800, 400));
        images.put("img2", image("img2", 50, 50));
        content.setImages(images);
        ArrayList<String> urls = new ArrayList<String>();

        // Of the three image tags, only img1 and img2 are in the map. So 'gone' gets no URL, and
        // the image links are numbered 0 and 1 with no 2.
        String html = new ArticleContentTransform(400, 800, null, "blue").transform(content, urls, 400);
        assertEquals(2, urls.size());
        assertTrue(urls.get(0).contains("img1"));
        assertTrue(urls.get(1).contains("img2"));
        String prefix = ImageUrlBuilder.getImageLinkPrefix();
        assertTrue(html.contains("href='" + prefix + "0'") && html.contains("href='" + prefix + "1'"));
        assertFalse(html.contains("href='" + prefix + "2'"));
        // img1 is 800 by 400, so fitted to a width of 400 it becomes 400 by 200.
        assertTrue(html.contains("height = '200' width = '400'"));
        // Link type 0 becomes a tel: anchor and type 1 becomes a local: anchor.
        assertTrue(html.contains("href=\"tel:5551234\""));
        assertTrue(html.contains("href=\"local:http://host.test/s\""));
        assertFalse(html.contains("<b>"));
        assertTrue(html.endsWith("</div></body></html>"));
    }

    private static ImageInfo image(String id, int width, int height) {
        ImageInfo info = new ImageInfo();
        info.setImageId(id);
        info.setWidth(width);
        info.setHeight(height);
        return info;
    }
}
