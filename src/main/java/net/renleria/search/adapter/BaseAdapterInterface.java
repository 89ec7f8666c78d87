/*
 * Minimal list operations the search adapters share for filling and clearing results.
 */
package net.renleria.search.adapter;

import java.util.List;

public interface BaseAdapterInterface<Item> {

    void add(Item s);

    void add(int pos, Item item);

    void addAll(List<Item> Items);

    void clearAll();

    boolean isEmpty();
}
