package livedata

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.selraren.business.bean.AccountInfo

/**
 * 当前交易账号变化通知。值为 null 表示没有当前账号（如退出登录后）。
 *
 * update and setAccountInfo may be called from any thread: off the main thread they post the value.
 */
object AccountInfoLiveData : MutableLiveData<AccountInfo?>() {

    val instance: AccountInfoLiveData
        get() = this

    fun update(info: AccountInfo?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(info)
        } else {
            postValue(info)
        }
    }

    fun setAccountInfo(info: AccountInfo?) = update(info)

    fun observeAccountInfo(owner: LifecycleOwner, observer: Observer<in AccountInfo?>) {
        observe(owner, observer)
    }
}
