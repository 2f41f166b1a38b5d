/*
 * Parses an HTML string into a W3C DOM with an HtmlDomParser, then runs XPath queries over that
 * DOM to pull out article text, rewrite video placeholders and serialize the document back to a
 * string. build is the entry point: it returns an HtmlDocumentReader holding the document together
 * with the list of all its div elements, and the other public methods work on that reader or that
 * div list. extractVideoImage gathers one VideoHint per video element and passes the hints to
 * replaceVideos, which edits matching divs in place, so documentToHtmlString only shows those
 * edits if it runs afterwards. Every call on one instance shares the factories and the text size
 * limit.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.article.VideoHint;
import com.dormevio.zhiyue.android.model.meta.article.VideoImage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapScaler;
import com.dormevio.zhiyue.android.utils.html.HtmlDomParser;
import com.dormevio.zhiyue.android.utils.LimitedTextBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.lobobrowser.html.test.SimpleUserAgentContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class HtmlParserImpl{

	/**
	 * Shared by every build call; each call takes a fresh DocumentBuilder from it only to create
	 * an empty Document for the HTML parser to fill.
	 */
	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance(); // 创建解释器

	/**
	 * Passed to every HtmlDomParser this class creates.
	 */
	SimpleUserAgentContext simpleUserAgentContext = new SimpleUserAgentContext();// lobo

	XPathFactory xPathFactory = XPathFactory.newInstance();

	TransformerFactory tf = TransformerFactory.newInstance();// 转换为产字符串


	/**
	 * Passed as the first argument to each LimitedTextBuilder made by extractText, so it bounds
	 * the text that extraction collects.
	 */
	int size;

	public HtmlParserImpl(int size) {
		this.size = size;
	}

	public int getSize() {
		return size;
	}

	/**
	 * The parser fills an empty Document created here instead of returning one of its own. IO and
	 * SAX errors are logged rather than thrown, so on bad input the caller still gets a reader
	 * over whatever part of the document was built.
	 */
	public HtmlDocumentReader build(String html) throws Exception{
		DocumentBuilder db = null;
		try {
			db = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		StringReader reader = new StringReader(html);
		Document doc = db.newDocument();
		HtmlDomParser parser = new HtmlDomParser(simpleUserAgentContext, doc);
		try {
			parser.parse(reader);
		} catch (IOException e) {
			Logger.e("HtmlParserImpl", "build error", e);
		} catch (SAXException e) {
			Logger.e("HtmlParserImpl", "build error", e);
		}
		// The div list is queried after parsing, so it reflects the finished DOM; it is null if
		// the XPath query fails.
		return new HtmlDocumentReader(doc, reader,loadDivNodeList(doc));
	}

	private NodeList loadDivNodeList(Document doc){
		NodeList nl = null;
		try {
			// Selects every div under the root html element, in document order, which is the order
			// replaceVideos later relies on.
			nl = queryNodeList("html//div", doc);
		} catch (XPathExpressionException e) {
			Logger.e("HtmlParserImpl", "loadDivNodeList error", e);
		}
		return nl;
	}

	/**
	 * Only the first div whose whole class attribute equals "content" (ignoring case) gets the id;
	 * a value such as "content main" does not match. The same list is returned so calls can be
	 * chained.
	 */
	public NodeList setContentId(NodeList nl){
		for(int i = 0; i < nl.getLength(); i++){
			Node node = nl.item(i);
			if(node instanceof Element){
				Element element = (Element)node;
				if(element.getAttribute("class").equalsIgnoreCase("content")){
					element.setAttribute("id", "content");
					break;
				}
			}
		}
		return nl;
	}



	/**
	 * Text is taken only from the first div whose class is "content"; if there is no such div the
	 * result is the empty string.
	 */
	public String extractText(NodeList nl){

		for(int i = 0; i < nl.getLength(); i++){
			Node node = nl.item(i);
			if(node instanceof Element){
				Element element = (Element)node;
				if(element.getAttribute("class").equalsIgnoreCase("content")){
					LimitedTextBuilder lb = new LimitedTextBuilder(size, true);
					NodeList childNodes = element.getChildNodes();
					getContent(childNodes, lb);
					return lb.toString();
				}
			}
		}
		return "";
	}

	/**
	 * Any transformer error is logged and the method returns the empty string instead of a partial
	 * result.
	 */
	public String documentToHtmlString(Document document){
		String result = "";
		ByteArrayOutputStream baos = null;
		try {
			Transformer t = tf.newTransformer();//得到一个转换器
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			baos = new ByteArrayOutputStream();// 将到成的字符串写入到输出流中
			t.transform(new DOMSource(document), new StreamResult(baos));
			result = baos.toString();
		} catch (TransformerConfigurationException e) {
			Logger.e("HtmlParserImpl", "documentToHtmlString error", e);
		} catch (TransformerException e) {
			Logger.e("HtmlParserImpl", "documentToHtmlString error", e);
		}finally{
			if(baos != null)
				try {
					baos.close();
				} catch (IOException e) {
				}
		}
		return result;


	}

	private NodeList queryNodeList(String query, Document doc) throws XPathExpressionException{
		// A null document yields a null list rather than an exception, so callers must null-check
		// the result.
		if(doc == null){
			return null;
		}
		// A fresh XPath object is taken from the shared factory on each call.
		XPath xpath = xPathFactory.newXPath();
		return (NodeList)xpath.evaluate(query, doc, XPathConstants.NODESET);
	}

	/**
	 * Returns one hint per video element, in document order, whether or not its poster could be
	 * resolved. When the poster URL is blank or yields no image id, the hint keeps the default 0x0
	 * image and an empty id. Otherwise the id's ImageInfo, if present, is scaled to screenWidth to
	 * size the image; a missing entry leaves width and height at 0.
	 */
	public List<VideoHint> extractVideoImage(HtmlDocumentReader reader,
			Map<String, ImageInfo> imageInfos, int screenWidth) {
		List<VideoHint> videoHints = new ArrayList<VideoHint>();
		NodeList videos = null;
		try {
			videos = queryNodeList("html//video", reader.getDocument());
		} catch (Exception e) {
			Logger.e("HtmlParserImpl", "extractVideoImage error", e);
		}
		if(videos != null){
			for(int i = 0; i<videos.getLength(); i++){
				Node node = videos.item(i);
				if(node instanceof Element){
					Element e = (Element)node;
					String status = "";
					String videoSrc = e.getAttribute("src");
					String videoImageUrl = e.getAttribute("poster");
					// Built before the checks below so the two early exits can add a hint without
					// a resolved image id; the empty status is stored as its image id.
					VideoHint vh =createVideoHint(status, videoSrc, defaultImage(videoImageUrl, screenWidth));
					if(StringUtils.isBlank(videoImageUrl)){
						videoHints.add(vh);
						continue;
					}
					String imgId = ArticleContentTransform.getImageId(videoImageUrl);
					if(StringUtils.isBlank(imgId)){
						videoHints.add(vh);
						continue;
					}
					ImageInfo info = imageInfos.get(imgId);
					int width = 0, height = 0;
					if(info != null){
						BitmapScaler.ScaledSize scaledSize  = BitmapScaler.computeFitLayout(info.getWidth(), info.getHeight(), screenWidth);
						width = scaledSize.width;
						height = scaledSize.height;
					}
					VideoImage videoImage = HtmlBuilder.getVideoImage(videoImageUrl,width,height,screenWidth);
					vh = createVideoHint(imgId, videoSrc, videoImage);
					videoHints.add(vh);
				}
			}
			NodeList nl = reader.getNodeList();
			// The div rewrite only runs when at least one hint exists, because divs are matched to
			// hints by position.
			if(nl != null && !videoHints.isEmpty()){
				replaceVideos(reader, videoHints, nl);
			}
		}

		return videoHints;
	}

	/**
	 * Each matched div becomes a player stub: its class turns into "video-js", so a second call
	 * will not match it again, its children are replaced by a sized poster img and a play-button
	 * div, and clicking it passes the hint's video src to window.video_play.start.
	 */
	public void replaceVideos(HtmlDocumentReader reader, List<VideoHint> videoHints, NodeList nl){
		Document doc = reader.getDocument();
		int videoIndex = 0;
		for(int i = 0; i < nl.getLength(); i++){
			Node node = nl.item(i);
			if(node instanceof Element){
				Element element = (Element)node;
				if(element.getAttribute("class").equalsIgnoreCase("video") && videoIndex < videoHints.size()){
					// Divs of class "video" are matched to hints by order, so the n-th such div
					// gets the n-th video element's hint. If there are more of these divs than
					// video elements, the extra divs are left as they are.
					VideoHint vh = videoHints.get(videoIndex);
					NodeList videoContentList = element.getChildNodes();
					element.setAttribute("class", "video-js");
					// The src is escaped because it is embedded inside a single-quoted script
					// string within an attribute value.
					element.setAttribute("onclick", "window.video_play.start('"+escapeJsString(vh.getSrc())+"')");
					// The child list is live: removing from its end keeps the remaining indices valid.
					for(int j = videoContentList.getLength() - 1; j >= 0; j--){
						element.removeChild(videoContentList.item(j));
					}
					Element img = doc.createElement("img");
					img.setAttribute("tabindex", "-1");
					VideoImage videoImage = vh.getVideoImage();
					// Uses the size computed in extractVideoImage, for example 300 and 200 giving
					// width:300px and height: 200px; an unresolved poster gives 0px for both.
					img.setAttribute("style", "display:block;text-align:center;width:"+videoImage.getWidth()+"px;height: "+videoImage.getHeight()+"px;margin: auto;");
					img.setAttribute("src", videoImage.getImageUrl());
					Element div = doc.createElement("div");
					div.setAttribute("class", "vjs-big-play-button");
					div.setAttribute("tabindex", "0");
					div.appendChild(doc.createElement("span"));
					element.appendChild(img);
					element.appendChild(div);
					// The image is cleared once written into the DOM, so hints returned from
					// extractVideoImage carry no VideoImage for any div that was rewritten.
					vh.setVideoImage(null);
					videoIndex++;
				}
			}
		}
	}

	private VideoImage defaultImage(String url , int screenWidth){
		return HtmlBuilder.getVideoImage(url,0, 0,screenWidth);
	}

	private VideoHint createVideoHint(String imgId,String src,VideoImage videoImage){
		return new VideoHint(src, imgId, videoImage);
	}

	private static String escapeJsString(String value){
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for(int i = 0; i < s.length(); i++){
			char c = s.charAt(i);
			if(c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
					|| c < 0x20 || c == '\u2028' || c == '\u2029'){
				sb.append(String.format("\\u%04x", (int)c));
			}else{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Only element children are visited; a text node sitting directly in the list is not
	 * collected. An element whose text is not blank is appended whole, including all its
	 * descendants' text, so its children are not visited on their own; elements with blank text
	 * are searched recursively instead.
	 */
	private static void getContent(NodeList nl, LimitedTextBuilder sb){
		int size = nl.getLength();
		for(int i = 0; i < size; i++){
			Node node = nl.item(i);
			if(node instanceof Element){
				Element element = (Element)node;
				// The filter checks only this element, so filtered blocks nested inside an element
				// with text still contribute through getTextContent.
				if(elementFliter(element))
					continue;
				String text = element.getTextContent()+"\n";
				if(!StringUtils.isBlank(text)){
					// When the builder refuses an append, this level of the walk stops; the
					// newline added above separates the text of consecutive elements.
					if(!sb.append(text))
						return;
				}else{
					getContent(element.getChildNodes(),sb);
				}
			}
		}
	}

	// skips contact, second-hand, author and script blocks
	private static boolean elementFliter(Element element){
		// Class values are compared as whole strings, ignoring case, so a multi-class value such
		// as "au x" is not skipped.
		return element.getAttribute("class").equalsIgnoreCase("contact2")
				||element.getAttribute("class").equalsIgnoreCase("secondhand")
				||element.getNodeName().equalsIgnoreCase("script")
				||element.getAttribute("class").equalsIgnoreCase("au");
	}

	/**
	 * Parses a sample page with a 320 text limit and prints the text of its content div, reading
	 * the reader's div list field directly.
	 */
	public static void main(String[] args) throws Exception{
		//test extractText
		HtmlParserImpl hpi = new HtmlParserImpl(320);
		HtmlDocumentReader reader = hpi.build("<html><head><style type='text/css'>body{background:#f7f7f7;margin:0;overflow-x:hidden} h1{font-size:19px;margin:15px 15px 5px 15px;display:none} h1,.content{color:#444} .h2{font:11.5px helvetica;color:#999;margin-top:5px} .time{margin:15px} .source{padding-left:20px} .content{font:17px helvetica;margin:0 10px;text-align:justify;line-height:1.5em;overflow-x:hidden} .img{text-align:center;display:block} .content img{max-width:290px;max-height:320px} #source-link{-webkit-border-radius:6px;background:none #ededed;margin:10px auto 50px;margin:15px;clear:both} #source-link a{color:#999;text-decoration:none;text-shadow:0 1px 0 #FFF; font-weight:bold;font-size:1.1em} .s{text-align:center;padding:16px;} .line{border:1px solid #d6d6d6;border-bottom:1px solid white;display:none} .vi{position:relative} .gw .ht, .hw .gt {color: #aaa} .nfin, .nba-r {display:none} .content a {color:#444} table {width:100%} #page-nav {display:none} .bi .content{font-size:24px} .sm .content{font-size:17px} .mi .content{font-size:20px} .video {width: 320px;height: 200px;margin: 10px auto;} .video video {width:300px; height:200px} .img.price:before {content:\"\"; float: left;display: inline-block;width: 22px;height: 23px; background: url(\"http://site.example/images/a4/icons.png\") -16px -1211px;} .item-note, .embed-video, .t-url, .t-desc, .t-more {display:none} .weibo{background-color:#f1f1f1; margin: 10px} .ut{vertical-align:top;border:2px transparent;display:inline-block;padding-left:6px;position:absolute;width:70px;height:15px;background:#fff;color:#bdbdbd;left:30px;top:-10px;} .wh,.oh{float:left;padding:10px;} .wh img{width:30px;height:30px;} .wt,.ot{margin-left:50px;line-height:20px;padding:15px 15px 10px 0;min-height: 25px;} .wt span{color:#444;font-weight:700;} .r{-webkit-border-radius:4px;} .w,.o{color:#666;font-size:.9em;line-height:1.2em;text-align:justify;} .o{background-color:#f7f7f7;border:1px #eee solid;font-size:.8em;line-height:1.2em;margin-top:20px;position:relative;padding:0 10px 10px 0;} .oh img{width:25px;height:25px;} .ot{margin-left:45px;padding:15px 0 0;} .si,.fy{background:url(http://app.site.example/follow.png) transparent no-repeat;} .si{position:absolute;top:-10px;left:50px;width:21px;height:11px;background-position:-71px -27px;} .users{border:1px solid #f1f1f1;position:relative;margin:15px auto;width: 580px} .ub{margin:15px 0 0 70px;} .ui{font-size:.8em;width:260px;height:60px;display:inline-block;margin:auto;padding:10px 0;} .n{line-height:1em;padding:0 0 4px;} .fy{height:25px;background-position:0 -25px;cursor:pointer;width:68px;} .fed .fy{background-position:0 0;width:117px;} .ws{height:2px;margin-top: 5px;} .box{border:0px solid #bbb;display:inline-block;} .box2{border:0px solid #bbb;width:50px;height:50px;float:left;margin:10px;} </style><title>示例用户的微博</title></head><body><div id='page' class='c-0'><h1>示例用户的微博</h1><div class='line'></div><div class='h2'><span class='time'>2013-03-21 13:03</span><span class='source'>来源：@示例用户</span></div><!-- cstart --><div class='content'><div class=\"weibo r\"><div class=\"w r\"><div class=\"wh\"><span class=\"p11 box r\"><img class='r' src='http://img1.site.example/img/2617380702@11/180'></span></div><div class=\"wt\"><span>示<例用&>户：</span>【示例用户19】《santi and diego》来自哥伦比亚肥皂剧 <贫富孤儿>http://t.cn/zYkboCk 土豆观看地址http://t.cn/zYkGPQL英文字幕</div></div></div><div class='ws'></div><p><span class=\"img wb\"><a href='http://app.site.example/viewImg/130518012703103.450.2838.0.2422' class='vi'><img src=\"http://img1.site.example/img/130518012703103.450.2838.0.2422/2\"><span></span></a></span></p></div><!-- cend --></div><div id='source-link' class=''><a href='http://app.site.example/a/5814295786.html'><div class='s'>查看原始内容</div></a></div><script>function changeFont(a){document.body.setAttribute(\"class\",a)}</script></body></html>");
		System.out.println(hpi.extractText(reader.nodeList));
	}
}
