package com.selraren.login.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.login.dialog.AreaCodeDialog

/**
 * 区号选择页: shows the area-code list (AreaCodeDialog) and stores the tapped code as the country,
 * which the log-in, register and reset-password screens read again in onResume; the code is also
 * the result for a caller that waits for one (Flutter's /toSelectAreaCode). Closes with the list.
 */
@Route(path = "/login/areaCode")
class AreaCodeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                finish()
            }
        }, false)
        val listener = object : AreaCodeDialog.AreaCodeListener {
            override fun onAreaCode(areaCode: String) {
                UserInfoManager.setCountry(areaCode)
                setResult(RESULT_OK, Intent().putExtra("areaCode", areaCode))
            }
        }
        if (savedInstanceState != null) {
            (supportFragmentManager.findFragmentByTag("areaCode") as? AreaCodeDialog)?.setOnAreaCodeListener(listener)
            return
        }
        AreaCodeDialog().apply {
            setOnAreaCodeListener(listener)
        }.show(supportFragmentManager, "areaCode")
    }
}
