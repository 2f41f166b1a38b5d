/*
 * Node of a doubly linked chain holding one value plus pre and next links; each setter changes
 * only one side, so callers such as Link must set both directions themselves.
 */
package com.dormevio.zhiyue.android.model.meta.link;

public class LinkNode<T> {
    protected LinkNode<T> pre;
    protected T data;
    protected LinkNode<T> next;

    public LinkNode(LinkNode<T> pre, T data, LinkNode<T> next) {
        this.pre = pre;
        this.data = data;
        this.next = next;
    }

    public LinkNode<T> getPre() {
        return pre;
    }

    public boolean hasPre() {
        return pre != null;
    }

    public void setPre(LinkNode<T> pre) {
        this.pre = pre;
    }

    public T getData() {
        return data;
    }

    public boolean hasNext() {
        return next != null;
    }

    public LinkNode<T> getNext() {
        return next;
    }

    public void setNext(LinkNode<T> next) {
        this.next = next;
    }


}
