/*
 * Turns an HTML string into DOM nodes with a hand-written scanner and a stack of open elements.
 * parse reads the whole reader into memory, then walks it from one '<' to the next. Text between
 * tags becomes decoded text nodes under the innermost open element. Comments and <!…> or <?…>
 * markup are skipped. End tags pop the stack through close. Start tags go to startTag, which
 * builds the element with its attributes and pushes it unless it is void, self-closed or raw text.
 * The stack's first entry is the document element and is never popped, so every node ends up
 * beneath it.
 */
package com.dormevio.zhiyue.android.utils.html;

import org.lobobrowser.html.test.SimpleUserAgentContext;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Reads HTML as browsers take it, unclosed and void tags included, into the given DOM document
 * under an "html" root element. Element names are lower case; comments and declarations are
 * dropped; script and style keep their text as it is; entities in text and attribute values are
 * decoded.
 */
public class HtmlDomParser {

    /**
     * These elements never get content, so their start tags are never pushed onto the open stack
     * and need no end tag.
     */
    static final Set<String> VOID_ELEMENTS = new HashSet<String>(Arrays.asList("area", "base",
            "br", "col", "embed", "hr", "img", "input", "link", "meta", "param", "source",
            "track", "wbr"));
    /**
     * Their content is taken literally up to the matching end tag: it is not scanned for tags and
     * not entity-decoded.
     */
    static final Set<String> RAW_TEXT_ELEMENTS = new HashSet<String>(Arrays.asList("script",
            "style"));
    /** Elements that a start tag of the same name closes when still open. */
    static final Set<String> SELF_NESTING_CLOSED = new HashSet<String>(Arrays.asList("p", "li",
            "tr", "td", "th", "option", "dt", "dd"));

    final SimpleUserAgentContext context;
    /**
     * Creates every node; the parsed tree is appended under its document element.
     */
    final Document document;

    public HtmlDomParser(SimpleUserAgentContext context, Document document) {
        this.context = context;
        this.document = document;
    }

    public void parse(Reader reader) throws IOException, SAXException {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        // The reader is read to its end but not closed; closing it stays with the caller.
        while ((n = reader.read(buffer)) >= 0) {
            sb.append(buffer, 0, n);
        }
        String html = sb.toString();

        Element root = document.getDocumentElement();
        // A document with no root gets a new "html" element, which becomes the bottom of the open
        // stack.
        if (root == null) {
            root = document.createElement("html");
            document.appendChild(root);
        }
        // Open elements, innermost last. Index 0 is the root, and close never removes it.
        List<Element> open = new ArrayList<Element>();
        open.add(root);

        int pos = 0;
        int length = html.length();
        while (pos < length) {
            int lt = html.indexOf('<', pos);
            if (lt < 0) {
                // No '<' is left, so the rest of the input is text.
                appendText(current(open), html.substring(pos));
                break;
            }
            if (lt > pos)
                appendText(current(open), html.substring(pos, lt));
            if (html.startsWith("<!--", lt)) {
                int end = html.indexOf("-->", lt + 4);
                // An unclosed comment swallows the rest of the input.
                pos = end < 0 ? length : end + 3;
            } else if (html.startsWith("<!", lt) || html.startsWith("<?", lt)) {
                int end = html.indexOf('>', lt);
                pos = end < 0 ? length : end + 1;
            } else if (html.startsWith("</", lt)) {
                int end = html.indexOf('>', lt);
                // Trimmed and lower-cased, so "</DIV >" matches an open "div". With no '>', the
                // rest of the input is taken as the name.
                String name = (end < 0 ? html.substring(lt + 2) : html.substring(lt + 2, end))
                        .trim().toLowerCase(Locale.US);
                close(open, name);
                pos = end < 0 ? length : end + 1;
            } else if (lt + 1 < length && Character.isLetter(html.charAt(lt + 1))) {
                pos = startTag(html, lt, open);
            } else {
                // Any other '<', as in "a < b", is kept as literal text, and scanning goes on from
                // the next character.
                appendText(current(open), "<");
                pos = lt + 1;
            }
        }
    }

    private static Element current(List<Element> open) {
        return open.get(open.size() - 1);
    }

