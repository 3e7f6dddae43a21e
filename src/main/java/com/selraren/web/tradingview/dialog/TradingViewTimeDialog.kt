/*
 * A bottom popup lets the user pick a time interval from a four-column grid and edit which
 * intervals are kept. The grid's items and starting selection come from
 * TradingViewConfigDataUtils. Tapping an item stores it as the current timer item, reports it to
 * the constructor callback with false, and closes the popup. The editing title opens edit mode;
 * close, reset and save each return to normal mode, and reset and save also store a list and then
 * call the save callback. Every dismissal ends by reporting null with true.
 */
package com.selraren.web.tradingview.dialog

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.web.TimeSettingBindingBase
import app.ui.common.UiUtils
import com.belrovio.customview.ToastHelper
import com.dorvoFen.bean.TradingViewTimeData
import com.dorvoFen.ui.trading.config.TradingViewConfigDataUtils
import com.lxj.xpopup.core.BottomPopupView
import com.selraren.web.R
import trading.view.adapter.TimeAdapter

class TradingViewTimeDialog(context: Context, callBack:(TradingViewTimeData?, Boolean)->Unit): BottomPopupView(context) {
    /**
     * Gets (item, false) for a pick and (null, true) on each dismissal, so a pick reaches it
     * twice: first the item, then null.
     */
    var  selectCallBack:(TradingViewTimeData?, Boolean)->Unit = callBack
    private lateinit var mBinding: TimeSettingBindingBase
    /**
     * Must be set through setSaveDataCallBack before reset or save is tapped; reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var  saveCallback:() ->Unit;

    override fun onCreate() {
        super.onCreate()
        mBinding = DataBindingUtil.bind<TimeSettingBindingBase>(popupImplView)!!
        // Stays null when the context is not a LifecycleOwner, and the binding then has no
        // lifecycle owner.
        val lifecycleOwner = context as? LifecycleOwner
        mBinding.lifecycleOwner = lifecycleOwner
        initView()
    }

    private fun initView() {
        val gridLayoutManager = GridLayoutManager(context, 4)
        mBinding.timeRecyclerView.layoutManager = gridLayoutManager
        var adapter = TimeAdapter(context);
        mBinding.timeRecyclerView.adapter = adapter;
        //初始数据
        adapter.setData(TradingViewConfigDataUtils.buildTimeDataList())
        // Marks the stored current item and the currently stored list as the starting selection.
        adapter.setSelection(TradingViewConfigDataUtils.getCurrentTimerItem(),TradingViewConfigDataUtils.getTradingViewCurrentData())
        adapter.setSelectTimeCallBack({
            TradingViewConfigDataUtils.setCurrentTimerItem(it);
            selectCallBack(it,false);
            dismiss();
        })
        mBinding.cancelLayout.setOnClickListener{
            dismiss();
        }
        mBinding.editingTitle.setOnClickListener{
            mBinding.editSaveLayout.visibility = View.VISIBLE;
            mBinding.cancelLayout.visibility = View.GONE;
            mBinding.editingTitle.visibility = View.GONE;
            mBinding.closeImage.visibility = View.VISIBLE;
            // Count shows how many intervals are kept, e.g. three stored gives the "editing" text
            // followed by 3/4.
            mBinding.intervalsTitle.text = UiUtils.getI18nString("editing") + TradingViewConfigDataUtils.getTradingViewCurrentData().size+"/4";
            adapter.setEditSelection(TradingViewConfigDataUtils.getTradingViewCurrentData(),true);
            // Set on each entry into edit mode, so the count follows the adapter's edited list.
            adapter.setEditCallBack{
                mBinding.intervalsTitle.text = UiUtils.getI18nString("editing") + it.size+"/4";
            }
        }
        //关闭
        mBinding.closeImage.setOnClickListener{
            mBinding.cancelLayout.visibility = View.VISIBLE;
            mBinding.editSaveLayout.visibility = View.GONE;
            mBinding.intervalsTitle.text = UiUtils.getI18nString("intervals");
            mBinding.editingTitle.visibility = View.VISIBLE;
            mBinding.closeImage.visibility = View.GONE;
            // Closing stores nothing and shows the stored list again, dropping unsaved edits.
            adapter.setEditSelection(TradingViewConfigDataUtils.getTradingViewCurrentData(),false);
        }
        mBinding.resetLayout.setOnClickListener{
            // Stores the default list right away, without going through edit mode's save step.
            TradingViewConfigDataUtils.saveSortedTimeData(TradingViewConfigDataUtils.getDefaultTimeList());
            mBinding.cancelLayout.visibility = View.VISIBLE;
            mBinding.editSaveLayout.visibility = View.GONE;
            mBinding.intervalsTitle.text = UiUtils.getI18nString("intervals");
            mBinding.editingTitle.visibility = View.VISIBLE;
            mBinding.closeImage.visibility = View.GONE;
            // The current item stays selected, now set against the default list.
            adapter.setSelection(
                TradingViewConfigDataUtils.getCurrentTimerItem(),
                TradingViewConfigDataUtils.getDefaultTimeList()
            )
            adapter.setEditSelection(TradingViewConfigDataUtils.getDefaultTimeList(),false);
            ToastHelper.showShortToast(UiUtils.getI18nString("reset_tip"))
            saveCallback();
        }
        mBinding.saveLayout.setOnClickListener{
            // An empty selection is refused, and the popup stays in edit mode.
            if(adapter.selectedList.size==0){
                ToastHelper.showShortToast(UiUtils.getI18nString("interval_tip_1"))
                return@setOnClickListener;
            }
            // Stores the adapter's edited list before the view is rebuilt from what was just
            // stored.
            TradingViewConfigDataUtils.saveSortedTimeData(adapter.selectedList);
            mBinding.cancelLayout.visibility = View.VISIBLE;
            mBinding.editSaveLayout.visibility = View.GONE;
            mBinding.intervalsTitle.text = UiUtils.getI18nString("intervals");
            mBinding.editingTitle.visibility = View.VISIBLE;
            mBinding.closeImage.visibility = View.GONE;
            adapter.setEditSelection(TradingViewConfigDataUtils.getTradingViewCurrentData(),false);
            saveCallback();
            ToastHelper.showShortToast(UiUtils.getI18nString("save_tip"))
        }
    }


    override fun onDismiss() {
        super.onDismiss()
        // Runs after every dismiss, including the one that follows a pick.
        selectCallBack(null,true);
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tradingview_time_set
    }

    fun setSaveDataCallBack(callBack:() ->Unit){
        saveCallback = callBack;
    }
}
