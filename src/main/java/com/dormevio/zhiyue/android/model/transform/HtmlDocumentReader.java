/*
 * Holds a parsed DOM Document, a Reader and a NodeList together so that close can release all
 * three at once.
 */
package com.dormevio.zhiyue.android.model.transform;

import java.io.IOException;
import java.io.Reader;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class HtmlDocumentReader {
    Document document;
    Reader reader;
    NodeList nodeList;

    public HtmlDocumentReader(Document document, Reader reader,
                              NodeList nodeList) {
        super();
        this.document = document;
        this.reader = reader;
        this.nodeList = nodeList;
    }

    public Document getDocument() {
        return document;
    }

    public NodeList getNodeList() {
        return nodeList;
    }

    /**
     * Closes the reader, ignoring IOException, then drops the document and node list, so the
     * getters return null afterwards.
     */
    public void close() {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
            }
        }

        document = null;
        nodeList = null;
    }
}
