/*
 * Package-private checked exception that carries the DOM Element involved, readable through
 * getElement.
 */
package com.dormevio.zhiyue.android.utils.xml;

import org.w3c.dom.Element;

class XmlElementException extends Exception {
	private final Element element;

	public XmlElementException(Element element) {
		this.element = element;
	}

	public Element getElement() {
		return element;
	}

}
