/*
 * Drives a form for applying for an account. On start it loads a HomonymInfo, then lets the user
 * pick agent, node, trading platform, account type, currency and leverage through one shared
 * bottom dialog, and finally submits through the view model. onClick either opens showSelectDialog
 * directly or first asks the view model to load account types or leverages, and the matching
 * observer stores the list and opens the dialog. Each dialog gets a DialogSelectListener tagged
 * with the same code. That listener writes the choice to the row and to the view model's LiveData,
 * and clears or hides the choices that depend on it.
 */
package com.selraren.profile.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.annotation.Nullable
import androidx.lifecycle.Observer

import com.belrovio.bean.DialogBottomBean as DialogItem
import callback.ApiCallback
import profile.databinding.ActivityAddAccountBinding
import app.dialog.BottomSelectDialog
import app.ui.common.UiUtils
import app.common.StringUtils

import com.belrovio.base.ext.setClickListeners
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R.color
import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.ui.customview.TitleBar
import com.selraren.business.bean.AccountTypes
import com.selraren.business.bean.HomonymInfo
import com.selraren.business.bean.LeverData
import com.selraren.business.bean.Node
import com.selraren.profile.R
import com.selraren.profile.viewmodel.AddAccountViewModel

class AddAccountActivity : TMGMBaseActivity<ActivityAddAccountBinding, AddAccountViewModel>(), View.OnClickListener {

    /**
     * A single dialog serves every picker. It is lateinit and assigned in initData, so calling
     * showSelectDialog before that throws UninitializedPropertyAccessException.
     */
    private lateinit var selectDialog: BottomSelectDialog
    /**
     * Holds the last non-empty leverage list from the lever observer; the 106 branch of
     * showSelectDialog dereferences it with !!.
     */
    private var leverList: List<LeverData>? = null
    /**
     * Set only by the HomonymInfo success handler. While it is null, showSelectDialog returns
     * without showing anything, and a platform click shows the data_null toast.
     */
    private var homonymInfo: HomonymInfo? = null
    private var isProviderAccount = false
    /**
     * Shared item buffer for whichever picker is opening; showSelectDialog clears it before
     * refilling.
     */
    private var dialogItems: MutableList<DialogItem> = mutableListOf()
    /**
     * Account types from the latest non-empty load; the 104 branch lists them and the 105 branch
     * searches them for currencies.
     */
    private var accountTypes: List<AccountTypes> = mutableListOf()
    /**
     * Second-level nodes of the current agent, refilled on agent selection and whenever the node
     * dialog opens. DialogSelectListener looks up a node's hideAccountTypeVoList here; while it is
     * empty, only the shared list on crmLiveAccountCreateInfoVo decides whether type and currency
     * are shown.
     */
    private var nodeList = mutableListOf<Node>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setIsInitImmersionBar(true, true)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.activity_add_account

    /**
     * Sends the six selector rows and the submit button to this activity's onClick, then attaches
     * the four LiveData observers.
     */
    override fun initView() {
        setClickListeners(this, binding.selectAgent)
        setClickListeners(this, binding.selectNode)
        setClickListeners(this, binding.selectPlatform)
        setClickListeners(this, binding.selectType)
        setClickListeners(this, binding.selectCurrency)
        setClickListeners(this, binding.selectLever)
        setClickListeners(this, binding.submit)
        observeViewModel()
    }

    /**
     * Reads the provider flag, which is false when the extra is absent, and builds the dialog
     * before anything can open it. Only after the title bar is set up does it request the
     * HomonymInfo.
     */
    override fun initData() {
        isProviderAccount = intent.getBooleanExtra("isProviderAccount", false)
        selectDialog = BottomSelectDialog(this)
        setupTexts()
        binding.titleBar.setLeftImgClickListen {
            finish()
        }
        binding.titleBar.setActionTextColor(color.color_text_link)
        // The title bar action opens ApplyRecordActivity, labelled by the i18n key
        // application_record.
        binding.titleBar.setActionListener(object : TitleBar.ActionListener {
            override fun getActionType(): Int {
                return 0
            }

            override fun onActionClick(v: View) {
                Intent(this@AddAccountActivity, ApplyRecordActivity::class.java).apply {
                    startActivity(this)
                }
            }

            override fun getActionText(): String {
                return UiUtils.getI18nString("application_record")
            }

        })
        viewModel.loadHomonymInfo(isProviderAccount)
    }

