/*
 * Keeps key/value entries in insertion order as a doubly linked chain of Node objects and finds
 * keys by scanning from head. getOrPut appends a key only when it is absent, and removeKey unlinks
 * a node. Each iterator handed out is registered in iterators, and removeKey notifies every
 * registered one before it unlinks the node, so an iterator whose cursor or bound is that node can
 * step past it.
 */
package collections.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableLinkedMap<A, B> implements Iterable<Map.Entry<A, B>> {
    /**
     * First node, or null when empty; head and tail are either both null or both set.
     */
    Node<A, B> head;
    private Node<A, B> tail;
    // Live iterators; each one is told when a node is removed.
    private final WeakHashMap iterators = new WeakHashMap();
    private int count = 0;

    public Map.Entry<A, B> getHead() {
        return head;
    }

    /**
     * Returns the first node whose key equals the argument, or null after the last node, so lookup
     * cost grows with size.
     */
    protected Node<A, B> findNode(A key) {
        Node<A, B> entry = head;
        while (entry != null && !entry.key.equals(key)) {
            entry = entry.next;
        }
        return entry;
    }

    public NodeIterator nodeIterator() {
        NodeIterator iter = new NodeIterator();
        iterators.put(iter, Boolean.FALSE);
        return iter;
    }

    public Iterator<Map.Entry<A, B>> descendingIterator() {
        // Starts at tail and stops after head, using the bounds as they are now.
        ReverseIterator reverseIterator = new ReverseIterator(tail, head);
        iterators.put(reverseIterator, Boolean.FALSE);
        return reverseIterator;
    }

    public Map.Entry<A, B> getTail() {
        return tail;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof IterableLinkedMap) {
            IterableLinkedMap<?, ?> that = (IterableLinkedMap<?, ?>) other;
            // Different sizes fail at once; otherwise entries are compared pairwise in order, so
            // the same pairs in another order are unequal.
            if (this.size() != that.size()) {
                return false;
            }

            Iterator<Map.Entry<A, B>> iterator1 = this.iterator();
            Iterator<?> iterator2 = that.iterator();

            while (iterator1.hasNext() && iterator2.hasNext()) {
                Map.Entry<A, B> next = iterator1.next();
                Object next2 = iterator2.next();
                if ((next == null && next2 != null) || (next != null && !next.equals(next2))) {
                    return false;
                }
            }
            return !iterator1.hasNext() && !iterator2.hasNext();
        } else {
            return false;
        }
    }

    Node<A, B> appendNode(A key, B value) {
        Node<A, B> newNode = new Node<>(key, value);
        this.count++;
        Node<A, B> last = tail;
        // On an empty chain the new node becomes both head and tail.
        if (last == null) {
            head = newNode;
            tail = newNode;
            return newNode;
        } else {
            last.next = newNode;
            newNode.prev = last;
            tail = newNode;
            return newNode;
        }
    }

    /**
     * Leaves an existing entry unchanged and returns its value; otherwise appends the pair at the
     * tail and returns null.
     */
    public B getOrPut(A key, B value) {
        Node<A, B> v = findNode(key);
        if (v != null) {
            return v.value;
        }
        appendNode(key, value);
        return null;
    }

    public B removeKey(A key) {
        Node<A, B> currentNode = findNode(key);
        if (currentNode == null) {
            return null;
        }
        this.count--;

        // Listeners run before unlinking, while currentNode still has the prev and next links they
        // use to move their cursors.
        if (!this.iterators.isEmpty()) {
            Iterator listeners = this.iterators.keySet().iterator();
            while (listeners.hasNext()) {
                NodeRemovalListener listener = (NodeRemovalListener) listeners.next();
                listener.onNodeRemoved(currentNode);
            }
        }

        Node<A, B> prev = currentNode.prev;
        Node<A, B> next = currentNode.next;
        // E.g. removing B from A,B,C sets A.next to C and C.prev to A; removing the first or last
        // node moves head or tail to its neighbour instead.
        if (prev != null) {
            prev.next = currentNode.next;
        } else {
            head = next;
        }

        if (next != null) {
            next.prev = prev;
        } else {
            tail = prev;
        }

        currentNode.next = null;
        currentNode.prev = null;
        return currentNode.value;
    }

    @Override
    public int hashCode() {
        // Sums entry hashes, so the result does not depend on order and maps with equal entries
        // get equal hashes.
        int h = 0;
        Iterator iterator = this.iterator();

        while (iterator.hasNext()) {
            Map.Entry<A, B> obj = (Map.Entry<A, B>) iterator.next();
            h += obj.hashCode();
        }
        return h;
    }

    @Override
    public Iterator<Map.Entry<A, B>> iterator() {
        // Bounded by the current tail, so entries appended later are not visited; on an empty map
        // both bounds are null and hasNext is false at once.
        ForwardIterator forwardIterator = new ForwardIterator(head, tail);
        iterators.put(forwardIterator, Boolean.FALSE);
        return forwardIterator;
    }

    public int size() {
        return count;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<A, B>> iterator = this.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }

    /**
     * Key and value are fixed and only the links change; setValue always throws, and equality and
     * hashing use key and value.
     */
    static class Node<K, V> implements Map.Entry<K, V> {
        final K key;
        final V value;
        Node<K, V> next;
        Node<K, V> prev;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof Node)) {
                return false;
            } else {
                Node<K, V> n = (Node<K, V>) other;
                return this.key.equals(n.key) && this.value.equals(n.value);
            }
        }


        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        public int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    public abstract static class NodeRemovalListener {
        abstract void onNodeRemoved(Node node);
    }

    static class ForwardIterator extends BoundedIterator {
        ForwardIterator(Node<?, ?> start, Node<?, ?> end) {
            super(start, end);
        }

        Node<?, ?> stepBack(Node<?, ?> node) {
            return node.prev;
        }

        Node<?, ?> stepForward(Node<?, ?> node) {
            return node.next;
        }
    }

    private static class ReverseIterator extends BoundedIterator {
        ReverseIterator(Node<?, ?> start, Node<?, ?> end) {
            super(start, end);
        }

        Node<?, ?> stepBack(Node<?, ?> node) {
            return node.next;
        }

        Node<?, ?> stepForward(Node<?, ?> node) {
            return node.prev;
        }
    }

    /**
     * Walks from nextNode up to and including end by stepForward; stepBack goes the other way and
     * is used only when end is removed.
     */
    private abstract static class BoundedIterator extends IterableLinkedMap.NodeRemovalListener implements Iterator {
        Node<?, ?> nextNode;
        Node<?, ?> end;
        BoundedIterator(Node<?, ?> start, Node<?, ?> end) {
            this.end = end;
            this.nextNode = start;
        }

        private Node<?, ?> advance() {
            // Returning null once the cursor reaches end makes end the last node returned; a
            // cleared end also stops iteration.
            if (nextNode == end || end == null) {
                return null;
            }
            return stepForward(nextNode);
        }

        abstract Node<?, ?> stepBack(Node<?, ?> node);

        abstract Node<?, ?> stepForward(Node<?, ?> node);

        @Override
        public void onNodeRemoved(Node node) {
            // The only node left in range is removed, so iteration ends.
            if (end == node && node == nextNode) {
                nextNode = null;
                end = null;
            }
            // E.g. forward over A,B,C with end C: removing C makes B the end.
            if (end == node) {
                end = stepBack(end);
            }
            // E.g. cursor B, end C: removing B makes C the next node returned.
            if (nextNode == node) {
                nextNode = advance();
            }
        }

        public boolean hasNext() {
            return !(nextNode == null);
        }

        @Override
        public Map.Entry<?, ?> next() {
            final Node<?, ?> previous = nextNode;
            nextNode = advance();
            return previous;
        }
    }

    /**
     * Reads head live; current is the node last returned, and atStart means the next call begins
     * at head.
     */
    public class NodeIterator extends IterableLinkedMap.NodeRemovalListener implements Iterator<Map.Entry<A, B>> {

        private Node<A, B> current;
        private boolean atStart = true;

        NodeIterator() {
        }

        @Override
        void onNodeRemoved(Node node) {
            // Stepping back lets the following next return the removed node's successor; if the
            // removed node was the head, prev is null and atStart restarts at the new head, e.g.
            // after returning A, removing A makes next return B.
            if (node == current) {
                current = current.prev;
                atStart = current == null;
            }
        }

        @Override
        public Map.Entry<A, B> next() {
            if (atStart) {
                atStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }

        @Override
        public boolean hasNext() {
            if (atStart) {
                return head != null;
            }
            return current != null && current.next != null;
        }
    }

}
