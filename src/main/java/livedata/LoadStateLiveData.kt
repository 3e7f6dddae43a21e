package livedata

import androidx.lifecycle.MutableLiveData

/**
 * 加载框状态：true 显示加载，false 关闭加载。
 */
class LoadStateLiveData : MutableLiveData<Boolean>()
