package theme;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * 涨跌颜色模式变化通知（MarketColorScheme.setMode 调用）。mode 0 为绿涨红跌，其他为红涨绿跌；
 * pages that draw rise/fall colours observe {@link #getModeChanged()} and redraw.
 */
public final class ColorModeManager {

    public static final ColorModeManager instance = new ColorModeManager();

    private final MutableLiveData<Integer> modeChanged = new MutableLiveData<>();

    private ColorModeManager() {
    }

    public LiveData<Integer> getModeChanged() {
        return modeChanged;
    }

    public void notifyModeChanged(int mode) {
        modeChanged.postValue(mode);
    }
}
