/*
 * Orders entries by comparing their number strings lexicographically, so equal numbers sit next to
 * each other.
 */
package com.drarerio.callblockerfree;

import java.util.Comparator;

class CallLogNumberComparator implements Comparator<BlockedEntry> {
    @Override
    public int compare(BlockedEntry first, BlockedEntry second) {
        return first.getNumber().compareTo(second.getNumber());
    }
}