    /**
     * Each LiveData is wrapped in a result observer that switches the loading view and calls
     * onComplete, then onSuccess or onError on the ApiCallback given here. Only onSuccess is
     * overridden below, so failures surface through the observer's toast.
     */
    private fun observeViewModel() {
        viewModel.getHomonymInfo().observe(
            this,
            Observer(HomonymObserver(true, this, object : ApiCallback<HomonymInfo>() {
                override fun onSuccess(data: HomonymInfo?) {
                    super.onSuccess(data)
                    // A null payload is ignored, leaving homonymInfo null and every picker
                    // disabled.
                    if (data != null) {
                        binding.homonymInfo = data
                        homonymInfo = data
                        //子帐号
                        if (data.crmLiveAccountCreateInfoVo.special && !data.crmLiveAccountCreateInfoVo.parent_list.isNullOrEmpty()) {
                            // When the special flag is set and parents exist, the first parent is
                            // preselected. Its external_id is shown, and its trading_account_id as
                            // a string becomes the parent value that node lookups match on.
                            binding.selectAgent.setContentText(
                                data.crmLiveAccountCreateInfoVo.parent_list[0].external_id
                            )
                            viewModel.getParent().value =
                                data.crmLiveAccountCreateInfoVo.parent_list[0].trading_account_id.toString()
                            // True when some parent sharing the first parent's external_id has a
                            // non-empty node_list; this decides whether the node row is visible.
                            val isNodeListEmpty = data.crmLiveAccountCreateInfoVo.parent_list.any {
                                it.external_id == data.crmLiveAccountCreateInfoVo.parent_list[0].external_id
                                        && !it.node_list.isNullOrEmpty()
                            }
                            binding.selectNode.visibility =
                                if (isNodeListEmpty) View.VISIBLE else View.GONE
                            if (isNodeListEmpty) {
                                // Matches on the parent value set just above, so this resolves to
                                // parent_list[0] itself.
                                val parentItem =
                                    data.crmLiveAccountCreateInfoVo.parent_list.firstOrNull {
                                        viewModel.getParent().value == it.trading_account_id.toString()
                                    }
                                if (parentItem != null) {
                                    //当前选中的一级节点有二级节点,就默认选中二级节点的第一个
                                    viewModel.getNodeId().value = parentItem.node_list[0].node_id
                                    binding.selectNode.setContentText(parentItem.node_list[0].name)
                                    // nodeList is rebuilt here so the listener's node and platform
                                    // branches can read each node's hideAccountTypeVoList without
                                    // the node dialog ever being opened.
                                    nodeList.clear()
                                    for (j in parentItem.node_list.indices) {
                                        nodeList.add(parentItem.node_list[j])
                                        dialogItems.add(
                                            DialogItem(
                                                parentItem.node_list[j].name,
                                                parentItem.node_list[j].node_id,
                                                ""
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

            }))
        )
        // An empty leverage list shows a toast and keeps the previous leverList. A non-empty one
        // is stored and opens the 106 picker.
        viewModel.getLeverList().observe(this, Observer(LeverDataObserver(true, this, object : ApiCallback<List<LeverData>>(){
            override fun onSuccess(data: List<LeverData>?) {
                super.onSuccess(data)
                if (data != null) {
                    if (data.isEmpty()) {
                        ToastHelper.showShortToast("data_null")
                        return
                    }
                    leverList = data
                    showSelectDialog(106)
                }
            }

        })))
        // A non-empty result replaces accountTypes and opens the 104 picker. The 105 branch later
        // searches the same list for currencies.
        viewModel.getAccountTypes().observe(this, Observer(AccountTypeObserver(true, this, object : ApiCallback<List<AccountTypes>>(){
            override fun onSuccess(data: List<AccountTypes>?) {
                super.onSuccess(data)
                if (data != null) {
                    if (data.isEmpty()) {
                        ToastHelper.showShortToast("data_null")
                        return
                    }
                    accountTypes = data
                    showSelectDialog(104)
                }
            }

        })))
        // On a successful submission this shows a confirmation toast and closes the screen; the
        // payload itself is not read.
        viewModel.getSynonymResult().observe(this, Observer(SubmitObserver(true, this, object : ApiCallback<Nullable>(){
            override fun onSuccess(data: Nullable?) {
                super.onSuccess(data)
                ToastHelper.showShortToast(UiUtils.getI18nString("submitted_successfully"))
                finish()
            }

        })))
    }

    /**
     * All texts come from i18n keys. select_proxy, select_node, select_account_type,
     * select_currency and select_leverage are reused as validation toasts in onClick.
     */
    private fun setupTexts() {
        binding.titleBar.setTitle(UiUtils.getI18nString("apply_account"))
        binding.selectAgent.setTitleText(UiUtils.getI18nString("select_proxy"))
        binding.selectNode.setTitleText(UiUtils.getI18nString("select_node"))
        binding.selectPlatform.setTitleText(UiUtils.getI18nString("trading_platform"))
        binding.selectType.setTitleText(UiUtils.getI18nString("select_account_type"))
        binding.selectCurrency.setTitleText(UiUtils.getI18nString("select_currency"))
        binding.selectLever.setTitleText(UiUtils.getI18nString("select_leverage"))
        UiUtils.setTextByKey(binding.submit, "submit")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.selectAgent -> {
                showSelectDialog(101)
            }
            R.id.selectNode -> {
                showSelectDialog(102)
            }
            // With homonymInfo still null or without platforms, a toast is shown instead of a
            // dialog.
            R.id.selectPlatform -> {
                if (homonymInfo?.crmTradingPlatformVoList.isNullOrEmpty() || homonymInfo?.crmTradingPlatformVoList!!.size < 0
                ) {
                    ToastHelper.showShortToast("data_null")
                    return
                }
                showSelectDialog(103)
            }
            // No dialog opens here. The stored platform id goes to loadAccountTypes, and the
            // account-type observer opens the type picker when the list arrives.
            R.id.selectType -> {
                //获取对应的账户
                val platform = viewModel.getTradingPlatform().value
                if (platform == null) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("trading_type"))
                    return
                }
                viewModel.loadAccountTypes(platform)
            }
            // Currencies come from the loaded accountTypes, so an account type id must already be
            // set. setTypeVisible(false) resets it to an empty string, which also blocks this
            // branch.
            R.id.selectCurrency -> {
                //需要账户类型已有值才能改变，否则提示
                if (viewModel.getAccountType().value.isNullOrEmpty()) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("select_account_type"))
                    return
                }
                showSelectDialog(105)
            }
            // The platform must have text even if its row is hidden. Type and currency are checked
            // only while visible, so rows hidden by setTypeVisible never block the lever request.
            R.id.selectLever -> {
                //得先选中主平台和货币
                if (binding.selectPlatform.getContentText().isNullOrEmpty()) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("trading_type"))
                    return
                }
                if (binding.selectType.visibility == View.VISIBLE
                    && binding.selectType.getContentText().isNullOrEmpty()
                ) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("select_account_type"))
                    return
                }
                if (binding.selectCurrency.visibility == View.VISIBLE
                    && binding.selectCurrency.getContentText().isNullOrEmpty()
                ) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("select_currency"))
                    return
                }
                viewModel.loadLeverList("", "")
            }
            // Checks the visible rows in screen order and toasts the key of the first empty one.
            // GONE rows are skipped, so a node, type or currency that does not apply cannot block
            // submission. applySynonymAccount runs only when every visible row has text.
            R.id.submit -> {
                if (binding.selectAgent.visibility == View.VISIBLE && StringUtils.isEmpty(binding.selectAgent.getContentText())) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("select_proxy"))
                } else if (binding.selectNode.visibility == View.VISIBLE && StringUtils.isEmpty(binding.selectNode.getContentText())) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("select_node"))
                } else if (binding.selectPlatform.visibility == View.VISIBLE && StringUtils.isEmpty(binding.selectPlatform.getContentText())) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("trading_type"))
                } else if (binding.selectType.visibility == View.VISIBLE && StringUtils.isEmpty(binding.selectType.getContentText())) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("select_account_type"))
                } else if (binding.selectCurrency.visibility == View.VISIBLE && StringUtils.isEmpty(binding.selectCurrency.getContentText())) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("select_currency"))
                } else if (binding.selectLever.visibility == View.VISIBLE && StringUtils.isEmpty(binding.selectLever.getContentText())) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("select_leverage"))
                } else {
                    viewModel.applySynonymAccount()
                }
            }
        }
    }

    /**
     * Rebuilds dialogItems for the picker named by selece, shows the dialog and then attaches a
     * fresh DialogSelectListener with the same code and the current homonymInfo. The choice is
     * therefore routed back to the matching branch. Nothing happens while homonymInfo is null,
     * even for 104 to 106, whose lists come from other fields.
     */
    private fun showSelectDialog(selece: Int) {
        dialogItems.clear()
        if (homonymInfo != null) {
            when (selece) {
                // Each parent shows its external_id, and its trading_account_id string is the item
                // value the listener stores as the parent.
                101 -> {
                    //选择代理人
                    for (item in homonymInfo!!.crmLiveAccountCreateInfoVo.parent_list.indices) {
                        dialogItems.add(
                            DialogItem(
                                homonymInfo!!.crmLiveAccountCreateInfoVo.parent_list[item].external_id,
                                homonymInfo!!.crmLiveAccountCreateInfoVo.parent_list[item].trading_account_id.toString(),
                                ""
                            )
                        )
                    }
                    //设置弹出数据列表数据
                    selectDialog.setData(dialogItems)
                    //传入当前选中的文本
                    selectDialog.setHeaderText(binding.selectAgent.getContentText())
                }
                // Node items come from the parent whose trading_account_id string equals the
                // current parent value. With no parent chosen or no match, the dialog opens empty.
                102 -> {
                    //选择节点
                    //获取对应的一级节点数据
                    nodeList.clear() //先清空列表，再利用代理人id筛选
                    val parentItem = homonymInfo!!.crmLiveAccountCreateInfoVo.parent_list.firstOrNull {
                        viewModel.getParent().value == it.trading_account_id.toString()
                    }
                    if (parentItem != null) {
                        for (j in parentItem.node_list.indices) {
                            nodeList.add(parentItem.node_list[j])
                            dialogItems.add(
                                DialogItem(
                                    parentItem.node_list[j].name,
                                    parentItem.node_list[j].node_id,
                                    ""
                                )
                            )
                        }
                    }
                    //设置弹出数据列表数据
                    selectDialog.setData(dialogItems)
                    //传入当前选中的文本
                    selectDialog.setHeaderText(binding.selectNode.getContentText())
                }
                // Each platform item carries its id as a string value. That value, not the name,
                // becomes the trading platform that the visibility rules compare with
                // hideAccountTypeVoList names.
                103 -> {
                    //选择账户平台
                    val tradePlatform = homonymInfo!!.crmTradingPlatformVoList
                    if (!tradePlatform.isNullOrEmpty()) {
                        for (i in tradePlatform.indices) {
                            dialogItems.add(
                                DialogItem(
                                    tradePlatform[i].name,
                                    tradePlatform[i].id.toString(),
                                    ""
                                )
                            )
                        }
                        //设置弹出数据列表数据
                        selectDialog.setData(dialogItems)
                        //传入当前选中的文本
                        if (!binding.selectPlatform.getContentText().isNullOrEmpty()) {
                            selectDialog.setHeaderText(binding.selectPlatform.getContentText())
                        }
                    } else {
                        // Returns before the dialog is shown, so no picker opens and the
                        // previously attached listener stays.
                        ToastHelper.showShortToast("data_null")
                        return
                    }
                }
                104 -> {
                    //主账户开设账户类型
                    for (item in accountTypes.indices) {
                        dialogItems.add(
                            DialogItem(
                                accountTypes[item].type_name,
                                accountTypes[item].account_type_id.toString(),
                                ""
                            )
                        )
                    }
                    //设置弹出数据列表数据
                    selectDialog.setData(dialogItems)
                    //传入当前选中的文本
                    if (!binding.selectType.getContentText().isNullOrEmpty()) {
                        selectDialog.setHeaderText(binding.selectType.getContentText())
                    }
                }
                // Only the account type whose account_type_id equals the view model's current
                // account type contributes currencies. With no match, the dialog opens empty.
                105 -> {
                    //获取对应的账户币种
                    for (j in accountTypes.indices) {
                        if (viewModel.getAccountType().value == accountTypes[j].account_type_id) {
                            //匹配不同的账户类型下所对应的币种
                            for (m in accountTypes[j].currencies.indices) {
                                dialogItems.add(
                                    DialogItem(
                                        accountTypes[j].currencies[m].currency,
                                        accountTypes[j].currencies[m].currency_id.toString(),
                                        ""
                                    )
                                )
                            }
                        }
                    }
                    //设置弹出数据列表数据
                    selectDialog.setData(dialogItems)
                    //传入当前选中的文本
                    if (!binding.selectCurrency.getContentText().isNullOrEmpty()) {
                        selectDialog.setHeaderText(binding.selectCurrency.getContentText())
                    }
                }
                // leverList is non-null here because only the lever observer reaches this code,
                // right after storing a non-empty list. Leverage 200 is labelled "1:200"; the
                // listener strips that prefix again.
                106 -> {
                    //杠杆列表
                    for (item in leverList!!.indices) {
                        dialogItems.add(
                            DialogItem(
                                "1:${leverList!![item].leverage}",
                                leverList!![item].leverage_id.toString(),
                                ""
                            )
                        )
                    }
                    //设置弹出数据列表数据
                    selectDialog.setData(dialogItems)
                    //传入当前选中的文本
                    if (!binding.selectLever.getContentText().isNullOrEmpty()) {
                        selectDialog.setHeaderText(binding.selectLever.getContentText())
                    }
                }
            }
            //显示弹窗
            selectDialog.showDialog()
            //设置弹出Item监听事件
            selectDialog.setOnSelectListener(DialogSelectListener(selece, this@AddAccountActivity, homonymInfo!!))
        }
    }

    /**
     * @param showType 控制账户类型和币种选项的显示隐藏
     */
    fun setTypeVisible(showType: Boolean) {
        // Type and currency rows always share visibility. Hiding them also blanks their texts and
        // sets both view model values to empty strings, so submit and the lever check skip them
        // and the currency click is refused.
        binding.selectType.visibility = if (showType) View.VISIBLE else View.GONE
        binding.selectCurrency.visibility = if (showType) View.VISIBLE else View.GONE
        //如果隐藏,就重置账户类型和币种
        if (!showType) {
            binding.selectType.setContentText("")
            binding.selectCurrency.setContentText("")
            viewModel.getAccountType().value = ""
            viewModel.getCurrency().value = ""
        }
    }

    /**
     * A nested, not inner, class: it holds the activity and the HomonymInfo captured when the
     * dialog opened, and code selects which choice the picked item updates. Changing an upstream
     * choice clears the texts that depend on it.
     */
    private class DialogSelectListener(
        private val code: Int,
        private val activity: AddAccountActivity,
        private val info: HomonymInfo
    ) :
        BottomSelectDialog.BottomSelectListener {
        override fun onSelected(dialogBean: DialogItem) {
            when (code) {
                // Stores the agent's trading_account_id string as the parent. The node row is
                // shown only if some parent with the chosen external_id has nodes, and nodeList is
                // emptied before any refill.
                101 -> {
                    //选择的代理人
                    activity.binding.selectAgent.setContentText(dialogBean.text)
                    activity.viewModel.getParent().value = dialogBean.value
                    //遍历判断当前代理人下有无二级节点
                    val isNodeListEmpty = info.crmLiveAccountCreateInfoVo.parent_list.any {
                        it.external_id == dialogBean.text && !it.node_list.isNullOrEmpty()
                    }
                    activity.binding.selectNode.visibility =
                        if (isNodeListEmpty) View.VISIBLE else View.GONE
                    activity.nodeList.clear()
                    if (isNodeListEmpty) {
                        //找到当前选中的代理商
                        val parentItem =
                            info.crmLiveAccountCreateInfoVo.parent_list.firstOrNull {
                                activity.viewModel.getParent().value == it.trading_account_id.toString()
                            }
                        // The first node of the agent is preselected, and nodeList takes all of
                        // that agent's nodes.
                        if (parentItem != null) {
                            //当前选中的一级节点有二级节点,就默认选中二级节点的第一个
                            activity.viewModel.getNodeId().value = parentItem.node_list[0].node_id
                            activity.binding.selectNode.setContentText(parentItem.node_list[0].name)
                            activity.nodeList.addAll(parentItem.node_list)
                        }
                    } else {
                        // Without nodes, the node id and text are blanked so no node of the
                        // previous agent stays selected.
                        activity.viewModel.getNodeId().value = ""
                        activity.binding.selectNode.setContentText("")
                    }
                }
                // Stores the node, then re-evaluates type and currency visibility, but only once a
                // platform is chosen. Otherwise the platform branch does it later using this node
                // id.
                102 -> {
                    //选择的节点
                    activity.viewModel.getNodeId().value = dialogBean.value
                    activity.binding.selectNode.setContentText(dialogBean.text)
                    if (activity.viewModel.getTradingPlatform().value.isNullOrEmpty()) return
                    //获取对应节点下是否需要显示开设账户类型和币种
                    if (!activity.nodeList.isNullOrEmpty()) {
                        //节点鉴权显示
                        val accountType =
                            activity.nodeList.firstOrNull { dialogBean.value == it.node_id }
                        // A node id missing from nodeList leaves visibility unchanged.
                        if (accountType != null) {
                            // A node with its own hideAccountTypeVoList decides alone, and a node
                            // without one falls back to the shared list on
                            // crmLiveAccountCreateInfoVo. For example, platform id 7 is stored as
                            // "7": an entry named "7" with value true shows the rows, while value
                            // false or no such entry hides and clears them.
                            val currentNodeList = accountType.hideAccountTypeVoList.filter {
                                //1.选中的账户平台等于鉴权中的平台名称
                                //2.当前假名下账户类型和币种中的值为true
                                activity.viewModel.getTradingPlatform().value == it.name && it.value
                            }
                            //1.当前是否有鉴权值
                            //2.账户类型和币种都有值
                            val showAccountType = if (accountType.hideAccountTypeVoList.isNullOrEmpty()) {
                                activity.homonymInfo?.crmLiveAccountCreateInfoVo?.hideAccountTypeVoList!!.any {
                                    activity.viewModel.getTradingPlatform().value == it.name && it.value
                                }
                            } else {
                                currentNodeList.isNotEmpty()
                            }
                            activity.setTypeVisible(showAccountType)
                        }
                    } else { //共用鉴权显示
                        //当前选中的账户平台等于鉴权中的平台名称
                        val showAccountType = activity.homonymInfo?.crmLiveAccountCreateInfoVo?.hideAccountTypeVoList!!.any { typeItem ->
                            //当前假名下账户类型和币种中的值为true
                            activity.viewModel.getTradingPlatform().value == typeItem.name && typeItem.value
                        }
                        // With no nodes for the agent, only the shared list decides.
                        activity.setTypeVisible(showAccountType)
                    }
                }
                // A different platform blanks the shown leverage. Visibility is then recomputed
                // for the stored node id using the same node-then-shared rule as the node branch.
                103 -> {
                    //主平台
                    if (activity.binding.selectPlatform.getContentText() != dialogBean.text) {
                        activity.binding.selectLever.setContentText("")
                    }
                    activity.binding.selectPlatform.setContentText(dialogBean.text)
                    activity.viewModel.getTradingPlatform().value = dialogBean.value
                    if (!activity.nodeList.isNullOrEmpty()) {
                        val nodeList =
                            activity.nodeList.firstOrNull { activity.viewModel.getNodeId().value == it.node_id }
                        // If the stored node id is not in nodeList, visibility stays as it was.
                        if (nodeList != null) {
                            if (!nodeList.hideAccountTypeVoList.isNullOrEmpty()) {
                                // The picked item's value is the platform id string just written
                                // to the trading platform LiveData, so it is compared directly.
                                val showAccountType = nodeList.hideAccountTypeVoList.any {
                                    //1.当前是否有鉴权值
                                    //2.账户类型和币种都有值
                                    dialogBean.value == it.name && it.value
                                }
                                activity.setTypeVisible(showAccountType)
                            } else {
                                //节点没有鉴权数据，就用共用的
                                val showAccountType = activity.homonymInfo?.crmLiveAccountCreateInfoVo?.hideAccountTypeVoList!!.any {
                                    //1.选中的账户平台等于鉴权中的平台名称
                                    //2.当前假名下账户类型和币种中的值为true
                                    activity.viewModel.getTradingPlatform().value == it.name && it.value
                                }
                                activity.setTypeVisible(showAccountType)
                            }
                        }
                    } else {
                        val showAccountType = activity.homonymInfo?.crmLiveAccountCreateInfoVo?.hideAccountTypeVoList!!.any {
                            //1.选中的账户平台等于鉴权中的平台名称
                            //2.当前假名下账户类型和币种中的值为true
                            activity.viewModel.getTradingPlatform().value == it.name && it.value
                        }
                        activity.setTypeVisible(showAccountType)
                    }
                }
                // A different account type blanks the currency and leverage texts, since
                // currencies are listed per account type.
                104 -> {
                    //开设的账户类型
                    if (activity.binding.selectType.getContentText() != dialogBean.text) {
                        activity.binding.selectCurrency.setContentText("")
                        activity.binding.selectLever.setContentText("")
                    }
                    activity.viewModel.getAccountType().value = dialogBean.value
                    activity.binding.selectType.setContentText(dialogBean.text)
                }
                // A different currency blanks the leverage text.
                105 -> {
                    //开设账户币种
                    if (activity.binding.selectCurrency.getContentText() != dialogBean.text) {
                        activity.binding.selectLever.setContentText("")
                    }
                    activity.binding.selectCurrency.setContentText(dialogBean.text)
                    activity.viewModel.getCurrency().value = dialogBean.value
                }
                106 -> {
                    activity.binding.selectLever.setContentText(dialogBean.text)
                    // Removes the two-character "1:" prefix from the label, so "1:200" stores
                    // "200" as the leverage.
                    activity.viewModel.getLeverage().value =
                        dialogBean.text.substring(2, dialogBean.text.length)
                }
            }
        }
    }
}
