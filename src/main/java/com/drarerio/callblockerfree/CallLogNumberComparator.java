package com.drarerio.callblockerfree;

import java.util.Comparator;

class CallLogNumberComparator implements Comparator<BlockedEntry> {
    final LoadCallLogTask loadTask;

    CallLogNumberComparator(LoadCallLogTask loadCallLogTask) {
        this.loadTask = loadCallLogTask;
    }

    @Override
    public int compare(BlockedEntry first, BlockedEntry second) {
        return first.getNumber().compareTo(second.getNumber());
    }
}
