/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): the data sets one chart shows. */
package com.belrovio.customview.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {
    protected final List<T> mDataSets;

    protected ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntries().size();
        return count;
    }

    public void clearValues() {
        mDataSets.clear();
    }
}
