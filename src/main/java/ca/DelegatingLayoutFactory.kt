package ca

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

/**
 * LayoutInflater.Factory2 that hands view creation to the factory the inflater had before
 * (AppCompat's when installed); without one it returns null and the inflater creates the view
 * itself.
 */
class DelegatingLayoutFactory(private val delegate: LayoutInflater.Factory2?) : LayoutInflater.Factory2 {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        return delegate?.onCreateView(parent, name, context, attrs)
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return delegate?.onCreateView(name, context, attrs)
    }
}
