/*
 * Builds and publishes a community post from either a closed trade order (types 1 and 4) or a
 * price prediction (types 2 and 5), chosen by the "type" intent extra. initData parses the passed
 * order or prediction and requests symbol details. The symbol-detail result sets price precision
 * and requests K-line data bounded by the order's open and close times or the prediction's create
 * and remind times. The K-line result then renders the chart. submitContentImage snapshots a view
 * to a bitmap and uploads it, and the upload's first file id is passed to publishDynamics, whose
 * success finishes the screen.
 */
package com.selraren.community.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.BaseActivity
import com.belrovio.base.ext.DimensionUtils
import com.belrovio.base.ext.GsonUtils
import com.belrovio.base.ext.getColorRes
import com.belrovio.base.ext.getParcelableExtraCompat
import com.belrovio.base.ext.setDrawableStart
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.util.ToastView
import com.dorvoFen.R
import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.utils.MarketColorScheme
import com.dorvoFen.utils.TextViewUtils2
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.ChartDataConverter
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.community.viewmodel.CommunityPublishViewModel
import account.AccountManager
import kline.KlineAdapter
import callback.ApiCallback
import callback.DataCallback
import app.chart.KlineOrderChart
import app.common.PriceFormatter
import app.common.SpanUtils
import app.community.binding.CommunityPublishBinding
import formatter.PredictionTextFormatter
import state.ResultState
import app.ui.common.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.math.BigDecimal

/**
 * Reached by router path; callers pass type, fromNative, selraRenId, metaTraderVersion, account
 * and dynamicData, or dynamicOrderData for orders, as intent extras.
 */
@Route(path = "/community/publish", extras = 100)
class CommunityPublishActivity : TMGMBaseActivity<CommunityPublishBinding, CommunityPublishViewModel>()  {
    /**
     * When true, a successful post finishes without setting RESULT_OK, so the caller gets no
     * refresh flag.
     */
    private var fromNative: Boolean = false
    /**
     * Sent as popularId when publishing: 1 for type 1, 2 for type 2, and 0 for every other type,
     * since only those two branches assign it.
     */
    private var mode = 0
    /**
     * Set only for types 2 and 5. Its status becomes markerId, or 0 when null, and its createTime
     * and remindTime bound the K-line request.
     */
    private var prediction: PredictionItemBean? = null
    private var symbolInfo: SymbolInfo? = null
    private var orderInfo: OrderInfo? = null
    private var klineList: ArrayList<KlineDataBean>? = null
    /**
     * Created on first access, either while configuring binding.z in setupDynamicData or in
     * initKlineData.
     */
    private val klineAdapter by lazy {
        createKlineAdapter()
    }
    /**
     * Filled by the K-line success path for order types 100 ms after binding. submitContentImage
     * reuses it instead of taking a new snapshot.
     */
    private var contentBitmap: Bitmap? = null
    /**
     * 1 and 4 are order posts and 2 and 5 are prediction posts. initData overwrites the default,
     * and any other value skips both setup branches.
     */
    private var publishType = 1
    private  var symbolName = ""
    /**
     * Stays 5 until a symbol-detail result supplies digits, and is passed as decimals to
     * loadKlineData.
     */
    private var pricePrecision = 5
    private var selraRenId = ""
    private var account = ""
    private var metaTraderVersion = ""


    override fun getLayoutId(): Int = com.selraren.community.R.layout.activity_community_publish

    /**
     * A missing "type" extra becomes 0. A non-integer string makes toInt throw
     * NumberFormatException.
     */
    override fun initData() {
        binding.setActivity(this)
        publishType = (intent.getStringExtra("type") ?: "0").toInt()
        fromNative = intent.getBooleanExtra("fromNative", false)
        selraRenId = (intent.getStringExtra("selraRenId") as String?).toString()
        metaTraderVersion = (intent.getStringExtra("metaTraderVersion") as String?).toString()
        account = intent.getStringExtra("account") ?: ""
        // Runs last because setupDynamicData reads publishType, account, selraRenId and
        // metaTraderVersion set above.
        setupDynamicData(intent.getStringExtra("dynamicData"))
    }

