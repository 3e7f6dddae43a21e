/*
 * Inflates dialog_ad and checks that AdBannerDialogBinding maps the banner, the close icon and the
 * root, and has nothing pending after one binding pass.
 */
package app.ui.binding

import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.dorvoFen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingInflateTest {
    @Test
    fun adDialogBindingFindsItsViews() {
        val root = LayoutInflater.from(ApplicationProvider.getApplicationContext())
            .inflate(R.layout.dialog_ad, null, false)
        val binding = AdBannerDialogBinding(null, root)
        assertEquals(R.id.adBanner, binding.bannerView.id)
        assertEquals(R.id.closeBtn, binding.closeIcon.id)
        assertEquals(root, binding.rootLayout)
        // executePendingBindings runs the pass at once, so the pending check right after it must
        // be false.
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }
}
