/*
 * Returns a FragmentArgumentDelegate under an unchecked cast to ReadWriteProperty<Fragment, T>;
 * nothing checks that the value stored in the arguments is really a T.
 */
package delegate

import androidx.fragment.app.Fragment
import app.delegate.FragmentArgumentDelegate
import kotlin.properties.ReadWriteProperty

/**
 * 把 Fragment 的属性存进它的 arguments（以属性名为键，见 FragmentArgumentDelegate），
 * 页面重建后仍能读回；未写入就读取会抛出 IllegalStateException。
 */
object StoreDelegates {

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> create(): ReadWriteProperty<Fragment, T> =
        FragmentArgumentDelegate() as ReadWriteProperty<Fragment, T>
}
