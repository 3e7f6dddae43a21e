/*
 * Bottom sheet dialog hosting one non-swipeable page. That page is SetPredictionPriceFragment when
 * showAlt is true, otherwise PredictionPriceListFragment, and both are built from content. The
 * window is set up and the views are bound during construction. While started, the dialog listens
 * to DismissEvents and closes on any posted value; tapping the top view also closes it.
 */
package app.dialog2

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.ui.common.BaseVmFragment
import com.belrovio.base.ContentPagerAdapter
import com.selraren.market.R
import com.selraren.market.fragment.PredictionPriceListFragment
import com.selraren.market.fragment.SetPredictionPriceFragment
import state.DismissEvents

class PredictionPriceDialog(var activity: FragmentActivity, var content: String, var showAlt: Boolean) :
    Dialog(activity, com.belrovio.R.style.base_dialog_fragment_style) {

    /**
     * Kept in a field so the same instance passed to observeForever can be removed in onStop.
     */
    private val dismissObserver = Observer<Int> { value ->
        dismissOnObserve(value)
    }

    /**
     * Runs after the primary constructor properties are set, so bindViews can read content and
     * showAlt.
     */
    init {
        setupWindow(activity)
    }

    fun setupWindow(activity: FragmentActivity) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_prediction_price, null)
        setContentView(view)

        val window = window
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Reassigning the attributes applies the full-width, wrap-height size.
        window?.attributes = layoutParams
        window?.setGravity(Gravity.BOTTOM)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setWindowAnimations(com.belrovio.R.style.dialogAnimBottom)
        window?.setBackgroundDrawableResource(com.belrovio.R.color.transparent)
        setCanceledOnTouchOutside(true)
        bindViews(view)
    }

    private fun dismissOnObserve(value: Int) {
        dismiss()
    }

    /**
     * Any value posted to DismissEvents closes the dialog; the observer is added when the dialog
     * starts and removed when it stops.
     */
    fun observeDismissEvent() {
        DismissEvents.observeForever(dismissObserver)
    }

    override fun onStart() {
        super.onStart()
        observeDismissEvent()
    }

    override fun onStop() {
        super.onStop()
        // observeForever is not tied to a lifecycle, so without this removal the dialog would stay
        // subscribed after it stops.
        DismissEvents.removeObserver(dismissObserver)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    fun bindViews(view: View) {
        view.findViewById<View>(R.id.mTopView).setOnClickListener {
            dismissOnClick(it)
        }

        val mViewPager2 = view.findViewById<ViewPager2>(R.id.mViewPager2)

        val fragmentPagerAdapter0 = ContentPagerAdapter(activity)
        mViewPager2?.setAdapter(fragmentPagerAdapter0)
        // Swiping is disabled, and the pager gets at most one page here.
        mViewPager2?.setUserInputEnabled(false)

        // Empty content adds no fragment, which leaves the pager blank.
        if (content.isNotEmpty()) {
            val fragment: BaseVmFragment<*, *> = if (showAlt) {
                SetPredictionPriceFragment.newInstance(content)
            } else {
                PredictionPriceListFragment.newInstance(content)
            }
            fragmentPagerAdapter0.addFragment(fragment)
        }
    }
}