    /**
     * Reads the start tag at lt, adds its element, and returns where reading goes on.
     */
    private int startTag(String html, int lt, List<Element> open) {
        int length = html.length();
        int i = lt + 1;
        // The name runs to the first space, '>' or '/', so "<br/>" gives "br".
        while (i < length && !isSpace(html.charAt(i)) && html.charAt(i) != '>' && html.charAt(i) != '/')
            i++;
        String name = html.substring(lt + 1, i).toLowerCase(Locale.US);
        Element element;
        try {
            element = document.createElement(name);
        } catch (DOMException e) {
            // A name the document rejects gives no element. Its attributes are still read past, so
            // the tag just adds nothing.
            element = null;
        }
        boolean selfClosed = false;
        while (i < length) {
            char c = html.charAt(i);
            if (c == '>') {
                i++;
                break;
            } else if (c == '/') {
                // The slash only counts when no attribute follows it, because each attribute
                // resets the flag below.
                selfClosed = true;
                i++;
            } else if (isSpace(c)) {
                i++;
            } else {
                int nameStart = i;
                while (i < length && !isSpace(html.charAt(i)) && "=>/".indexOf(html.charAt(i)) < 0)
                    i++;
                String attrName = html.substring(nameStart, i).toLowerCase(Locale.US);
                while (i < length && isSpace(html.charAt(i)))
                    i++;
                String value = "";
                if (i < length && html.charAt(i) == '=') {
                    i++;
                    while (i < length && isSpace(html.charAt(i)))
                        i++;
                    if (i < length && (html.charAt(i) == '"' || html.charAt(i) == '\'')) {
                        char quote = html.charAt(i);
                        // A quote with no closing quote makes the value run to the end of the
                        // input.
                        int end = html.indexOf(quote, i + 1);
                        if (end < 0)
                            end = length;
                        value = html.substring(i + 1, end);
                        i = Math.min(length, end + 1);
                    } else {
                        int valueStart = i;
                        // Unquoted values end at a space or '>' but not at '/'. So in <a href=x/>
                        // the value is "x/" and the tag is not self-closed.
                        while (i < length && !isSpace(html.charAt(i)) && html.charAt(i) != '>')
                            i++;
                        value = html.substring(valueStart, i);
                    }
                }
                selfClosed = false;
                // Empty names are skipped, and an attribute name the DOM rejects is dropped
                // without stopping the tag. A repeated name overwrites the earlier value.
                if (element != null && attrName.length() > 0) {
                    try {
                        element.setAttribute(attrName, decodeEntities(value));
                    } catch (DOMException ignored) {
                    }
                }
            }
        }
        if (element == null)
            return i;

        // In <li>a<li>b, the second li first pops the first, so the two become siblings. This only
        // happens when the same-named element is the innermost open one, so <li><b>x<li> nests.
        if (SELF_NESTING_CLOSED.contains(name) && name.equals(current(open).getNodeName()))
            open.remove(open.size() - 1);
        // An <html> start tag met while only the root is open adds no element; its attributes are
        // copied onto the root instead.
        if ("html".equals(name) && open.size() == 1) {
            copyAttributes(element, current(open));
            return i;
        }
        current(open).appendChild(element);
        if (RAW_TEXT_ELEMENTS.contains(name) && !selfClosed) {
            // The search ignores case, so </SCRIPT> ends a script. Without an end tag, the rest of
            // the input becomes the element's single text node.
            int end = indexOfIgnoreCase(html, "</" + name, i);
            if (end < 0)
                end = length;
            if (end > i)
                element.appendChild(document.createTextNode(html.substring(i, end)));
            int gt = html.indexOf('>', end);
            // Reading resumes after the '>' of the end tag, which is consumed here rather than by
            // close.
            return gt < 0 ? length : gt + 1;
        }
        // Self-closed and void elements stay childless; any other element becomes the new
        // innermost one.
        if (!selfClosed && !VOID_ELEMENTS.contains(name))
            open.add(element);
        return i;
    }

    private static void copyAttributes(Element from, Element to) {
        for (int k = 0; k < from.getAttributes().getLength(); k++) {
            Node attr = from.getAttributes().item(k);
            to.setAttribute(attr.getNodeName(), attr.getNodeValue());
        }
    }

    /**
     * Closes the innermost open element of that name with all those inside it; an end tag that
     * matches no open element is dropped.
     */
    private static void close(List<Element> open, String name) {
        // Stops above index 0. Trace: with open [html, div, p], "</div>" matches at k = 1 and pops
        // both p and div, while "</span>" matches nothing and leaves the stack as it was.
        for (int k = open.size() - 1; k >= 1; k--) {
            if (open.get(k).getNodeName().equals(name)) {
                while (open.size() > k)
                    open.remove(open.size() - 1);
                return;
            }
        }
    }

    private void appendText(Element parent, String text) {
        // Each run of text gets its own node, so text split by a skipped comment gives two
        // adjacent text nodes.
        if (text.length() > 0)
            parent.appendChild(document.createTextNode(decodeEntities(text)));
    }

    private static boolean isSpace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f';
    }

    private static int indexOfIgnoreCase(String text, String part, int from) {
        return text.toLowerCase(Locale.US).indexOf(part.toLowerCase(Locale.US), from);
    }

    static String decodeEntities(String text) {
        int amp = text.indexOf('&');
        if (amp < 0)
            return text;
        StringBuilder sb = new StringBuilder(text.length());
        int pos = 0;
        while (amp >= 0) {
            sb.append(text, pos, amp);
            int semi = text.indexOf(';', amp);
            // Only a ';' at most 10 characters after the '&' is tried. So "a &amp; b" gives "a &
            // b", while "&copy;" and a lone "&" are kept as written.
            String decoded = semi < 0 || semi - amp > 10 ? null : decodeEntity(text.substring(amp + 1, semi));
            if (decoded == null) {
                sb.append('&');
                // On failure only the '&' is consumed, so the text after it is searched again for
                // the next '&'.
                pos = amp + 1;
            } else {
                sb.append(decoded);
                pos = semi + 1;
            }
            amp = text.indexOf('&', pos);
        }
        sb.append(text, pos, text.length());
        return sb.toString();
    }

    private static String decodeEntity(String entity) {
        if (entity.startsWith("#")) {
            try {
                // "#x41" and "#65" both give "A". Bad digits or an out-of-range code point throw
                // IllegalArgumentException (NumberFormatException is one), and the entity then
                // stays as written.
                int code = entity.startsWith("#x") || entity.startsWith("#X")
                        ? Integer.parseInt(entity.substring(2), 16)
                        : Integer.parseInt(entity.substring(1));
                return new String(Character.toChars(code));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        if ("amp".equals(entity))
            return "&";
        if ("lt".equals(entity))
            return "<";
        if ("gt".equals(entity))
            return ">";
        if ("quot".equals(entity))
            return "\"";
        if ("apos".equals(entity))
            return "'";
        if ("nbsp".equals(entity))
            return "\u00a0";
        return null;
    }
}