    override fun initView() {
        observeData() }

    private fun createKlineAdapter(): KlineAdapter {
        return KlineAdapter()
    }
    /**
     * Shows loading, which postObserver's onComplete dismisses when the upload result arrives. The
     * uploadImg result then drives publishDynamics through postObserver.
     */
    fun submitContentImage() {
        showLoadingState() // 显示加载中
        if (publishType == 2 || publishType == 5) {
            binding.z?.let { yView ->
                viewModel.uploadImg(createViewBitmap(yView))
            }
        } else {
            // contentBitmap is still null if the K-line result or its 100 ms delayed capture has
            // not happened yet. The else branch then captures binding.y directly.
            if (contentBitmap != null) {
                viewModel.uploadImg(contentBitmap!!)
            } else {
                // 将LinearLayout转换成Bitmap
                binding.y?.let { yView ->
                    viewModel.uploadImg(createViewBitmap(yView))
                }
            }
        }
    }
    // 将View转换成Bitmap的函数
    private fun createViewBitmap(view: View,quality: Int = 100): Bitmap {
        // 1. 创建指定大小的 Bitmap
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        
        // 2. 创建 Canvas
        val canvas = Canvas(bitmap)
        
        // 3. 将 View 绘制到 Canvas 上
        view.draw(canvas)
        
        // 4. 压缩成 JPEG 格式
        val outputStream = ByteArrayOutputStream()
        // JPEG stores no alpha channel, so any transparent pixels of the drawn view lose their
        // transparency in the returned bitmap.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        val jpegBytes = outputStream.toByteArray()
        // Decoding the JPEG bytes returns a new bitmap that carries the compression result, rather
        // than the ARGB_8888 bitmap drawn above.
        return jpegBytes.let { bytes ->
            // 5. 从字节数组解码回 Bitmap
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
    }

    /**
     * Chooses the branch by publishType, parses dynamicDataStr into a prediction or an order, sets
     * view visibility and text, then starts the symbol-detail request that the rest of the loading
     * chain depends on.
     */
    private fun setupDynamicData(dynamicDataStr: String?) {
        // 头部-标签
        if (publishType == 2 || publishType == 5) {
            if (publishType == 2) {
                mode = 2
            }
            // 页面标签
            adjustViewHeight(binding.z)
            binding.L.visibility = if (publishType == 2) View.VISIBLE else View.GONE
            binding.H.text = "#" + UiUtils.getI18nString("tag_price_orders")
            // 历史价格预测数据
            prediction = try {
                GsonUtils.gson.fromJson(dynamicDataStr, PredictionItemBean::class.java)
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }
            binding.z.visibility = View.VISIBLE
            binding.M.visibility = View.VISIBLE
            binding.B.visibility = View.GONE
            // 渲染数据
            prediction?.let {
                // 价格格式化
                binding.W.text = SpanUtils.applyClickSpans(PredictionTextFormatter.formatPrediction(it), R.color.color_text_link, null, it.productName ?: "")
                // Status 1 and 2 get their own color, text and icon. Every other value, including
                // 0, falls to the error styling.
                when(it.status) {
                    1 -> {
                        binding.M.setTextColor(getColorRes(R.color.color_FDB600)) //活动中黄色
                        binding.M.text = UiUtils.getI18nString("monitoring")
                        binding.M.setDrawableStart(R.drawable.ic_predict_monitoring)
                    }
                    2 -> {
                        binding.M.setTextColor(getColorRes(R.color.color_success))
                        binding.M.text = UiUtils.getI18nString("predicting_success")
                        binding.M.setDrawableStart(R.drawable.ic_predict_success)
                    }
                    else -> {
                        binding.M.setTextColor(getColorRes(R.color.color_error))
                        binding.M.text = UiUtils.getI18nString("prediction_fail")
                        binding.M.setDrawableStart(R.drawable.ic_predict_fail)
                    }
                }
                // Disables scaling, selection and the x axis before data arrives. Later data is
                // set through klineAdapter and notifyDataChanged in initKlineData.
                binding.z.setScaleEnable(false)
                binding.z.adapter = klineAdapter
                binding.z.setGridLineColor(getColorRes(R.color.color_stroke))
                binding.z.setSelectEnable(false)
                binding.z.setIsDrawXAxis(false)
                binding.z.setTopPadding(DimensionUtils.dpToPx(2f))
                symbolName = it.productName ?: ""
                // Its result reaches symbolDetailObserver, which issues the K-line request with
                // type 2.
                viewModel.requestSymbolDetail(it.productName ?: "", account, selraRenId, metaTraderVersion)
            }
        } else {
            if (publishType == 1 || publishType == 4) {
                if (publishType == 1) {
                    mode = 1
                }
                // 页面标签
                adjustViewHeight(binding.y)
                adjustViewHeight(binding.x)
                binding.L.visibility = if (publishType == 1) View.VISIBLE else View.GONE
                binding.H.text = "#" + UiUtils.getI18nString("tag_trading_signal")
                // 晒单订单数据
                orderInfo = if (!dynamicDataStr.isNullOrEmpty()) {
                    try {
                        GsonUtils.gson.fromJson(dynamicDataStr, OrderInfo::class.java)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        null
                    }
                } else {
                    intent.getParcelableExtraCompat("dynamicOrderData", OrderInfo::class.java)
                }
                binding.z.visibility = View.GONE
                binding.M.visibility = View.GONE
                binding.B.visibility = View.VISIBLE
                orderInfo?.let {
                    viewModel.requestSymbolDetail(symbol = orderInfo?.symbol ?: "", account = account, serverId = selraRenId, platformTypeCode = metaTraderVersion)
                    // 价格格式化
                    binding.W.text = SpanUtils.applyClickSpans(PredictionTextFormatter.formatOrder(it), R.color.color_text_link, null, it.symbol ?: "")
                    binding.S.text = it.symbol

                    // 颜色 方向
                    if (CreateOrderCheckUtils.isBuyType(it.cmdType)) {
                        binding.Q.setTextColor(getColorRes(MarketColorScheme.upColor))
                    } else {
                        binding.Q.setTextColor(getColorRes(MarketColorScheme.downColor))
                    }

                    // 数值颜色
                    if (BigDecimal(it.profit) >= BigDecimal.ZERO) {
                        binding.V.setTextColor(getColorRes(MarketColorScheme.upColor))
                    } else {
                        binding.V.setTextColor(getColor(MarketColorScheme.downColor))
                    }

                    TextViewUtils2.setOrderVolumeText(binding.Q, it.cmdType, it.volume)
                    // 盈亏金额显示
                    if (PriceFormatter.isPositive(it.profit)) {
                        binding.V.text = AccountManager.getCurrency() + "  +" + it.profit
                    } else {
                        binding.V.text = AccountManager.getCurrency() + "  " + it.profit
                    }
                    // symbolName later names the K-line symbol and is sent as both symbol and
                    // highlightContent when publishing.
                    symbolName = it.symbol
                }
            }

        }
    }

    /**
     * Each LiveData result goes through one of the observer classes below. Only the K-line
     * observer also reports LOADING, SUCCESS and ERROR view status to the activity.
     */
    private fun observeData() {
        // K线表
        viewModel.klineDataLiveData.observe(this, Observer(klineObserver))
        // 动态存库
        viewModel.uploadImgLiveData.observe(this, Observer(postObserver))
        // 上传成功到后端
        viewModel.publishDynamicsLiveData.observe(this, Observer(viewObserver))
        // 产品属性
        viewModel.symbolDetail.observe(this, Observer(symbolDetailObserver))
    }


    /*
   * 产品属性
   * **/
    private val symbolDetailObserver = SymbolDetailObserver(false, this@CommunityPublishActivity, object : ApiCallback<SymbolInfo>() {
        // Both branches store digits as precision. They differ only in the time bounds and the
        // type code. If data is null, precision keeps its previous value and K-lines are still
        // requested. Missing times are sent as 0.
        override fun onSuccess(data: SymbolInfo?) {
            super.onSuccess(data)
            if (publishType == 1 || publishType == 4) {
                symbolInfo = data
                symbolInfo?.let {
                    binding.z.setPricePrecision(it.digits)
                    pricePrecision = it.digits
                }
                viewModel.loadKlineData(symbol = symbolName, decimals =  pricePrecision, startTs =  orderInfo?.openTime ?: 0, endTs = orderInfo?.closeTime ?: 0, type = 1, serverId = selraRenId, metaTraderVersion = metaTraderVersion)
            } else if (publishType == 2 || publishType == 5) {
                symbolInfo = data
                symbolInfo?.let {
                    binding.z.setPricePrecision(it.digits)
                    pricePrecision = it.digits
                }
                // 获取K线
                viewModel.loadKlineData(symbol = symbolName, decimals =  pricePrecision, startTs =  prediction?.createTime ?: 0, endTs = prediction?.remindTime ?: 0, type = 2, serverId = selraRenId, metaTraderVersion = metaTraderVersion)
            }
        }
    })

    /**
     * A null or empty list clears the adapter and stops. Otherwise the conversion runs on the IO
     * dispatcher and adapter and view updates switch back to Main. lifecycleScope cancels the work
     * when the activity is destroyed.
     */
    private fun initKlineData(t: ArrayList<KlineDataBean>?) {
        if (t.isNullOrEmpty()) {
            klineAdapter.clear()
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val data = ChartDataConverter.convertKlines(t)
            withContext(Dispatchers.Main) {
                klineAdapter.setData(data)
                // 刷新K线
                binding.z.notifyDataChanged()
                // 禁止K线左右滚动
                binding.z.setScrollEnable(false)
                // 显示预测
                prediction?.let {
                    // Wraps the single prediction in a list so it is drawn over the converted
                    // K-lines.
                    binding.z.setPredictList(ChartDataConverter.convertPredictions(arrayListOf(it)))
                }
            }
        }
    }
    /*
    * K线表
    * **/
    private val klineObserver = KlineResultObserver(true, this@CommunityPublishActivity, object : ApiCallback<ArrayList<KlineDataBean>>() {
        // Order types bind the K-lines to binding.A and schedule a capture. Prediction types
        // render on binding.z through initKlineData.
        override fun onSuccess(data: ArrayList<KlineDataBean>?) {
            super.onSuccess(data)
            if (publishType != 2 && publishType != 5) {
                klineList = data
                // 显示订单
                orderInfo?.let {
                    // Attaches the fetched symbol info to the order before binding. It is null if
                    // the symbol request returned no data.
                    it.symbolInfo = symbolInfo
                    KlineOrderChart.newInstance().bind(binding.A, data, it)
                }
                // Captures binding.y 100 ms after the bind above, then shows that capture in
                // binding.x. This is the bitmap later uploaded for order posts.
                binding.y.postDelayed({
                    contentBitmap = createViewBitmap(binding.y)
                    binding.x.setImageBitmap(contentBitmap)
                }, 100)
            } else {
                initKlineData(data)
            }
        }
    })

    /*
   * 图片上传成功后发布动态
   * **/
    private val postObserver = PredictionResultObserver(false, this@CommunityPublishActivity, object : ApiCallback<List<Int>>() {
        // Only the first returned file id is used. An empty or null list publishes nothing, and
        // the loading dialog has already been dismissed by onComplete.
        override fun onSuccess(data: List<Int>?) {
            super.onSuccess(data)
            if (!data.isNullOrEmpty()) {
                showLoadingState() // 显示加载中
                // content is the full text of binding.W, produced by the formatter in
                // setupDynamicData.
                viewModel.publishDynamics(symbol = symbolName, content =  binding.W.text.toString(), fileId =  data[0], routeType = publishType, highlightContent = symbolName, popularId = mode, markerId = prediction?.status ?: 0)
            }
        }

        // onComplete runs before onSuccess and onError, so the upload loading is dismissed here and
        // shown again above while publishing.
        override fun onComplete() {
            super.onComplete()
            dismissLoadingDialog()
        }
    })



    /*
   * 上传成功
   * **/
    private val viewObserver = PostResultObserver(false, this@CommunityPublishActivity, object : ApiCallback<Any?>() {
        // A successful post shows a toast and closes the screen. Callers not marked fromNative
        // receive RESULT_OK with isRefresh=true.
        override fun onSuccess(data: Any?) {
            super.onSuccess(data)
            ToastHelper.showShortToast(UiUtils.getI18nString("post_successful"))
            if (!fromNative) {
                val intent = Intent()
                intent.putExtra("isRefresh", true)
                setResult(Activity.RESULT_OK, intent)
            }
            // 返回上级页面刷新
            finish()
        }

        // Dismisses the loading shown before publishDynamics. It runs before onSuccess or onError,
        // as the observer classes call it first.
        override fun onComplete() {
            super.onComplete()
            dismissLoadingDialog()
        }

    })

    /**
     * Sets both width and height: width is screen width minus 54 dp, and height is a 16:9 ratio
     * with integer division. For example, a 1080 px screen at density 3 gives 1080 − 162 = 918
     * wide, and 918 / 16 = 57, 57 × 9 = 513 high.
     */
    private fun adjustViewHeight(view: View) {
        val layoutParams = view.layoutParams
        // 计算目标宽度
        val targetWidth =  DimensionUtils.screenWidth() - DimensionUtils.dpToPx(54f)
        layoutParams.width = targetWidth
        layoutParams.height = targetWidth / 16 * 9
        view.layoutParams = layoutParams
    }

    // 分析成功结果
    class PredictionResultObserver<T>(private val showStatus: Boolean, private val activity: BaseActivity<*, *>, private val callback: DataCallback<T>) : (ResultState<T>) -> Unit {

        /**
         * Adapts a ResultState to a DataCallback. On success or error it calls onComplete first,
         * then optionally the view status, then onSuccess or onError. Errors also show a failure
         * toast. Loading only changes view status, and only when showStatus is true.
         */
        override fun invoke(result: ResultState<T>) {
            when (result) {
                is ResultState.LoadingState -> if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(result.data)
                }
                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.show(result.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }

    // 分析成功结果
    class PostResultObserver<T>(private val showStatus: Boolean, private val activity: BaseActivity<*, *>, private val callback: DataCallback<T>) : (ResultState<T>) -> Unit {

        /**
         * Same dispatch order as PredictionResultObserver: onComplete, optional status, then
         * onSuccess or onError plus a failure toast. Used here for publish results.
         */
        override fun invoke(result: ResultState<T>) {
            when (result) {
                is ResultState.LoadingState -> if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(result.data)
                }
                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.show(result.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }

    // 分析成功结果
    class SymbolDetailObserver<T>(private val showStatus: Boolean, private val activity: BaseActivity<*, *>, private val callback: DataCallback<T>) : (ResultState<T>) -> Unit {

        /**
         * Same dispatch order as the other observers. Used with showStatus false, so symbol-detail
         * loading never changes the activity's view status.
         */
        override fun invoke(result: ResultState<T>) {
            when (result) {
                is ResultState.LoadingState -> if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(result.data)
                }
                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.show(result.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }

    // 分析成功结果
    class KlineResultObserver<T>(private val showStatus: Boolean, private val activity: BaseActivity<*, *>, private val callback: DataCallback<T>) : (ResultState<T>) -> Unit {

        /**
         * Same dispatch order as the other observers. It is the only one constructed with
         * showStatus true, so K-line requests drive the activity's LOADING, SUCCESS and ERROR
         * status.
         */
        override fun invoke(result: ResultState<T>) {
            when (result) {
                is ResultState.LoadingState -> if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(result.data)
                }
                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.show(result.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the flag is already set when the base class's onCreate
        // runs.
        setIsInitImmersionBar(true, false)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }


}
