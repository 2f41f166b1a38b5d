/*
 * Doubly linked list of LinkNode values that grows by splicing whole chains onto either end. Each
 * insert first turns its input into a standalone chain with buildLink, then joins two chains with
 * link, which walks to the tail of the first chain. The head and size fields are the only state,
 * and size is updated apart from the nodes.
 */
package com.dormevio.zhiyue.android.model.meta.link;

import java.util.ArrayList;
import java.util.List;

public class Link<T> {
    protected LinkNode<T> head;
    protected int size;

    /**
     * 获取节点数量
     *
     * @return
     */
    public int size() {
        return size;
    }

    /**
     * 获取第一个节点
     *
     * @return null means empty link
     */
    public LinkNode<T> firstNode() {
        return head;
    }

    /**
     * 将list 的值作为连续节点放到Head的头部
     *
     * @param list
     */
    public void addBeforeHead(List<T> list) {
        // The new chain goes first, so adding [X, Y] before A,B gives X,Y,A,B; an empty list makes
        // buildLink return null, and link then leaves head unchanged.
        head = link(buildLink(list), head);
        size += list.size();
    }

    public void addBeforHead(T t) {
        List<T> list = new ArrayList<>(1);
        list.add(t);
        addBeforeHead(list);
    }

    public void append(T t) {
        List<T> list = new ArrayList<T>(1);
        list.add(t);
        append(list);
    }

    public void append(List<T> list) {
        // link walks the whole current list to find its tail, so each append costs time in
        // proportion to the existing size.
        head = link(head, buildLink(list));
        size += list.size();
    }

    /**
     * clear previous data
     *
     * @return
     */
    public LinkNode<T> reset() {
        // The old head comes back intact, so a caller can still walk the detached nodes after the
        // list is emptied.
        LinkNode<T> r = head;
        head = null;
        size = 0;
        return r;
    }

    /**
     * 构建以node为head的链表，返回链表的head node
     *
     * @param list
     * @param <T>
     * @return
     */
    protected static <T> LinkNode<T> buildLink(List<T> list) {
        LinkNode<T> head = null;

        if (list != null && list.size() != 0) {
            head = new LinkNode<T>(null, list.get(0), null);
            LinkNode<T> tail = head;
            for (int i = 1, length = list.size(); i < length; i++) {
                LinkNode<T> next = new LinkNode<T>(tail, list.get(i), null);
                tail.setNext(next);
                tail = next;
            }
        }

        return head;
    }

    protected static <T> LinkNode<T> link(LinkNode<T> head1, LinkNode<T> head2) {
        if (head1 == null) {
            head1 = head2;
        } else {
            if (head2 != null) {
                LinkNode<T> head = head1;
                while (head.hasNext()) {
                    head = head.getNext();
                }
                head.setNext(head2);
                head2.setPre(head);
            }
        }
        return head1;
    }


}
