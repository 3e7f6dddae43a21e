/*
 * Shows a searchable list of area codes in a dialog. When the view is created, it wires up the
 * list, the search box and the close button, and then asks DialogViewModel for the codes. Each
 * result that is not a loading state replaces allCodes. filter then rebuilds the adapter's rows
 * from allCodes and the current search text. A tapped row reports its code to the listener given
 * through setOnAreaCodeListener and dismisses the dialog. Without a listener, a tap only closes
 * the dialog.
 */
package com.selraren.login.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.selraren.business.bean.AreaCodeData
import com.selraren.login.DialogViewModel
import com.selraren.login.adapter.AreaCodeListAdapter
import com.selraren.login.R
import app.ui.common.UiUtils
import state.ResultState

/**
 * 区号选择弹窗: loads the area codes (common/area/code), filters them by the search text (code or
 * country name) and hands the tapped code to the listener, then closes.
 */
class AreaCodeDialog : DialogFragment() {

    interface AreaCodeListener {
        fun onAreaCode(areaCode: String)
    }

    private var listener: AreaCodeListener? = null
    /**
     * Master list. The adapter only receives filtered copies of it, so clearing or refilling this
     * list changes nothing on screen until filter runs again.
     */
    private val allCodes = mutableListOf<AreaCodeData>()
    private val adapter = AreaCodeListAdapter()

    fun setOnAreaCodeListener(listener: AreaCodeListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_areacode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiUtils.setTextByKey(view.findViewById<TextView>(R.id.tvTitle), "select_area_code")
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        val loading = view.findViewById<LottieAnimationView>(R.id.codeLoadingView)
        val rv = view.findViewById<RecyclerView>(R.id.rvAreaCode)
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            listener?.onAreaCode(adapter.getItem(position).areaCode)
            dismiss()
        }
        view.findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                filter(s?.toString().orEmpty())
            }
        })

        val viewModel = ViewModelProvider(this)[DialogViewModel::class.java]
        viewModel.getAreaCode().observe(viewLifecycleOwner) { result ->
            if (result is ResultState.LoadingState) return@observe
            loading.visibility = View.GONE
            allCodes.clear()
            (result as? ResultState.SuccessState)?.data?.let { allCodes.addAll(it) }
            // Reapplies whatever was typed before the codes arrived, so an early query still
            // narrows the new list.
            filter(view.findViewById<EditText>(R.id.etSearch).text.toString())
        }
        loading.visibility = View.VISIBLE
        viewModel.requestAreaCode()
    }

    private fun filter(key: String) {
        val text = key.trim()
        adapter.setNewData(
            if (text.isEmpty()) allCodes.toMutableList()
            else allCodes.filter { it.areaCode.contains(text) || it.name.contains(text, true) }.toMutableList()
        )
    }
}
