/*
 * Builds an HTML page for an in-app web view by appending fragments to one shared StringBuilder,
 * and toString returns the result. A caller opens the page with beginCssFile (or the deprecated
 * begin), adds content through the paragraph, text, image, anchor and comment methods, and
 * finishes with end, which closes the content div, body and html tags opened at the start.
 * appendHtmlCssAndScript instead wraps the body of an existing page. addImage writes each image
 * with a placeholder src and its key in real_src, and the page script changeImageSrc later swaps
 * in the real file. The static helpers size video thumbnails and map image names to list
 * positions.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCommentMeta;
import com.dormevio.zhiyue.android.model.meta.article.VideoImage;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.HashUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class HtmlBuilder {
	/**
	 * Shared output buffer. Every append method writes to it in call order, so the page is only
	 * well-formed if calls follow the open, content, end sequence.
	 */
	final StringBuilder builder;

	/**
	 * Placeholder src given to every image written by addImage until changeImageSrc replaces it.
	 */
	private static final String transparentImage = "file:///android_asset/raw/article_default.png";

	private static final String defaultImage = "file:///android_asset/raw/imgloading.png";

	/**
	 * Cap on the minimum thumbnail height that getVideoImage computes.
	 */
	private static final int MINHEIGHT = 140;
	/**
	 * Viewport tag that fixes the scale at 1 and turns off user zoom. beginCssFile and
	 * appendHtmlCssAndScript write it into the head.
	 */
	public static final String headMeta = "<meta name=\"viewport\" content=\"width=device-width, "
			+ "initial-scale=1, maximum-scale=1, user-scalable=0"
			+ "\"/>";
    /**
     * Style rules for the markup this class emits. The .comment rules and their c_ classes match
     * addBlockQuote, .anchor matches addAnchor, and .imagebackground puts a grey loading
     * background behind images from addImage.
     */
    public static final String androidCss = "\n.content{font-size:17px;}\n" +
            ".content img{max-width:8000px;max-height:8000px}\n" +
            ".comment {border: 2px solid #d9d9d9; border-left-width:6px;  margin:10px;  padding:10px; background:#fcfbf7}\n" +
            ".comment p{margin:0;padding:0}\n" +
            ".comment .c_name{color:#999;clear:both;}\n" +
            ".comment .c_avatar{width:25px;height:25px;margin-right:5px;padding-bottom:5px;vertical-align:middle}\n" +
            ".comment .c_date{float:right;font-size:80%;color:#ccc;}\n" +
            ".comment .c_text{margin-top:5px;clear:both;color:#2c81c9;}\n" +
            ".anchor{display:block;width:auto;padding-left:25px}\n" +
            ".anchor span{font-size:17px}\n" +
            ".imagebackground { background : #e5e5e5 url(file:///android_asset/raw/imgloading.png) no-repeat center;}";

    /**
     * Base stylesheet for article pages. It hides a set of page elements with display:none and
     * holds the t7- theme rules. The body class that beginCssFile and appendHtmlCssAndScript write
     * selects a theme, for example body class t7-pink_st01 picks up the .t7-pink_st01 colours.
     */
    public static final String defaultCss = "html{-webkit-tap-highlight-color: rgba(0,0,0,0);margin:0}body{margin:0;overflow-x:hidden;background:#ffffff;-webkit-touch-callout: none}.gray{background: #fafafa} a{text-decoration: none;}.contact2, .users, .si,.fy,.fed, h1,.h2, .source, .time, #source-link,.line,.nfin, .nba-r, #page-nav, #item-note,.item-note, .embed-video, .t-url, .t-desc, .t-more {display:none}.content{color:#595959;font-family:PingFangSC-Regular;font-size:16px;text-align:justify;line-height:1.5em;overflow-x:hidden;padding-bottom:1em}.h2{font:11.5px helvetica;color:#999;margin-top:5px}.img, .img span {text-align:center;display:block}.content img {max-width:100% !important;}.vi{position:relative;display:block;text-align:center}.gw .ht, .hw .gt {color: #aaa}.content a {color:#333}table {width:100%}.bi .content{font-size:18px}.sm .content{font-size:14px}.mi .content{font-size:16px}blockquote {padding: 0 0 0 15px;margin: 0 0 18px;border-left: 5px solid #eeeeee;}.video {width: 300px;height: 200px;margin: 10px auto;}.video video, .video-js {width:300px; height:200px}.video-js {overflow:hidden}.weibo{background-color:#fff; margin: 10px}.ut{vertical-align:top;border:2px transparent;display:inline-block;padding-left:6px;position:absolute;width:70px;height:15px;background:#fff;color:#bdbdbd;left:30px;top:-10px;}.wh,.oh{float:left;padding:10px;}.wh img{width:30px;height:30px;}.wt,.ot{margin-left:50px;line-height:20px;padding:15px 15px 10px 0;min-height: 25px;}.wt span{color:#444;font-weight:700;}.r{-webkit-border-radius:4px;}.w,.o{color:#666;font-size:.9em;line-height:1.2em;text-align:justify;}.o{background-color:#f7f7f7;border:1px #eee solid;font-size:.8em;line-height:1.2em;margin-top:20px;position:relative;padding:0 10px 10px 0;}.oh img{width:25px;height:25px;}.ot{margin-left:45px;padding:15px 0 0;}.ub{margin:15px 0 0 70px;}.ui{font-size:.8em;width:260px;height:60px;display:inline-block;margin:auto;padding:10px 0;}.n{line-height:1em;padding:0 0 4px;}.ws{height:2px;margin-top: 5px;}.box{border:0 solid #bbb;display:inline-block;}.box2{border:0 solid #bbb;height:50px;float:left;margin:10px;}.lnk:before,.lnk:after {    background: url(data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAKAAAAAgCAYAAACVf3P1AAADTElEQVR4Ae1X224sMQjb9v//uS1VvUIW5LIBkulOXjIBArbjrs55PA5bX3/rMFg3nCQFPpL6TrcV33mXPn6Wl7vj11Zg+8O2jKelvU2o1fg/31sNOGo+yH2KCT3cp+CDXlfYtxnQekTrAbnOqqkSmrHw3J3YGMtVzp87gFoP6T2eF9+Bm2cKNlmIW7yQO3UXzFg7MJYbUMgyUf2InOOzdZ9rMs48dwZzBp6InsyJzxEzej3KDciARh5ypIb7Zp5PwxPJtdqEpQZkcld8SAuzjjHHSHNE99K4de9KDqUGBGHZZWnS9/ceBbx3qDJhiQGFDJbILN8zcs/Wz/S+ax+PnSZM/RUaMY5HHsbgHr163IveNQ7GoHMyl/PRWLL6MQ/MyeST9gvokQEp7K26Vg73d+9XwDiqkWe0TI4pBrQACzksFsSqt2Jyn++edr4CxpZmHn7rPVp9RnPhBrSAMik5ywJI/S2xkR64u2O38AkO5rEDW8RMj4fHe2Xm0wQrTXDXAuiRwR3eI3pwz6izxgZeOiZzEI+aubMPcwOWSI5hv4AW2FmgET0gUvYOrLMcs3FF9q/gFmJAPIYmPws+ooeen/E9wsnikYGlomcFl2UDWiC9h7JqRUgr7vWoEL41Q+MCbh3z+LR6npgDN8bGXDk/e176N6AF0gNo1XpgvR5efXWcuQCvFwc+zkscd1Fzwm7hzMIaasCemB4xLXqvh67d+c1cgJvjeDgrbuFHHytXEfNwZuF62YAMdBQg34Ooo/dRf8LOXMCB47NY0Wf23mq9hzsTT4gBMwGuipp9nx8NWnAcOJDHebQO9Vn7LhzlBtRE+TGyxM3uqznJLM1L53TcwjRTa91/Nabn6h49vLr21e/l/wXPDPaIzvQ4sZYfSvOUHNaJ2DVWjU8w63PWd5kBPaJZxKr78oMJX1mjOGZqR3v26ryZzKXXZyUfYkCPCIBZ+UqSwJG9W5yEu6zWbM5bfVr3I3PVs5d+ZkeE4xoRq5pk5AON9rJ4467mz3U6h/rMXc+vni28Qg342/CHBQTT5BDbQRKzq3eLfw/DO+kjWjzN0hPGy8+I/G7iQrMRjd5Vm2UDisi3wLDavc8qEGJADLWM+K5/2dDk3tsKfAO3BtwiY8nNBwAAAABJRU5ErkJggg==) no-repeat; \tbackground-size: 80px 16px}.lnk{line-height:25px;margin-left:31px;position:relative;margin-right:25px;color:#fff !important;display:inline-block;text-decoration:none;background: #16a085;white-space: nowrap;font-size:17px !important}.lnk:before{width:28px;display:inline-block;height:25px;line-height:25px;position:absolute;content:'';left:-28px;top:0;-webkit-border-radius:2px 0 0 2px}.lnk:after{width:20px;content:'';display:inline-block;position:absolute;right:-20px;height:25px;top:0;background-position: -58px 4px;-webkit-border-radius:0 2px 2px 0;}.lnk-t0,.lnk-t0:before,.lnk-t0:after {background-color:#16a085}.lnk-t1,.lnk-t1:before,.lnk-t1:after {background-color:#ed7c11}.lnk-t1:before {background-position:0 4px}.lnk-t0:before {background-position:-30px 4px}.wb img {max-width: 220px}p {margin: 10px 0;}audio {width: 100px;}.audio {text-align: center}.map{margin:0;padding:0;width:99%;text-align:center}@media only screen and (-webkit-min-device-pixel-ratio: 2) {.map {width:100%}}.article, .related {text-decoration: none; color: #3498db !important; font-weight: bold;}a.related {display: block;}a.related span { margin-right: 5px;color: #fff; font-size: 0.8em;padding: 2px;background-color: #2980b9;}.slide em{position:absolute;right:5px;bottom:5px;background:rgba(0,0,0,.6);padding:4px 8px;line-height:25px;color:#fff;font-style: normal;}.slide .a{display:block;position:relative;overflow:hidden;padding:5px;border:1px solid #999;background:#fff;position:relative;line-height:0;max-height:300px;min-height:100px}.slide .sp{position:absolute;bottom:0;width:100%;left:0;right:0;height:5px;background:#fff}.slide .l{text-align:center;width:100%;display:block;color:#999;font-weight:400;text-decoration: none; }.slide img{width:100%}.au{border:1px solid #b3b3b3;background:#fff;padding:10px;height:40px;text-decoration:none;overflow:hidden}.au-p{float:left;margin-right:10px}.au-p img{border-radius:40px}.au-n{font-size:17px;line-height:23px;color:#111}.au-d{font-size:12px;line-height:20px;color:gray;}.au-i{float:right;width:16px;height:16px;display:inline-block;border-right:1px solid #bcbcbc;border-top:1px solid #bcbcbc;-webkit-transform:rotate(45deg);margin:10px}.au-d,.au-n{display:block;white-space: nowrap;max-width: 200px;text-overflow:ellipsis;overflow: hidden;}.au a{text-decoration:none;overflow:hidden}a:focus,a:active {outline:none}/* themes */.theme-blue_st01,.theme-blue{background: #EFF2F5}.theme-pink_st01,.theme-pink {background: #faf7f9}.theme-pink_st01 .content {color: #664752}.theme-grey_st01_2, .theme-gray_st01_2 {background: #f2f2f2}.t7-grey_st01, .t7-gray_st01, .t7-gray_st01_2 {background-color:#efeff4 !important}.t7-grey_st01 .content,.t7-gray_st01 .content {color: #111}.t7-grey_st01 .article,.t7-grey_st01 .related,.t7-gray_st01 .article,.t7-gray_st01 .related {color:#3498db !important}.t7-pink_st01 {background-color:#faf2f3 !important}.t7-pink_st01 .content {color: #a81c28}.t7-pink_st01 .article,.t7-pink_st01 .related {color: #f24655 !important}.t7-blue_st01 {background-color:#f2f7fa !important}.t7-blue_st01 .content {color:#0f2d41}.t7-blue_st01 .article,.t7-blue_st01 .related {color: #2a7aaf !important}.t7-red_ckxx01 {background-color:#efeff4 !important}.t7-red_ckxx01 .content {color:#111}.t7-red_ckxx01 .article,.t7-red_ckxx01 .related {color: #3498db !important}.t7-blue_shq {background-color:#ffffff !important}.t7-blue_shq .content {color:#545454;margin:0 15px;}.t7-blue_shq .article,.t7-blue_shq .related {color: #3ca1fe !important}.t7-blue_shq p {margin: 10px 0;}h1.md {display:block;line-height:2.2em}.af .au-n {color: #3498db !important;font-weight: bold;}.contact{border:1px solid #b3b3b3;background:#fff;padding:10px;height:40px;text-decoration:none;overflow:hidden;height:75px}.contact .box{border:0 solid #bbb;display:block}.contact .name{font-weight:bold;display:block;margin-top:5px;margin-bottom:10px;font-size:1.2em}.contact .addr{font-size:12px;font-size:.9em;color:gray}.contact .phone{float:right;width:60px;height:75px;display:inline-block;border-left:1px solid #ccc;padding-left:10px;text-align:center;color:#2ecc71}.contact .phone a{display:block;color:#2ecc71;font-size:14px}.contact .call-img{background:url(http://static.example/t.png) no-repeat;background-size:30px;width:30px;height:30px;padding:3px;margin:13px 15px auto;display:block}.cbody {border: 1px solid #b3b3b3; -webkit-border-radius: 8px; background: #fff; padding: 0 15px; text-decoration: none; overflow: hidden; height: 50px;}.cbody .phone2 {float: right;}.cbody .call-img2 {background: url(http://static.example/t.png) no-repeat; background-size: 30px; width: 30px; height: 30px; margin: 10px auto; display: block;}.cbody .box2 {border: 0 solid #bbb; display: block; margin: 0; width: 210px}.cbody .name2 {font-weight: bold;display: block;font-size: 1.2em;line-height: 50px;}.addr2 {padding: 10px 0 20px 5px;font-size: .9em;color: gray;}.column{width:95%;margin:1em auto;border:1px solid #ccc;-webkit-border-radius:6px;padding:3px}.column div.n{height:60px;line-height:26px;overflow:hidden;border-top:1px solid #ccc}.column .n img{float:right;width:50px;margin:3px}.hl{height:120px!important;position:relative;overflow-y:hidden;text-align:center}.hl img{width:100%;float:none}.column span{text-align:left;overflow:hidden}.hl span{display:block;position:absolute;bottom:0;left:0;right:0;height:20px;background:rgba(0,0,0,0.3);color:white;text-align:left;padding:4px;font-size:14px}.column div a{padding:3px;display:block}.new-bg {background-color:#f6f4f4 !important}.t_closed .call-img2 {display:none}.t_closed .contact2{color:#bcbcbc}.secondhand{width:100%;max-width: 800px;margin:0 auto;padding-top:20px;color:#434343;display:none;}.secondhand .des_title{font-size:17px;font-weight: 600;}.secondhand .des_price{padding:7px 0;}.secondhand .des_price .price{font-size:16px;color:#7F8DB2;}.secondhand .des_price .originprice{font-size:13px;color:#bcbcbc;padding-left:5px;}.secondhand .des_price .level{float:right;font-size:14px;color:#f98700;padding-right:5px;}";

	/**
	 * The extra 512 only sets the starting capacity; the buffer still grows past it as needed.
	 */
	public HtmlBuilder(int len) {
		builder = new StringBuilder(len + 512);
	}

	@Override
	public String toString() {
		return builder.toString();
	}

	/**
	 * The css text is written verbatim inside the style element, without escaping.
	 */
	public void addCss(String css) {
		builder.append("<style type=\"text/css\">");
		builder.append(css);
		builder.append("</style>");
	}

	/**
	 * Opens a page with inline CSS instead of a linked file and opens the content div, so end must
	 * follow to close it.
	 */
	@Deprecated
	public void begin(String css) {
		builder.append("<html><head>");
		addCss(css);
		builder.append("</head>")
				.append("<body><div id=\"content\" class=\"content\" >");
	}


	/**
	 * Writes the head (an optional stylesheet link, the viewport tag, and the font-size and
	 * image-swap scripts), then opens the body and the div with id content. The font functions
	 * look up that div by its id, and end closes it. A null cssUrl just leaves out the link. The
	 * theme is escaped and prefixed with t7- to form the body class, and grey_st01 also gets
	 * new-bg, giving t7-grey_st01 new-bg.
	 */
	public void beginCssFile(String cssUrl, String theme) {
		builder.append("<html><head>");
		if (cssUrl != null) {
			addCssFile(cssUrl);
		}
		builder.append(headMeta)
				.append("<script type=\"text/javascript\">function fontSmall(){document.getElementById('content').style.fontSize = '14px';}function fontMedium(){document.getElementById('content').style.fontSize = '16px';}function fontLarge(){document.getElementById('content').style.fontSize = '18px';}</script>")
				.append("<script type=\"text/javascript\">function changeImageSrc(imageid, destSrc) {var elems = document.getElementsByTagName('img'); for(var a=0;a<elems.length; a++) {if(elems[a].getAttribute('real_src') == imageid) { elems[a].src = destSrc; elems[a].class = \"\" }}}</script>");

		if ("grey_st01".equals(theme)) {
			builder.append("</head>")
					.append("<body class=\"t7-" + StringUtils.escapeHtml(theme) + " new-bg\"><div id=\"content\" class=\"content\">");
		} else {
			builder.append("</head>")
					.append("<body class=\"t7-" + StringUtils.escapeHtml(theme) + "\"><div id=\"content\" class=\"content\">");
		}
	}

	/**
	 * The URL is HTML-escaped before it goes into the href attribute.
	 */
	private void addCssFile(String cssUrl) {
		builder.append("<link rel=\"stylesheet\" type=\"text/css\" href=\""
				+ StringUtils.escapeHtml(cssUrl) + "\">");
	}

	public static String buildchangeImageSrcScript(String id,String url){
		return "javascript:changeImageSrc('"+id+"','"+url+"');";
	}
	/**
	 * Same script that beginCssFile writes inline. changeImageSrc matches images by their real_src
	 * attribute, not by their id.
	 */
	public final static String loadImageJs="<script type=\"text/javascript\">function changeImageSrc(imageid, destSrc) {var elems = document.getElementsByTagName('img'); for(var a=0;a<elems.length; a++) {if(elems[a].getAttribute('real_src') == imageid) { elems[a].src = destSrc; elems[a].class = \"\" }}}</script>";
	/**
	 * fontSmall, fontMedium and fontLarge set the font size of the element with id content to 14,
	 * 16 and 18 px.
	 */
	public final static String fontSizeJS="<script type=\"text/javascript\">function fontSmall(){document.getElementById('content').style.fontSize = '14px';}function fontMedium(){document.getElementById('content').style.fontSize = '16px';}function fontLarge(){document.getElementById('content').style.fontSize = '18px';}</script>";
	/**
	 * Rewraps an already built page. Everything after the first literal <body> tag is kept and
	 * placed under a new head holding the stylesheet link, viewport tag, scripts and video.css,
	 * with a themed body tag chosen as in beginCssFile. If the text has no exact <body> tag, for
	 * example only <body class="x">, nothing at all is appended. No content div is opened here.
	 */
	public void appendHtmlCssAndScript(String pageContend, String cssUrl, String theme){
		 int pos = pageContend.indexOf("<body>");
		if (pos != -1) {
			// Example: for <html><head></head><body><p>x</p></body></html>, body becomes
			// <p>x</p></body></html>, so the closing tags come from the copied text.
			String body = pageContend.substring(pos + "<body>".length());
			builder.append("<html><head>");
			if (cssUrl != null) {
				addCssFile(cssUrl);
			}
			builder.append(headMeta)
					.append(fontSizeJS)
					.append(loadImageJs);
			builder.append("<link href=\"file:///android_asset/raw/video.css\" rel=\"stylesheet\" type=\"text/css\">");

			if ("grey_st01".equals(theme)) {
				builder.append("</head>")
						.append("<body class=\"t7-" + StringUtils.escapeHtml(theme) + " new-bg\">")
						.append(body);
			} else {
				builder.append("</head>")
						.append("<body class=\"t7-" + StringUtils.escapeHtml(theme) + "\">")
						.append(body);
			}
		}
	}

	/**
	 * Writes an image wrapped in a link whose href is the image link prefix followed by index. The
	 * given id is first turned into an image key. The img shows the placeholder and stores the key
	 * in real_src so changeImageSrc can later put the real file in place. Width and height are
	 * written as given, so the space is reserved before the image loads.
	 */
	public void addImage(String imageId, int imageWidth, int imageHeight,int index) {
		imageId = HashUtils.toImageKey(imageId);
		StringBuilder sb = new StringBuilder();
		sb.append("<a href='" + ImageUrlBuilder.getImageLinkPrefix() + index + "'>");
		sb.append("\n<div align=\"center\"><img href = \"" + ImageUrlBuilder.getImageLinkPrefix() + "\" src = \"");
		sb.append(transparentImage);
		sb.append("\"");
		sb.append(" real_src = \"" + imageId + "\"");
		sb.append( " class=\"imagebackground\"");

		sb.append( " height = '" + imageHeight + "' width = '"
				+ imageWidth + "' /></div>\n");

		sb.append( "</a>");
		builder.append(sb.toString());
	}

	/**
	 * Sizes a video thumbnail for a screen width w. The minimum height is w/4 in integer division,
	 * times 3, capped at MINHEIGHT, so for w = 400 it is min(300, 140) = 140. If either dimension
	 * is 0, the result is w wide and w × 0.563 high, so 400 × 225.
	 */
	public static VideoImage getVideoImage(String videoUrl, int width,
			int height, int w) {
		VideoImage img;
		int minHeight = Math.min((w / 4) * 3, MINHEIGHT);

		if (width == 0 || height == 0) {
			// 没有数据
			width = w;
			height = (int) (width * 0.563);
			img = new VideoImage(width, height, videoUrl);
		} else {
			// 有数据
			int newHeight = height;
			int newWidth = width;
			// A video shorter than the minimum height is enlarged to that height, keeping its
			// aspect ratio. For example, 200 × 100 with w = 400 becomes 280 × 140.
			if (height < minHeight) {
				// 得到等比例放大高度
				newHeight = minHeight;
				// 得到等比例放大宽度
				newWidth = height > 0 ? (int) (((float) width / (float) height) * newHeight)
						: w;
			}

			// 取可变屏的宽高 (compared against the original width)
			if (width > w) {
				height = (int) (((float) height / (float) width) * w);
				width = w;
			} else {
				height = newHeight;
				width = newWidth;
			}

			img = new VideoImage(width, height, videoUrl);
		}
		return img;
	}

	/**
	 * Writes a comment box styled by the .comment rules in androidCss. All four values are
	 * HTML-escaped, so any tags in them show as plain text.
	 */
	public void addBlockQuote(String img, String name, String time, String text) {
		builder.append("<blockquote class=\"comment\">");
		// 顶端部分
		builder.append("<p class=\"c_name\">").append("<img ")
				.append("alt=\"\"").append(" class=\"c_avatar\" ")
				.append("src=\"").append(StringUtils.escapeHtml(img)).append("\" />")
				.append(StringUtils.escapeHtml(name))
				.append("<span class=\"c_date\">").append(StringUtils.escapeHtml(time))
				.append("</span>").append("</p>");

		// 评论内容
		builder.append("<p class=\"c_text\">").append(StringUtils.escapeHtml(text))
				.append("</p>");

		builder.append("</blockquote>");
	}

	/**
	 * The avatar URL is built from the weibo id and provider joined by @, and DateUtils formats
	 * the creation time before both go to addBlockQuote.
	 */
	public void addComment(ArticleCommentMeta comment) {
		String img = ImageUrlBuilder.buildAvatarUrl(comment.getWeiboId() + "@"
				+ comment.getProvider());
		String time = DateUtils.formatDateTime(comment.getCreateAt());
		addBlockQuote(img, comment.getWeiboName(), time, comment.getText());
	}

	public void beginParagraph() {
		builder.append("<p>");
	}

	/**
	 * Escapes the text, so characters such as < and & appear as written.
	 */
	public void addText(String text) {
		builder.append(StringUtils.escapeHtml(text));
	}

	/**
	 * Appends markup unchanged, so the caller must supply valid HTML.
	 */
	public void addHtmlText(String html) {
		builder.append(html);
	}

	/**
	 * Closes a paragraph opened by beginParagraph, so the two calls must be paired.
	 */
	public void endParagrph() {
		builder.append("</p>");
	}

	/**
	 * Writes a link inside an .anchor div. The class name, URL and text are all HTML-escaped.
	 */
	public void addAnchor(String cName, String cUrl, String cText) {
		builder.append( "<div class=\"anchor\"><a class=\"")
				.append(StringUtils.escapeHtml(cName)).append("\" ").append("href=\"").append(StringUtils.escapeHtml(cUrl))
				.append("\">" + "<span>").append(StringUtils.escapeHtml(cText))
				.append("</span></a></div>");
	}

	/**
	 * Closes the content div, body and html opened by begin or beginCssFile.
	 */
	public void end() {
		builder.append("</div>").append("</body>").append("</html>");
	}

	/**
	 * Returns the part after the last slash, for example c.jpg from a/b/c.jpg. With no slash,
	 * lastIndexOf gives -1 and the whole string is returned.
	 */
	public static String getImageHint(String url) {
		return url.substring(url.lastIndexOf("/") + 1, url.length());
	}

	/**
	 * Returns the index of the first non-null entry whose image id equals hint, ignoring case.
	 * With no match, a numeric hint is used directly as the position (hint 3 gives 3), and any
	 * other hint gives 0.
	 */
	public static int findPos(String hint, List<ImageInfo> imageInfos) {
		int pos=0;
		for (int i = 0; i < imageInfos.size(); i++) {
			ImageInfo imgInfo = imageInfos.get(i);
			if (imgInfo != null
					&& imgInfo.getImageId().equalsIgnoreCase(hint)) {
				return i;
			}
		}
		try{
			pos=Integer.parseInt(hint);
		}catch(Exception e){

		}
		return pos;
	}
}
